/*
 * Holds one profession row of a school's profession list, read from JSON through Gson names, plus
 * local state. isFill marks a profession the user has filled, and previewOrder holds an order
 * value with its own getter and setter. It implements MultiItemEntity so a multi-type adapter can
 * pick a row layout from itemType, one of TYPE_UNPRIORITY, TYPE_PRIORITY or TYPE_LINE.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.popup;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FillProfessionBean extends BaseBean implements MultiItemEntity {
    @Expose(deserialize = true)
    @SerializedName("name")
    private String name;

    @SerializedName("_id")
    private String id;

    @SerializedName("lowestMark")
    private int lowestMark;

    @SerializedName("enrollmentNumber")
    private int enrollmentNumber;

    @SerializedName("ranking")
    private int ranking;

    @SerializedName("enrollmentYear")
    private String enrollmentYear;

    @SerializedName("lowestRankingYear")
    private String lowestRankingYear;

    /**
     * Starts false; BottomPopup gathers each profession with this set when the popup closes.
     */
    private boolean isFill = false;

    public static final int TYPE_UNPRIORITY = 0;
    public static final int TYPE_PRIORITY = 1;
    public static final int TYPE_LINE = 2;
    /**
     * Public and also settable. FillProfessionListBean overwrites it with TYPE_PRIORITY for
     * selected items; other items keep their value, which is TYPE_UNPRIORITY when it is 0.
     */
    public int itemType;

    private int previewOrder = 7;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The only constructor, so code building a bean in Java must give its row type.
     */
    public FillProfessionBean(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLowestMark() {
        return lowestMark;
    }

    public int getEnrollmentNumber() {
        return enrollmentNumber;
    }

    public int getRanking() {
        return ranking;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public String getEnrollmentYear() {
        return enrollmentYear;
    }

    public String getLowestRankingYear() {
        return lowestRankingYear;
    }

    public int getPreviewOrder(){
        return previewOrder;
    }
    public void setPreviewOrder(int previewOrder){
        this.previewOrder = previewOrder;
    }
}
