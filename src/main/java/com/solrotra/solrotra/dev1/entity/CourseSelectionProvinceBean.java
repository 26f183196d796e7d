/*
 * Response body exposing the province string array; getProvince returns the array itself, not a
 * copy.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class CourseSelectionProvinceBean extends BaseBean {
    private String[] province;

    public CourseSelectionProvinceBean() {
    }

    public String[] getProvince() {
        return this.province;
    }
}
