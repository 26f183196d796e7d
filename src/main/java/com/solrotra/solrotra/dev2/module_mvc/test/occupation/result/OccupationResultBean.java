/*
 * Gson model for one occupation-test result response. It carries interpretation entries and radar
 * scores alongside a paged list of recommended occupations and its paging info, all exposed
 * through read-only getters.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import com.solrotra.solrotra.dev2.entity.PageResultBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OccupationResultBean extends BaseBean {

    @SerializedName("OccupationValueResult")
    private List<InterpretationBean> interpretationList;

    @SerializedName("OccupationValueSpiderDiagram")
    private RadarBean radarChart;

    /**
     * Filled from the isCheckOccupationValueTest key; a key absent from the JSON leaves this
     * false, and leaves the lists and objects here null.
     */
    @SerializedName("isCheckOccupationValueTest")
    private boolean isFinish;

    @SerializedName("result")
    private List<OccupationBean> recommendList;

    @SerializedName("pageResult")
    private PageResultBean page;

    public List<InterpretationBean> getInterpretationList() {
        return interpretationList;
    }

    public RadarBean getRadarData() {
        return radarChart;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public List<OccupationBean> getRecommendList(){
        return recommendList;
    }

    public PageResultBean getPageResult(){
        return page;
    }
}
