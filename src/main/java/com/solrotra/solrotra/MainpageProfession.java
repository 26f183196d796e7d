/*
 * Holds a profession's id, name and study category, all set only in the constructor and read
 * through getters.
 */
package com.solrotra.solrotra;

public class MainpageProfession {
    private String id;
    private String name;
    private String study_category;
    public MainpageProfession(String id, String name, String study_category) {
        this.id = id;
        this.name = name;
        this.study_category = study_category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStudy_category() {
        return study_category;
    }
}
