package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One row of the home feed: its view type (the layout of the row) and its data, whose
 * type depends on the view type (a list of banners, a title, a list of questions, ...).
 */
public class HomeItemBean extends BaseBean {

    private int viewType;
    private Object data;

    public HomeItemBean(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }

}
