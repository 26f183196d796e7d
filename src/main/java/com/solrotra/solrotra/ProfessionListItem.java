/*
 * Holds a profession's id, name, subject category and study category, set once in the constructor
 * and read through getters. ProfessionAdapter prefers the study category over the subject category
 * when choosing a tile background.
 */
package com.solrotra.solrotra;

public class ProfessionListItem {
    private String name;
    private String id;
    private String subject_category;
    private String study_category;

    public ProfessionListItem(String id, String name, String subject_category, String study_category){
        this.id = id;
        this.name = name;
        this.subject_category = subject_category;
        this.study_category = study_category;
    }

    public String getName() {
        return name;
    }

    public String getStudyCategory() {
        return study_category;
    }

    public String getSubjectCategory() {
        return subject_category;
    }

    public String getId() {
        return id;
    }
}
