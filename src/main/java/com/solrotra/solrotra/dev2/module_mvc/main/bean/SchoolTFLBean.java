package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One cell of a school detail grid: an icon with its title, or a title with a content
 * (e.g. a ranking list and the school's place in it).
 */
public class SchoolTFLBean extends BaseBean {

    private int iconRes;
    private String title;
    private String content;

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public SchoolTFLBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public SchoolTFLBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

}
