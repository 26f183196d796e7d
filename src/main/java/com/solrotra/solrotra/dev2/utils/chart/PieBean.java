package com.solrotra.solrotra.dev2.utils.chart;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One slice of a pie chart: its title and value.
 */
public class PieBean extends BaseBean {

    private String title;
    private float data;

    public PieBean() {
    }

    public PieBean(String title, float data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public float getData() {
        return data;
    }

}
