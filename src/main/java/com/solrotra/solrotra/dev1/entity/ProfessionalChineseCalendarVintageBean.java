/*
 * Response body holding the province and vintage string arrays; either getter returns null when
 * its key is missing from the JSON.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class ProfessionalChineseCalendarVintageBean extends BaseBean {
    private String[] province;
    private String[] vintage;

    public ProfessionalChineseCalendarVintageBean() {
    }

    public String[] getProvince() {
        return this.province;
    }

    public String[] getVintage() {
        return this.vintage;
    }
}
