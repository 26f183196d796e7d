package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * A subject of a school: the subject name (double first-class list), or the evaluated
 * subject's name with its grade (type, e.g. A+). A bean made from a name alone is a marker
 * row of the list ("展开全部" / "收起").
 */
public class CategoryBean extends BaseBean {

    private String id;
    private String subject;
    private String name;
    private String type;

    public CategoryBean() {
    }

    public CategoryBean(String subject) {
        this.subject = subject;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

}
