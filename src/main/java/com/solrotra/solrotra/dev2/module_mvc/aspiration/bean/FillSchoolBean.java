/*
 * Holds one school entry of an application form as read from JSON: it extends the history school
 * record with an id, type, image, tags, enrollment figures and the lowest admitted score and rank.
 * It keeps two separate profession lists, professionList and fillProfessionList, and isNotFill
 * looks only at the second. The obey flag, both profession lists, previewOrder and name can change
 * through setters, while the other fields have getters only.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.bean;

import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryExcelSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.popup.FillProfessionBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FillSchoolBean extends HistoryExcelSchoolBean {

    /**
     * The JSON key "_id" is read into this field, and there is no setter for it here.
     */
    @SerializedName("_id")
    protected String id;
    // 对于HistoryExcelSchoolBean，name字段在HistoryExcelSchoolBean中声明
    
    /**
     * 是否服从调剂
     */
    @Expose(deserialize = false)
    private boolean isObey = true;

    /**
     * 填报的专业
     */
    protected List<FillProfessionBean> fillProfessionList = null;
    
    /**
     * Risk level of this choice, readable only through getRisk.
     */
    private String risk; // 志愿风险等级
    /**
     * 志愿排序，-1 为默认
     */
    private int previewOrder = -1;

    protected String type;
    protected String image;

    /**
     * The JSON key is "level", but the values are exposed as tags.
     */
    @SerializedName("level")
    protected List<String> tags;

    @SerializedName("enrollmentNumber")
    private int enrollmentNumber;
    @SerializedName("enrollmentYear")
    private String enrollmentYear;
    @SerializedName("professionalCount")
    private int professionalCount;
    
    /**
     * Lowest admitted score, paired with ranking and lowestRankingYear below.
     */
    @SerializedName("lowestMark")
    private int lowestMark; //	录取最低分
    @SerializedName("ranking")
    private int ranking; //	录取最低位次
    @SerializedName("lowestRankingYear")
    private String lowestRankingYear; //	最低录取位次年份
    
    public String getId() {
        return id;
    }

    /**
     * Returns the name field inherited from the superclass, which setName below also writes.
     */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Returns the order field inherited from the superclass, which is separate from previewOrder.
     */
    @Override
    public int getOrder() {
        return order;
    }

    public int getEnrollmentNumber() {
        return enrollmentNumber;
    }

    public String getEnrollmentYear() {
        return enrollmentYear;
    }

    public int getProfessionalCount() {
        return professionalCount;
    }
    
    public int getLowestMark() {
        return lowestMark;
    }

    public int getRanking() {
        return ranking;
    }

    public String getLowestRankingYear() {
        return lowestRankingYear;
    }

    @Override
    public String getGroupCode() {
        return groupCode;
    }
    
    @Override
    public boolean isObey() {
        return isObey;
    }

    @Override
    public void setObey(boolean obey) {
        isObey = obey;
    }

    /**
     * Returns professionList, declared lower down, not fillProfessionList.
     */
    public List<FillProfessionBean> getProfessionList() {
        return professionList;
    }
    public void setProfessionList(List<FillProfessionBean> professionList) {
        this.professionList = professionList;
    }
    
    public List<FillProfessionBean> getFillProfessionList() {
        return fillProfessionList;
    }

    public void setFillProfessionList(List<FillProfessionBean> fillProfessionList) {
        this.fillProfessionList = fillProfessionList;
    }

    /**
     * 是否没有填报专业 
     * @return
     */
    public boolean isNotFill() {
        // Null and an empty list both count as nothing filled, so a fresh bean with
        // fillProfessionList still null returns true.
        if (fillProfessionList == null || fillProfessionList.isEmpty()) {
            return true;
        }
        return false;
    }

    public String getRisk() {
        return risk;
    }

    private List<FillProfessionBean> professionList = null;
    
    /**
     * A value of -1 means no preview order has been set.
     */
    public int getPreviewOrder() {
        return previewOrder;
    }

    public void setPreviewOrder(int previewOrder) {
        this.previewOrder = previewOrder;
    }
    
    
}
