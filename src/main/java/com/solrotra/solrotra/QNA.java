/*
 * Holds one question-and-answer entry in memory. It stores the asker's name and image, the
 * question, the answer with its author's name and image, several int flags and counters, a date
 * and a keyword. The two constructors differ only in selectedOrTop, which the shorter one leaves
 * at 0. selectedOrTop is the only field with a setter, so every other field is fixed once
 * constructed.
 */
package com.solrotra.solrotra;

public class QNA {
    private String id;
    private String user;
    private String image;
    private String question;
    private int answer_check_official;
    private String answer_name;
    private String answer_image;
    private String answer;
    private String keyword;
    private int official;
    private int count;
    private String date;
    private int sort;
    /**
     * Stays 0 unless the longer constructor or setSelectedOrTop sets it.
     */
    private int selectedOrTop;

    /**
     * The parameter order differs from the field order: date, then keyword, then sort come last.
     * Callers must follow this order, since the adjacent String parameters date and keyword would
     * compile if swapped.
     */
    public QNA(String id, String user, String image, String question, int answer_check_official, String answer_name, String answer_image, String answer, int official, int count, String date, String keyword, int sort) {
        this.id = id;
        this.user = user;
        this.image = image;
        this.question = question;
        this.answer_check_official = answer_check_official;
        this.answer_name = answer_name;
        this.answer_image = answer_image;
        this.answer = answer;
        this.official = official;
        this.count = count;
        this.date = date;
        this.keyword = keyword;
        this.sort = sort;
    }

    /**
     * Same argument order as the shorter constructor, with selectedOrTop appended last.
     */
    public QNA(String id, String user, String image, String question, int answer_check_official, String answer_name, String answer_image, String answer, int official, int count, String date, String keyword, int sort, int selectedOrTop) {
        this.id = id;
        this.user = user;
        this.image = image;
        this.question = question;
        this.answer_check_official = answer_check_official;
        this.answer_name = answer_name;
        this.answer_image = answer_image;
        this.answer = answer;
        this.official = official;
        this.count = count;
        this.date = date;
        this.keyword = keyword;
        this.sort = sort;
        this.selectedOrTop = selectedOrTop;
    }

    public int getSelectedOrTop() {
        return selectedOrTop;
    }

    /**
     * The only setter, so callers can change this value on an existing entry without rebuilding
     * it.
     */
    public void setSelectedOrTop(int selectedOrTop) {
        this.selectedOrTop = selectedOrTop;
    }

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getImage() {
        return image;
    }

    public String getQuestion() {
        return question;
    }

    public int getAnswer_check_official() {
        return answer_check_official;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public String getAnswer_image() {
        return answer_image;
    }

    public String getAnswer() {
        return answer;
    }

    public String getKeyword() { return keyword; }

    public int getOfficial() {
        return official;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getSort() {
        return sort;
    }
}
