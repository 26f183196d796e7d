package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * Answer of WeChat login: when the WeChat account is already bound (isBindingWeChat), the
 * session_token of its user; otherwise the WeChat access_token, openid and unionid to bind
 * it with.
 */
public class WeChatLoginBean extends BaseBean {

    private boolean isBindingWeChat;
    private String session_token;
    private String access_token;
    private String openid;
    private String unionid;

    public boolean getIsBindingWeChat() {
        return isBindingWeChat;
    }

    public String getSession_token() {
        return session_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

}
