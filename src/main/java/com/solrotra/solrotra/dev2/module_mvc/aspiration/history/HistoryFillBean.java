package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One saved application form: its id, name, the subjects (course) and the score it was
 * filled with.
 */
public class HistoryFillBean extends BaseBean {

    private String id;
    private String name;
    private String course;
    private int score;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCourse() {
        return course;
    }

    public int getScore() {
        return score;
    }

}
