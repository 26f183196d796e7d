/*
 * Read-only bean of first and re choice subjects, a proportion and a profession name; with no
 * setters, its fields can only be filled by reflective deserialization.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.bean;

/**
 * 专业详情选科要求
 */
public class CourseSelectVos{

    private String first_choice;
    private String re_choice;
    private double proportion;
    private String pro_name;

    public String getFirst_choice() {
        return first_choice;
    }

    public String getRe_choice() {
        return re_choice;
    }

    public double getProportion() {
        return proportion;
    }

    public String getPro_name() {
        return pro_name;
    }
}
