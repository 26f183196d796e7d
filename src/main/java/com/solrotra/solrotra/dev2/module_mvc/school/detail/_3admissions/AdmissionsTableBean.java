/*
 * One row of the admissions plan table. It is filled either by Gson from the JSON keys name,
 * schoolSystem, admissions, professionalId and isProfessional, or by the constructor, which sets
 * only the item type and the three text columns. The item type selects the row layout in the
 * multi-type adapter.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 招生计划
 *
 */
public class AdmissionsTableBean extends BaseBean implements MultiItemEntity {
    /**
     * Item type values. The adapter registers a top layout for TOP, a middle layout for DEF and a
     * bottom layout for BOTTOM.
     */
    public static final int DEF = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    private int itemType;

    @SerializedName("name")
    private String table1;
    @SerializedName("schoolSystem")
    private String table2;// 学制
    @SerializedName("admissions")
    private String table3;

    /**
     * Null for beans built with the constructor, because only Gson sets it.
     */
    @SerializedName("professionalId")
    private String professionalId;

    /**
     * Stays false for beans built with the constructor, so those rows render plain and
     * unclickable.
     */
    @SerializedName("isProfessional")
    private boolean isProfessional;

    public AdmissionsTableBean(int itemType, String table1, String table2, String table3) {
        this.itemType = itemType;
        this.table1 = table1;
        this.table2 = table2;
        this.table3 = table3;
    }

    public String getProfessionalId() {
        return professionalId;
    }

    public String getTable1() {
        return table1;
    }

    public String getTable2() {
        return table2;
    }

    public String getTable3() {
        return table3;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isProfessional() {
        return isProfessional;
    }
}
