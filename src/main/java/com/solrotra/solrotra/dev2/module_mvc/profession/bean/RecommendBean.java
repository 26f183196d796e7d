/*
 * Read-only recommended profession entry that carries its own flat first_choice, re_choice and
 * proportion plus two lists of CourseSelectVos. favouriteProfession is the only field with a
 * setter, so it is the one value that can change after the bean is filled.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.List;

public class RecommendBean extends BaseBean {
    private String _id;

    private String profession_type;
    private String name;


    private String study_category;

    /**
     * courseSelectVos and recomProVos share the element type CourseSelectVos, so each entry may
     * carry a pro_name besides the choice fields.
     */
    private List<CourseSelectVos> courseSelectVos;
    private List<CourseSelectVos> recomProVos;
    //科类方向
    private String subject_category;
    private String first_choice;

    private String re_choice;

    private double proportion;

    /**
     * 是否已经关注推荐专业
     */
    private int favouriteProfession;

    public String get_id() {
        return _id;
    }

    public String getProfession_type() {
        return profession_type;
    }

    public String getName() {
        return name;
    }


    public String getStudy_category() {
        return study_category;
    }


    public List<CourseSelectVos> getCourseSelectVos() {
        return courseSelectVos;
    }

    public List<CourseSelectVos> getRecomProVos() {
        return recomProVos;
    }

    public String getSubject_category() {
        return subject_category;
    }

    public String getFirst_choice() {
        return first_choice;
    }

    public String getRe_choice() {
        return re_choice;
    }

    public double getProportion() {
        return proportion;
    }

    public int getFavouriteProfession() {
        return favouriteProfession;
    }

    public void setFavouriteProfession(int favouriteProfession) {
        this.favouriteProfession = favouriteProfession;
    }
}
