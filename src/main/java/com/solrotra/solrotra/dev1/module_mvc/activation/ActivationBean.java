/*
 * Redeem response in the activation package, holding a message and an isActivatedState flag;
 * ActiviationCodeActivity shows getMsg when the reply code is 200.
 */
package com.solrotra.solrotra.dev1.module_mvc.activation;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class ActivationBean extends BaseBean {
    private String msg;
    private boolean isActivatedState;

    public ActivationBean() {
    }

    public String getMsg() {
        return msg;
    }

    public boolean getIsActivatedState() {
        return isActivatedState;
    }
}
