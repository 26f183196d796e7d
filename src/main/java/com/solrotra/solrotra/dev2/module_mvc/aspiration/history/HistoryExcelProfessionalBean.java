package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One major chosen for a school in a saved application form.
 */
public class HistoryExcelProfessionalBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }

}
