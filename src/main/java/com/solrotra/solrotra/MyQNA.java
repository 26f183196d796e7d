/*
 * Holds one question entry with its counts, keyword, date and a check flag, all set once in the
 * constructor and exposed only through getters.
 */
package com.solrotra.solrotra;

public class MyQNA {
    private String id;
    private String question;
    private int count,new_count,check_question;
    private String date, keyword;


    /**
     * Parameter order differs from field order: keyword comes before date, and check_question is
     * last.
     */
    public MyQNA(String id, String question, int count, int new_count, String keyword, String date, int check_question) {
        this.id = id;
        this.question = question;
        this.count=count;
        this.new_count = new_count;
        this.date = date;
        this.keyword = keyword;
        this.check_question = check_question;

    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getCount() {
        return count;
    }

    public int getNewCount() { return new_count; }

    public String getKeyword() {
        return keyword;
    }

    public String getDate() { return date; }

    public int getCheckQuestion() { return check_question; }
}
