/*
 * Response body of the profession request, splitting professions into the JSON lists selected and
 * notChoose.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.popup;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FillProfessionListBean extends BaseBean {

    @SerializedName("selected")
    protected List<FillProfessionBean> priorityList;
    @SerializedName("notChoose")
    protected List<FillProfessionBean> unPriorityList;

    /**
     * Each call tags every selected item as TYPE_PRIORITY before returning the same list; a null
     * or empty list is returned unchanged.
     */
    public List<FillProfessionBean> getPriorityList() {
        if (priorityList != null && !priorityList.isEmpty()) {
            for (int i = 0; i < priorityList.size(); i++) {
                priorityList.get(i).setItemType(FillProfessionBean.TYPE_PRIORITY);
            }
        }
        return priorityList;
    }

    public List<FillProfessionBean> getUnPriorityList() {
        return unPriorityList;
    }
}
