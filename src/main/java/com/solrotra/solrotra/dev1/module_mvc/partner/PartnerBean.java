/*
 * Holds one partner from the partner list response: its logo URL and a view type that can be set
 * after parsing.
 */
package com.solrotra.solrotra.dev1.module_mvc.partner;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class PartnerBean extends BaseBean {

    /**
     * Gson fills this field from the JSON key image.
     */
    @SerializedName(value = "image")
    private String imageUrl;

    private int viewType;

    public String getImageUrl() {
        return imageUrl;
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
