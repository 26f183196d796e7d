/*
 * Holds an id and a study category name, set in the constructor and read only through getters.
 */
package com.solrotra.solrotra;

public class ProfessionListStudyCategory {
    private String study_category;
    private String id;

    public ProfessionListStudyCategory(String id, String study_category){
        this.id = id;
        this.study_category = study_category;
    }

    public String getStudy_category() {
        return study_category;
    }

    public String getId() {
        return id;
    }
}
