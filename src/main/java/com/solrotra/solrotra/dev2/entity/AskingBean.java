package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * The question just published; _id is its object id.
 */
public class AskingBean extends BaseBean {

    private String _id;

    public String get_id() {
        return _id;
    }

}
