/*
 * Holds one favourite profession: id, name, study and subject categories, type and a sort value.
 * All fields are set once in the constructor and exposed only through getters, so an instance
 * never changes after it is built.
 */
package com.solrotra.solrotra;

public class FavouriteProfession {
    private String id;
    private String name;
    private String study_category;
    private String subject_category;
    private String type;
    /**
     * An integer ordering value supplied by the caller.
     */
    private int sort;

    public FavouriteProfession(String id, String name, String study_category, String subject_category, String type, int sort){
        this.id = id;
        this.name = name;
        this.study_category = study_category;
        this.subject_category = subject_category;
        this.type = type;
        this.sort = sort;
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

    public String getSubject_category() {
        return subject_category;
    }

    public String getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }
}
