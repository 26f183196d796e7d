/*
 * Response body carrying a session_token string, filled by field name and read through
 * getSession_token.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class LoginBean extends BaseBean {
    private String session_token;

    public LoginBean() {
    }

    public String getSession_token() {
        return session_token;
    }
}
