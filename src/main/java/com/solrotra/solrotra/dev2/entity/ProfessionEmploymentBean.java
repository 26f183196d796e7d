/*
 * Read-only holder of a major's employment data, with one getter per field and a toString that
 * joins them; every field starts null and stays null when the response omits it.
 */
package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.Industry;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.Region;
import java.util.List;

/**
 * Employment of a major's graduates: further-study direction (text), industries and regions
 * they go to, and the occupations it leads to.
 */
public class ProfessionEmploymentBean extends BaseBean {

    private String exam_direction;
    private List<Industry> industry;
    private List<Region> region;
    /**
     * Uses the same OccupationBean item type as the occupation list pages, so one adapter row type
     * can show both.
     */
    private List<OccupationBean> occupationVos;

    public String getExam_direction() {
        return exam_direction;
    }

    public List<Industry> getIndustry() {
        return industry;
    }

    public List<Region> getRegion() {
        return region;
    }

    public List<OccupationBean> getOccupationVos() {
        return occupationVos;
    }

    @Override
    public String toString() {
        // The lists print through their elements' own toString, so this output is only as readable
        // as Industry, Region and OccupationBean make it.
        return "ProfessionEmploymentBean{" +
                "exam_direction=" + exam_direction +
                ", industry=" + industry +
                ", region=" + region +
                ", occupationVos=" + occupationVos +
                "}";
    }

}
