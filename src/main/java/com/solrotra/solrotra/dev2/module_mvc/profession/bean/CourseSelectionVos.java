/*
 * Mutable bean of the first choice, re choice and proportion for one subject-selection
 * requirement. The selection providers print proportion times 100 as a whole percent and classify
 * re_choice by the separator text it contains.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class CourseSelectionVos extends BaseBean {
    private String first_choice;

    private double proportion;

    private String re_choice;

    public void setFirst_choice(String first_choice) {
        this.first_choice = first_choice;
    }

    public String getFirst_choice() {
        return first_choice;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public double getProportion() {
        return proportion;
    }

    public void setRe_choice(String re_choice) {
        this.re_choice = re_choice;
    }

    public String getRe_choice() {
        return re_choice;
    }
}
