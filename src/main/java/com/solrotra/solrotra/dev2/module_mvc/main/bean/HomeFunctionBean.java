package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One entry of the home screen's function grid: icon and title.
 */
public class HomeFunctionBean extends BaseBean {

    private int iconRes;
    private String title;

    public HomeFunctionBean(int iconRes, String title) {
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
