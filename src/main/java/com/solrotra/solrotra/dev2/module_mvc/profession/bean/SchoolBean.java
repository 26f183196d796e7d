/*
 * School record filled by Gson. @SerializedName maps a JSON key to a differently named field: the
 * key level fills tags, and calendarYearScoresProvince fills score省份. Fields without the
 * annotation match by their own name under Gson's default naming. The record groups identity and
 * description text, ranking counts, gender ratios, score and admission filter lists with their
 * flags, and region and industry employment lists. Only getters exist, and the protected fields
 * let subclasses read _id, name, type, image and tags directly.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.bean;

import com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank.CategoryBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment.EmploymenBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 学校列表实体，也就是专业详情院校列表里面的A,B,C三个字段对应的院校信息
 */
public class SchoolBean extends BaseBean {
    //院校
    protected String _id;
    protected String name;
    protected String type;//学校类型
    private String school_name;
    protected String image;
    private String coverImage;
    /**
     * Gson fills tags from the JSON key level; the field can be renamed freely as long as the
     * annotation stays.
     */
    @SerializedName("level")
    protected List<String> tags;
    private String education_level;//学历
    private String school_type;
    private String region;
    private String location;
    private String competent_department;//主管部门
    /**
     * employment_rate, man_ratio and girl_ratio are floats that stay 0.0 when absent, so a missing
     * value cannot be told apart from zero.
     */
    private float employment_rate;
    private String found_time;
    private float man_ratio;
    private float girl_ratio;
    private String depict;

    private String recruit_url;
    private List<String> images;
    /**
     * recruit_phone is a list, so a school may carry several numbers or none.
     */
    private List<String> recruit_phone;


    /**
     * courseList and subjectList share CategoryBean elements; characteristicList below is read
     * from characteristicSpecialtyList.
     */
    private List<CategoryBean> courseList;
    private List<CategoryBean> subjectList;
    @SerializedName("characteristicSpecialtyList")
    private List<ProfessionBean> characteristicList;//特色专业
    /**
     * The counts are primitive ints and read 0 when their key is missing.
     */
    private int chineseUniversityTopCount;
    private int wuShuTopCount;
    private int softSeccoCount;

    /**
     * The three score lists each come from a calendarYearScores key and sit beside the
     * isCalendarYearScores flag, which is exposed as isYear().
     */
    @SerializedName("calendarYearScoresProvince")
    private List<String> score省份;
    @SerializedName("calendarYearScoresVintage")
    private List<String> score年份;
    @SerializedName("calendarYearScoresArtsSciences")
    private List<String> score文理;
    @SerializedName("isCalendarYearScores")
    private boolean isYear;
    /**
     * Profession-level filters are the year and arts/sciences lists plus the batch list further
     * down, with is录取专业 as their flag, read from isChineseCalendar.
     */
    @SerializedName("chineseCalendarVintage")
    private List<String> p专业_年份;
    @SerializedName("chineseCalendarArtsSciences")
    private List<String> p专业_文理;
    @SerializedName("isChineseCalendar")
    private boolean is录取专业;

    @SerializedName("chineseCalendarAdmissionToTheBatch")
    private List<String> p专业_批次;
    //录取说明
    private String admissionsNote;
    //投档分/投档线
    private String castArchivesPoints;
    //最低排名/位次
    private String theLowestRanking;
    //录取结果
    private String admission;
    /**
     * The a招生 lists and the is招生计划 flag come from professionalAdmissions keys; booleans read false
     * when absent.
     */
    @SerializedName("isProfessionalAdmissions")
    private boolean is招生计划;
    @SerializedName("professionalAdmissionsVintage")
    private List<String> a招生_年份;
    @SerializedName("professionalAdmissionsBatch")
    private List<String> a招生_批次;
    @SerializedName("professionalAdmissionsArtsSciences")
    private List<String> a招生_文理;

    /**
     * The JSON keys use snake case while the fields use camel case, so these two rates are filled
     * only because of the annotations.
     */
    @SerializedName("inland_enrolment_rate")
    private float inlandRate;
    @SerializedName("foreign_enrolment_rate")
    private float foreignRate;

    /**
     * Region and industry distributions use the same EmploymenBean element type.
     */
    @SerializedName("obtainRegionEmploymenList")
    private List<EmploymenBean> obtainRegionList;//地区分布
    @SerializedName("obtainIndustryEmploymenList")
    private List<EmploymenBean> obtainIndustryList;//行业分布


    /**
     * The getter name drops the underscore: getId returns _id, unlike get_id in the profession
     * beans.
     */
    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getType() {
        return type;
    }

    public String getSchool_type() {
        return school_type;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getEducation_level() {
        return education_level;
    }

    public String getRegion() {
        return region;
    }

    public String getLocation() {
        return location;
    }

    public String getImage() {
        return image;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCompetent_department() {
        return competent_department;
    }

    public String getFound_time() {
        return found_time;
    }

    public String getDepict() {
        return depict;
    }

    public List<String> getRecruit_phone() {
        return recruit_phone;
    }

    public String getRecruit_url() {
        return recruit_url;
    }

    public float getMan_ratio() {
        return man_ratio;
    }

    public float getGirl_ratio() {
        return girl_ratio;
    }

    public List<String> getImages() {
        return images;
    }

    public List<CategoryBean> getCourseList() {
        return courseList;
    }

    public List<CategoryBean> getSubjectList() {
        return subjectList;
    }

    public List<ProfessionBean> getCharacteristicList() {
        return characteristicList;
    }

    public int getChineseUniversityTopCount() {
        return chineseUniversityTopCount;
    }

    public int getSoftSeccoCount() {
        return softSeccoCount;
    }

    public int getWuShuTopCount() {
        return wuShuTopCount;
    }

    public float getInlandRate() {
        return inlandRate;
    }

    public float getForeignRate() {
        return foreignRate;
    }

    public float getEmployment_rate() {
        return employment_rate;
    }

    public List<EmploymenBean> getObtainRegionList() {
        return obtainRegionList;
    }

    public List<EmploymenBean> getObtainIndustryList() {
        return obtainIndustryList;
    }

    public String getAdmissionsNote() {
        return admissionsNote;
    }

    public String getCastArchivesPoints() {
        return castArchivesPoints;
    }

    public String getTheLowestRanking() {
        return theLowestRanking;
    }

    public String getAdmission() {
        return admission;
    }

    /**
     * Boolean getters keep the field names, which gives isYear, isIs录取专业 and isIs招生计划.
     */
    public boolean isYear() {
        return isYear;
    }

    public boolean isIs录取专业() {
        return is录取专业;
    }



    public boolean isIs招生计划() {
        return is招生计划;
    }


    public List<String> getScore省份() {
        return score省份;
    }

    public List<String> getScore年份() {
        return score年份;
    }

    public List<String> getScore文理() {
        return score文理;
    }

    public List<String> getP专业_年份() {
        return p专业_年份;
    }

    public List<String> getP专业_文理() {
        return p专业_文理;
    }

    public List<String> getP专业_批次() {
        return p专业_批次;
    }

    public List<String> getA招生_年份() {
        return a招生_年份;
    }

    public List<String> getA招生_文理() {
        return a招生_文理;
    }

    public List<String> getA招生_批次() {
        return a招生_批次;
    }
}
