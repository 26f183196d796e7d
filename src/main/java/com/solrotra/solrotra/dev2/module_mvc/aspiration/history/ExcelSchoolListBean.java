/*
 * Gson response model for one saved application table. The school rows come from the JSON key
 * "result" and the batch label from "batch". Only the school list has a setter; batch can only be
 * read.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExcelSchoolListBean extends BaseBean {
    @SerializedName("result")
    private List<HistoryExcelSchoolBean> schoolList;

    @SerializedName("batch")
    private String batch;

    public String getBatch() {
        return batch;
    }

    public List<HistoryExcelSchoolBean> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<HistoryExcelSchoolBean> schoolList) {
        this.schoolList = schoolList;
    }
}
