/*
 * Bean of an id, an industry_region label, a nature and a numeric data value with getters and
 * setters, matching Industry and ObtainEmploymenVo1s field for field; the profession bean keeps a
 * list of them.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class Region extends BaseBean {
    private String _id;

    private String industry_region;
    private String nature;
    /**
     * Reads 0.0 if never set.
     */
    private double data;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIndustry_region() {
        return industry_region;
    }

    public void setIndustry_region(String industry_region) {
        this.industry_region = industry_region;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}
