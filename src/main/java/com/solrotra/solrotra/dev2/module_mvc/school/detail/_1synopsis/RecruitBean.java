package com.solrotra.solrotra.dev2.module_mvc.school.detail._1synopsis;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One recruitment contact of a school: type 1 is a phone number, any other type a link;
 * content is the number or the address.
 */
public class RecruitBean extends BaseBean {

    private int type;
    private String content;

    public RecruitBean() {
    }

    public RecruitBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

}
