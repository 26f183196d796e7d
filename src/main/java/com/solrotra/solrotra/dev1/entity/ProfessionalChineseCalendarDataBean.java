/*
 * Response body with one boolean, isProfessionalChineseCalendarData, filled by field name; it
 * stays false, the Java default, when the key is absent.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class ProfessionalChineseCalendarDataBean extends BaseBean {
    private boolean isProfessionalChineseCalendarData;

    public ProfessionalChineseCalendarDataBean() {
    }

    public boolean getIsProfessionalChineseCalendarData() {
        return this.isProfessionalChineseCalendarData;
    }
}
