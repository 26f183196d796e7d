/*
 * Plain bean pairing an industry_region label and a nature with one numeric data value; Region and
 * ObtainEmploymenVo1s declare the same four fields with the same accessors.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * 行业/区域就业率，就业构成
 */
public class Industry extends BaseBean {
    private String _id;

    /**
     * A primitive double, so it reads 0.0 when never set rather than null.
     */
    private double data;

    private String industry_region;

    private String nature;

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void setIndustry_region(String industry_region) {
        this.industry_region = industry_region;
    }

    public String getIndustry_region() {
        return industry_region;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getNature() {
        return nature;
    }

    public void setData(double data) {
        this.data = data;
    }

    public double getData() {
        return data;
    }
}
