/*
 * Plain holder for a vintage string array; unlike the other beans here it does not extend
 * BaseBean.
 */
package com.solrotra.solrotra.dev1.entity;

public class YearPickerBean {
    private String[] vintage;

    public YearPickerBean() {
    }

    public String[] getVintage() {
        return this.vintage;
    }
}
