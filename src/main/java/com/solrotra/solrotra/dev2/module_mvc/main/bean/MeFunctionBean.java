package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One entry of the "me" screen's function grid: icon and title.
 */
public class MeFunctionBean extends BaseBean {

    private int iconRes;
    private String title;

    public MeFunctionBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

}
