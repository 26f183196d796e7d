/*
 * A data holder for a favourited question: its id, text, answer and new-answer counts, a long
 * date, a keyword, an int check flag and a sort value. All fields are set once in the constructor
 * and only read afterwards through getters, since no setters are present.
 */
package com.solrotra.solrotra;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be passed in Bundles and Intent extras; every field is
 * a String or a primitive.
 */
public class FavouriteQNA implements Serializable {
    private String id;
    private String question;
    private int answer_count;
    private int new_answer_count;
    private long date;
    private String keyword;
    private int check_question;
    private int sort;

    public FavouriteQNA(String id, String question, int answer_count, int new_answer_count, long date, String keyword, int check_question, int sort) {
        this.id = id;
        this.question = question;
        this.answer_count = answer_count;
        this.new_answer_count = new_answer_count;
        this.date = date;
        this.keyword = keyword;
        this.check_question = check_question;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public int getNew_answer_count() {
        return new_answer_count;
    }

    public long getDate() {
        return date;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getCheckQuestion() {
        return check_question;
    }

    public int getSort() {
        return sort;
    }
}
