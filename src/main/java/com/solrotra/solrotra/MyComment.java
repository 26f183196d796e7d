/*
 * Holds one comment entry as five strings that are set once in the constructor and read through
 * getters; nothing changes them afterwards.
 */
package com.solrotra.solrotra;

public class MyComment {
    private String id;
    private String question;
    private String comment,date, question_id;


    /**
     * Arguments are stored as given, with no null or format checks; the date is kept as text.
     */
    public MyComment(String id, String question, String comment, String date, String question_id) {
        this.id = id;
        this.question = question;
        this.comment=comment;
        this.date = date;
        this.question_id = question_id;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getQuestion_id() { return question_id; }
}
