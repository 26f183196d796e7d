/*
 * School entry as found in ProfessionAdmissionSchoolBean's result list, mapping the _id,
 * schoolName, lowestMark and theMinimumNumber JSON keys onto fields read through getters.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class SchoolBean extends BaseBean {

    @SerializedName("_id")
    private String id;
    @SerializedName("schoolName")
    protected String name;
    @SerializedName("lowestMark")
    protected int lowestMark;
    /**
     * Not annotated, unlike the other fields; it is initialized to 750 for getMaxScore.
     */
    private final int maxScore = 750;
    @SerializedName("theMinimumNumber")
    private int theMinimumNumber;

    public SchoolBean() {
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getLowestMark() {
        return this.lowestMark;
    }

    public int getTheMinimumNumber() {
        return this.theMinimumNumber;
    }

    public int getMaxScore() {
        return this.maxScore;
    }
}
