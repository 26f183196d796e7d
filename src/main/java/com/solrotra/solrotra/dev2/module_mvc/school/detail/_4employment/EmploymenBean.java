/*
 * Holds one name and value pair that Gson fills from the JSON keys industry_region and data; the
 * region list, its diff callback and the industry pie chart all read it through the two getters.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 地区流向/地区分布
 */
public class EmploymenBean extends BaseBean {
    /**
     * 地区名称
     */
    @SerializedName("industry_region")
    private String name;
    /**
     * 内容
     */
    @SerializedName("data")
    private float data;

    public EmploymenBean() {
    }

    public String getName() {
        return name;
    }

    public float getData() {
        return data;
    }
}
