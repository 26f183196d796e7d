/*
 * Holds an id with its subject category and study category. The fields are set only in the
 * constructor and read back through getters, with no way to change them later.
 */
package com.solrotra.solrotra;

public class ProfessionListSubjectCategory {
    private String subject_category;
    private String id;
    private String study_category;

    public ProfessionListSubjectCategory(String id, String subject_category, String study_category){
        this.id = id;
        this.subject_category = subject_category;
        this.study_category = study_category;
    }

    public String getSubjectCategory() {
        return subject_category;
    }

    public String getStudy_category() {
        return study_category;
    }

    public String getId() {
        return id;
    }
}
