/*
 * Adds a course, score and ranking to everything inherited from BannerBean; with no setters, the
 * values come only from deserialization.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

public class MockScoreBean extends BannerBean{
    private String course;
    private int score;
    private int ranking;

    public String getCourse() {
        return course;
    }

    public int getScore() {
        return score;
    }

    public int getRanking() {
        return ranking;
    }
}
