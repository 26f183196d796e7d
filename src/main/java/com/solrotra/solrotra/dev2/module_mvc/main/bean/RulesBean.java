/*
 * Two response flags, both false when absent; isSuccess is filled from the key isSuccess under
 * Gson's default naming.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class RulesBean extends BaseBean {

    private boolean isSuccess;
    private boolean checkUserRules;


    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isCheckUserRules() {
        return checkUserRules;
    }
}
