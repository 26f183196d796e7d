package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * Subject-selection tries of the user: courseCount left, and whether the last try was
 * counted (checkUserCourseSelectionCount).
 */
public class SelectionCountBean extends BaseBean {

    private int courseCount;
    private boolean checkUserCourseSelectionCount;

    public int getCourseCount() {
        return courseCount;
    }

    public boolean isCheckUserCourseSelectionCount() {
        return checkUserCourseSelectionCount;
    }

}
