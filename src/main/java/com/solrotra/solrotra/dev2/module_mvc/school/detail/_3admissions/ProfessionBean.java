/*
 * Profession record that Gson fills from JSON. ProfessionAdapter displays it and
 * ProfessionBeanDiffCallback compares it. The only setter is for viewType. Every other value comes
 * from deserialization and is read back through plain getters, except maxScore, which is fixed in
 * the class.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专业类
 */
public class ProfessionBean extends BaseBean {
    /**
     * Missing from JSON means 0. In the adapter that gives an empty bar, and for lowestMark and
     * theMinimumNumber it shows the no_value text.
     */
    @SerializedName("averageScore")
    private int averageScore;

    @SerializedName("lowestMark")
    protected int lowestMark;

    private int viewType;
    /**
     * Fixed at 750 and returned by getMaxScore as the progress bar's upper bound.
     */
    private final int maxScore = 750;
    // DB 数据库字段
    @SerializedName("_id")
    private String id;
    @Expose(deserialize = true)
    @SerializedName("name")
    protected String name;// 真正的name
    private String profession_name;
    @SerializedName("study_category")
    private String study_category;//学生类别
    private String subject_category;
    private String profession_code;
    private String education_level;
    private String study_duration;//学习时长

    @SerializedName("theMinimumNumber")
    private int theMinimumNumber;

    private List<String> keywords;
    @SerializedName("image")
    private String image;//图标

    private String professionalId;

    private boolean isProfessional;

    private String profession_type;//专业类别,专业大类：哲学

    public String getImage() {
        return image;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfession_name() {
        return profession_name;
    }

    public String getStudy_category() {
        return study_category;
    }


    public String getSubject_category() {
        return subject_category;
    }

    public String getProfession_code() {
        return profession_code;
    }

    public String getEducation_level() {
        return education_level;
    }

    public String getStudy_duration() {
        return study_duration;
    }


    public List<String> getKeywords() {
        return keywords;
    }

    public String getProfession_type() {
        return profession_type;
    }

    public String getProfessionalId() {
        return professionalId;
    }

    public boolean isProfessional() {
        return isProfessional;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public int getLowestMark() {
        return lowestMark;
    }

    public int getTheMinimumNumber() {
        return theMinimumNumber;
    }

    public int getMaxScore() {
        return maxScore;
    }
}
