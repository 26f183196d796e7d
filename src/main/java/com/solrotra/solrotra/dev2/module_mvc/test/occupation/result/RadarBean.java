/*
 * Gson model of the six radar-chart scores in an occupation-test result, each read from a short
 * JSON key and exposed by a getter.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class RadarBean extends BaseBean {

    /**
     * Keys a, i, rec, rel, s and w map to the six fields in order; a missing key leaves its score
     * at 0.
     */
    @SerializedName("a")
    private float achievement;

    @SerializedName("i")
    private float independence;

    @SerializedName("rec")
    private float recognition;

    @SerializedName("rel")
    private float relationship;

    @SerializedName("s")
    private float support;

    @SerializedName("w")
    private float workCondition;

    public float getAchievement() {
        return achievement;
    }

    public float getIndependence() {
        return independence;
    }

    public float getRecognition() {
        return recognition;
    }

    public float getRelationship() {
        return relationship;
    }

    public float getSupport() {
        return support;
    }

    public float getWorkCondition() {
        return workCondition;
    }
}
