/*
 * Read-only holder of a major's subject-selection data, with one getter per field and a toString
 * that joins them all. No field has an initializer, so any list or text the response omits stays
 * null, and callers must check before iterating.
 */
package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectionVos;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.RecommendBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import java.util.List;

/**
 * Subject selection of a major: the required subject combinations (courseSelectionVos),
 * related majors (recommendProVos), the boy and girl shares as text, and the universities
 * asking for subject group A, B and C.
 */
public class ProfessionChooseBean extends BaseBean {

    private List<CourseSelectionVos> courseSelectionVos;
    private List<RecommendBean> recommendProVos;
    /**
     * The boy and girl shares are plain strings that are returned as received; nothing here parses
     * them into numbers or checks that they add up.
     */
    private String schoolboy;
    private String schoolgirl;
    /**
     * The three school lists are separate fields, each with its own getter, rather than one keyed
     * collection, so another subject group would need a new field and a new getter.
     */
    private List<SchoolBean> subjectA;
    private List<SchoolBean> subjectB;
    private List<SchoolBean> subjectC;

    public List<CourseSelectionVos> getCourseSelectionVos() {
        return courseSelectionVos;
    }

    public List<RecommendBean> getRecommendProVos() {
        return recommendProVos;
    }

    public String getSchoolboy() {
        return schoolboy;
    }

    public String getSchoolgirl() {
        return schoolgirl;
    }

    public List<SchoolBean> getSubjectA() {
        return subjectA;
    }

    public List<SchoolBean> getSubjectB() {
        return subjectB;
    }

    public List<SchoolBean> getSubjectC() {
        return subjectC;
    }

    @Override
    public String toString() {
        return "ProfessionChooseBean{" +
                "courseSelectionVos=" + courseSelectionVos +
                ", recommendProVos=" + recommendProVos +
                ", schoolboy=" + schoolboy +
                ", schoolgirl=" + schoolgirl +
                ", subjectA=" + subjectA +
                ", subjectB=" + subjectB +
                ", subjectC=" + subjectC +
                "}";
    }

}
