/*
 * Read-only profession detail record. It holds descriptive text fields, a keyword list, three
 * school lists, recommended professions, occupations, region, industry and employment breakdowns,
 * string timestamps and subject-selection requirements. Every field is private with only a getter,
 * so values can only arrive through reflective deserialization. Each list getter returns the
 * stored list itself, so a caller that changes it changes this bean.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.bean;

import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.List;

/**
 * 专业详情实体类
 */
@Deprecated
public class ProfessionBean_20210118 extends BaseBean {
    private String _id;

    private String name;



    private String study_category;

    private String subject_category;

    private String profession_code;

    private String education_level;
    private String study_duration;
    private String profession_introduction;

    private List<String> keywords;

    private String profession_type;
    /**
     * schoolboy and schoolgirl are kept as raw strings, not numbers, so any ratio arithmetic needs
     * parsing first.
     */
    private String schoolboy;
    private String schoolgirl;
    private String exam_direction;
    private String main_course;
    private String professional_concept;
    private String skills_profile;

    /**
     * subjectA, subjectB and subjectC all hold SchoolBean entries, which SchoolBean's own comment
     * ties to the A, B and C school groups.
     */
    private List<SchoolBean> subjectA;
    private List<SchoolBean> subjectB;
    private List<SchoolBean> subjectC;
    private List<RecommendBean> recommendProVos;
    private List<OccupationBean> occupationVos;
    /**
     * region, industry and obtainEmploymenVo1s use three element classes with identical fields, so
     * their items cannot be mixed without conversion.
     */
    private List<Region> region;
    private List<Industry> industry;
    private List<ObtainEmploymenVo1s> obtainEmploymenVo1s;
    /**
     * Timestamps stay unparsed strings, and nothing here checks their format.
     */
    private String _updated_at;
    private String _created_at;
    /**
     * Elements are CourseSelectionVos, the type the selection list nodes wrap, not the
     * CourseSelectVos used by RecommendBean.
     */
    private List<CourseSelectionVos> courseSelectionVos;


    public String get_id() {
        return _id;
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

    public String getProfession_code() {
        return profession_code;
    }

    public String getEducation_level() {
        return education_level;
    }

    public String getStudy_duration() {
        return study_duration;
    }

    public String getProfession_introduction() {
        return profession_introduction;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getProfession_type() {
        return profession_type;
    }

    public String getSchoolboy() {
        return schoolboy;
    }

    public String getSchoolgirl() {
        return schoolgirl;
    }

    public String getExam_direction() {
        return exam_direction;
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

    public List<SchoolBean> getSubjectA() {
        return subjectA;
    }

    public List<SchoolBean> getSubjectB() {
        return subjectB;
    }

    public List<SchoolBean> getSubjectC() {
        return subjectC;
    }

    public List<RecommendBean> getRecommendProVos() {
        return recommendProVos;
    }

    public List<OccupationBean> getOccupationVos() {
        return occupationVos;
    }

    public List<Region> getRegion() {
        return region;
    }

    public List<Industry> getIndustry() {
        return industry;
    }

    public List<ObtainEmploymenVo1s> getObtainEmploymenVo1s() {
        return obtainEmploymenVo1s;
    }

    public String get_updated_at() {
        return _updated_at;
    }

    public String get_created_at() {
        return _created_at;
    }

    public List<CourseSelectionVos> getCourseSelectionVos() {
        return courseSelectionVos;
    }
}
