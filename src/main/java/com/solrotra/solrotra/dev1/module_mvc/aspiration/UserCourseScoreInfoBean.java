/*
 * Score record for one user, with id, first choice, two recleaning values, score and ranking,
 * exposed through getters only.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class UserCourseScoreInfoBean extends BaseBean {
    private String _id;
    private String firstChoice;
    private String recleaning1;
    private String recleaning2;
    private int score;
    private int ranking;

    /**
     * Returns the _id field.
     */
    public String getId() {
        return _id;
    }

    public String getFirstChoice() {
        return firstChoice;
    }

    public String getRecleaning1() {
        return recleaning1;
    }

    public String getRecleaning2() {
        return recleaning2;
    }

    public int getScore() {
        return score;
    }

    public int getRanking() {
        return ranking;
    }
}
