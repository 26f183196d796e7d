/*
 * Holds one banner entry read from JSON with Gson, plus string constants that the type field can
 * be compared against to choose what a tap does. The annotations map the keys service_id, image
 * and url onto fields with other names, and getters expose title, image, jump URL, type and
 * service id. No constructor or setter writes any field, so values arrive only by deserialization;
 * param and viewType are read only by toString.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BannerBean extends BaseBean  {
    /**
     * Gson takes the key from the annotation, not the field name, so renaming this field keeps the
     * wire format but changing the annotation breaks it.
     */
    @SerializedName("service_id")
    private String serviceId;
    @SerializedName("image")
    private String imageUrl;
    /**
     * With no annotation, Gson's default naming uses the field name as the key, so renaming type,
     * param, title, _id, location or viewType changes which JSON value lands in it.
     */
    private String type;
    @SerializedName("url")
    private String jumpPath;
    private String param;
    private String title;
    private String _id;
    private String location;
    private int viewType;
    /**h5网页*/
    public static final String TYPE_H5 = "h5";
    /**阶段并跳转h5*/
    public static final String TYPE_SURVEY = "survey";

    /**jump json解析返回点击事件*/
    public static final String TYPE_JUMP = "jump";

    /**埴充个人信息插件*/
    public static final String TYPE_PROVIDE = "provide";

    /**
     * Further values for type; String.equals is case-sensitive, so "Membership" would not match
     * TYPE_MEMBERSHIP.
     */
    public static final String TYPE_COUNSELLING = "counselling";

    public static final String TYPE_MEMBERSHIP = "membership";

    public static final String TYPE_WEBPAGE = "webpage";


    /**兴趣测试列表*/
    public static final String TYPE_TEST_INTEREST = "test_interest";
    /**性格测试列表*/
    public static final String TYPE_TEST_PERSONALITY = "test_personality";
    /**测试列表*/
    public static final String TYPE_TEST_MAIN = "test_main";
    /**职业列表*/
    public static final String TYPE_OCCUPATION_LIST = "occupation_list";
    /**跳转职业详情*/
    public static final String Jump_occupation_details = "occupation_details";


    /**专业列表*/
    public static final String TYPE_PROFESSION_LIST = "profession_list";
    /**跳转专业详情*/
    public static final String Jump_profession_details = "profession_details";
    /**面试列表*/
    public static final String TYPE_INTERVIEW_LIST = "interview_list";
    /**跳转面试详情*/
    public static final String Jump_interview_details = "interview_details";

    /**
     * 专业学院列表
     */
    public static final String TYPE_PROFESSIONAL_LIST = "professional_list";

    public String getTitle() {
        return title;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns jumpPath, which Gson fills from the key url, so the getter name follows the wire key
     * rather than the field.
     */
    public String getUrl() {
        return jumpPath;
    }

    public String getType() {
        return type;
    }

    public String getServiceId() {
        return serviceId;
    }


    @Override
    public String toString() {
        // Builds a debug string behind a fixed label; serviceId, _id and location are left out,
        // and null fields print as the text null.
        return "轮播数据" +
                "={" +
                "imageUrl='" + imageUrl + '\'' +
                ", type='" + type + '\'' +
                ", url='" + jumpPath + '\'' +
                ", param='" + param + '\'' +
                ", title='" + title + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
