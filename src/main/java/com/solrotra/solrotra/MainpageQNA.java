/*
 * Holds a question text together with an integer sort value, both set only in the constructor and
 * read through getters.
 */
package com.solrotra.solrotra;

public class MainpageQNA {
    private String question;
    private int sort;
    public MainpageQNA(String question, int sort) {
        this.question = question;
        this.sort = sort;
    }

    public String getQuestion() {
        return question;
    }

    public int getSort() {
        return sort;
    }
}
