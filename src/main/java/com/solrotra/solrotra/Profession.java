/*
 * Maps each row of the Parse class "Professional" to typed getters, each reading one column by its
 * key, and getQuery builds queries on that same class name.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Professional")
public class Profession extends ParseObject {
    public String getName() { return getString("name"); }

    public String getSubjectName() { return getString("subject_name"); }

    public String getImage() { return getString("image"); }

    /**
     * Reads the same "study_duration" column as getDuration, so the two getters always return the
     * same value.
     */
    public int getStudyDuration() { return getInt("study_duration"); }

    public String getStudyCategory() { return getString("study_category"); }

    public String getSubjectCategory() { return getString("subject_category"); }

    public String getProfessionCode() { return getString("profession_code"); }

    public String getEducationLevel() { return getString("education_level"); }

    public int getDuration() { return getInt("study_duration"); }

    public String getIntroduction() { return getString("profession_introduction"); }

    public String getKeywords() { return getString("keywords"); }

    public String getGeneralRatio() { return getString("general_ratio"); }

    public String getGenderRatio() { return getString("gender_ratio"); }

    public String getExamDirection() { return getString("exam_direction"); }

    public String getRecommendedSchools() { return getString("recommended_school"); }

    public String getProfessionType() { return getString("profession_type"); }

    public String getRecommendedOccupations() { return getString("recommended_employment"); }

    public String getSubject1() { return getString("subject_1"); }

    public String getSubject2() { return getString("subject_2"); }

    public String getFirstSubject() { return getString("first_subject"); }

    public String getSecondSubject() { return getString("second_subject"); }

    public String getColorCode() { return getString("color_code"); }

    /**
     * Reads a stored column named "id", which is separate from the Parse object id returned by
     * getObjectId.
     */
    public String getId() { return getString("id"); }

    public static ParseQuery<Profession> getQuery() {
        // The literal class name has to stay equal to the @ParseClassName value above so queries
        // and subclass mapping refer to the same stored class.
        return ParseQuery.getQuery("Professional");
    }
}
