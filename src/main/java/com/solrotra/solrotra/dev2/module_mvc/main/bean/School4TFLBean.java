package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One gauge of the employment page: title, the rate in percent (e.g. 87.96) and the colour
 * it is drawn in.
 */
public class School4TFLBean extends BaseBean {

    private String title;
    private float content;
    private int color;

    public School4TFLBean(String title, float content, int color) {
        this.title = title;
        this.content = content;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public float getContent() {
        return content;
    }

    public int getColor() {
        return color;
    }

}
