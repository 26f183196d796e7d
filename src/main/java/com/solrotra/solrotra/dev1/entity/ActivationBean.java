/*
 * Gson-mapped response body holding an activation code and three price strings labelled 3m, 6m and
 * 12m, all read-only through getters.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ActivationBean extends BaseBean {
    /**
     * The JSON key activationCode fills this field; the price fields map by their own names.
     */
    @SerializedName("activationCode")
    private String activation_code;
    private String price3m;
    private String price6m;
    private String price12m;

    public ActivationBean() {
    }

    public String getActivationCode() {
        return activation_code;
    }

    public String get3mPrice() {
        return price3m;
    }

    public String get6mPrice() {
        return price6m;
    }

    public String get12mPrice() {
        return price12m;
    }
}
