/*
 * Response body combining a message, a nested ActivationBean from this package with its code and
 * prices, and the isActivatedState flag, each read through a getter with no setters.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class MembershipPriceBean extends BaseBean {
    private String msg;
    private ActivationBean activationVo;
    private boolean isActivatedState;

    public MembershipPriceBean() {
    }

    public String getMsg() {
        return this.msg;
    }

    public ActivationBean getActivationVo() {
        return this.activationVo;
    }

    public boolean getIsActivatedState() {
        return this.isActivatedState;
    }
}
