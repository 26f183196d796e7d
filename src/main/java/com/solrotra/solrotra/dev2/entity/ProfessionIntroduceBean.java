/*
 * Read-only holder of four introduction texts of a major, one getter each, and a toString that
 * prints them. A text the response omits reads as null, and every string is returned exactly as
 * received, with no trimming or formatting.
 */
package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * The introduction texts of a major.
 */
public class ProfessionIntroduceBean extends BaseBean {

    private String profession_introduction;
    private String main_course;
    private String professional_concept;
    private String skills_profile;

    public String getProfession_introduction() {
        return profession_introduction;
    }

    public String getMain_course() {
        return main_course;
    }

    public String getProfessional_concept() {
        return professional_concept;
    }

    public String getSkills_profile() {
        return skills_profile;
    }

    @Override
    public String toString() {
        // Prints each text in full, so a long introduction makes a long line.
        return "ProfessionIntroduceBean{" +
                "profession_introduction=" + profession_introduction +
                ", main_course=" + main_course +
                ", professional_concept=" + professional_concept +
                ", skills_profile=" + skills_profile +
                "}";
    }

}
