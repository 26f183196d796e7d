package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * Whether the university library has a detail page for the school asked about.
 */
public class IsHaveBean extends BaseBean {

    private boolean haveAcademy;

    public boolean isHaveAcademy() {
        return haveAcademy;
    }

}
