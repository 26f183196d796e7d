/*
 * Holds one row of a score table: four text cells that Gson reads from the JSON keys named in
 * SerializedName, plus an item type that ScoreTableAdapter uses to pick the row layout.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class ScoresTableBean extends BaseBean implements MultiItemEntity {

    /**
     * These values match the types registered in ScoreTableAdapter.
     */
    public static final int DEF = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    /**
     * Has no SerializedName. When Gson builds a bean from JSON with no itemType key, this stays 0,
     * which is DEF, until setItemType is called.
     */
    private int itemType;
    @SerializedName("admission")
    private String table1;
    @SerializedName("admissionsNote")
    private String table2;
    @SerializedName("castArchivesPoints")
    private String table3;
    @SerializedName("theLowestRanking")
    private String table4;


    /**
     * Builds a row directly, such as a header row with the TOP type, without going through JSON.
     */
    public ScoresTableBean(int itemType, String table1, String table2, String table3, String table4) {
        this.itemType = itemType;
        this.table1 = table1;
        this.table2 = table2;
        this.table3 = table3;
        this.table4 = table4;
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

    public String getTable4() {
        return table4;
    }

    /**
     * Lets a row parsed as DEF be changed to TOP or BOTTOM after parsing.
     */
    public void setItemType(int itemType){
        this.itemType=itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
