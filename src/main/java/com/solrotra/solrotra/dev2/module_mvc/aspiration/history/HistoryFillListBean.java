/*
 * Gson wrapper for one page of volunteer tables. pageResult carries the paging info that the
 * activity reads, and result carries the rows; either is null when its key is absent.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import com.solrotra.solrotra.dev2.entity.PageResultBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的志愿表 的封装类
 */
public class HistoryFillListBean extends BaseBean {

    @SerializedName("pageResult")
    private PageResultBean page;

    @SerializedName("result")
    private List<HistoryFillBean> result;

    public List<HistoryFillBean> getResult() {
        return result;
    }

    public PageResultBean getPage() {
        return page;
    }

}
