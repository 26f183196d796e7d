/*
 * Parse model for the "Occupation" class. Each getter reads one column by its exact server key,
 * and getQuery starts a query on the same class. Like any ParseObject subclass, it must be
 * registered with Parse before queries return this type.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * The annotation name must match both the server class and the string passed in getQuery.
 */
@ParseClassName("Occupation")
public class Occupation extends ParseObject {
    public String getTitle() {
        // getString returns null when the column is missing or holds a non-string value;
        // getBoolean yields false and getInt yields 0 in the same cases.
        return getString("title");
    }

    public String getDescription() {
        return getString("description");
    }
    public String getImage() {
        return getString("image");
    }
    public boolean getActive() {
        return getBoolean("active");
    }
    public String getCompensation() {
        return getString("compensation");
    }
    public String getTag() {
        return getString("tag");
    }

    public String getBusiness() { return getString("business"); }

    public String getPartDuration() { return getString("part_duration"); }

    /**
     * A missing verify_video column reads as false, the same as an explicit false.
     */
    public boolean getVerifyVideo() { return getBoolean("verify_video"); }

    public int getGold() {
        return getInt("gold");
    }

    public String getHollandCode1() {
        return getString("holland_code1");
    }

    public String getHollandCode2() {
        return getString("holland_code2");
    }

    public String getHollandType() {
        return getString("holland_type");
    }

    public String getHollandAllRound() {
        // The key uses a hyphen, "holland_all-round", unlike the other underscore keys; renaming
        // it on the server breaks this getter silently by returning null.
        return getString("holland_all-round");
    }

    public boolean getBuy() {
        return getBoolean("buy");
    }
    public String getNext() {
        return getString("next");
    }
    public String getIntroduction() {
        return getString("introduction");
    }
    public List<String> getResponsibilities() {
        // getList is returned as List<String> without checking its elements; a column holding
        // numbers fails only when an element is used as a String.
        return getList("responsibilities");
    }
    public String getConcentratedAreas() {
        return getString("concentrated_areas");
    }
    public String getEmergingAreas() {
        return getString("emerging_areas");
    }
    public int getWorkhours() {
        // Getter names drop the "_value" suffix of the stored keys; the matching text columns are
        // read by getWorkhoursText and getOvertimeText.
        return getInt("workhours_value");
    }
    public int getOvertime() {
        return getInt("overtime_value");
    }
    public List<String> getDevelopment() {
        return getList("development");
    }
    public List<String> getJobChange() {
        return getList("job_change");
    }
    public int getJobChangeLevel() {
        return getInt("job_change_level");
    }
    public List<String> getSalaries() {
        return getList("salaries");
    }
    public List<String> getKnowledgeCategories() {
        return getList("knowledge_categories");
    }
    public List<String> getKnowledges() {
        return getList("knowledges");
    }
    public List<String> getCertificates() {
        return getList("certificates");
    }
    public List<String> getRecommendedSchools() {
        return getList("recommended_schools");
    }
    public List<String> getTips() {
        return getList("tips");
    }
    public List<String> getPersonalities() {
        return getList("personalities");
    }
    public List<String> getCharacteristics() {
        return getList("characteristics");
    }
    public String getTrailer() {
        // Reads the "trailermp4" column although the getter is named getTrailer.
        return getString("trailermp4");
    }

    public String getTrailerOrientation() {
        return getString("trailer_orientation");
    }
    public String getPart1() {
        return getString("part_1");
    }
    public String getPart2() {
        return getString("part_2");
    }
    public String getPart3() {
        return getString("part_3");
    }
    public String getPart4() {
        return getString("part_4");
    }
    public String getPart5() {
        return getString("part_5");
    }
    public String getPart6() {
        return getString("part_6");
    }
    public String getPart_1_duration() {
        return getString("part_1_duration");
    }
    public String getPart_2_duration() {
        return getString("part_2_duration");
    }
    public String getPart_3_duration() {
        return getString("part_3_duration");
    }
    public String getPart_4_duration() {
        return getString("part_4_duration");
    }
    public String getPart_5_duration() {
        return getString("part_5_duration");
    }
    public String getPart_6_duration() {
        return getString("part_6_duration");
    }
    public String getPhysical_abilities() {
        // These skill keys start with a capital letter and are case-sensitive on the server, so
        // "physical_abilities" would not match.
        return getString("Physical_abilities");
    }
    public String getTechnology_skills() {
        return getString("Technology_skills");
    }
    public String getCognitive_abilities() {
        return getString("Cognitive_abilities");
    }
    public String getSocial_skills() {
        return getString("Social_skills");
    }
    public String getOrganisation_and_execution_skills() {
        return getString("Organisation_and_execution_skills");
    }
    public String getProblem_solving_skills() {
        return getString("Problem_solving_skills");
    }
    public String getManagementskills() {
        return getString("Managementskills");
    }
    public String getWorkhoursText() {
        return getString("workhours_text");
    }
    public String getOvertimeText() {
        return getString("overtime_text");
    }
    public String getKeywords() {
        return getString("keywords");
    }


    public static ParseQuery<Occupation> getQuery() {
        // Built from the class-name string, so the query is typed as Occupation when the subclass
        // is registered.
        return ParseQuery.getQuery("Occupation");
    }
}
