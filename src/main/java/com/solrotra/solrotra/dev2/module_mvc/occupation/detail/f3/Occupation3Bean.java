/*
 * Gson-mapped response for the occupation-information request. The nested Result carries five
 * sections that Occupation3Fragment shows or hides one by one: a responsibilities list, two text
 * fields, a working-hours number and an overtime level.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f3;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 职业详情 - 职业信息数据
 */

public class Occupation3Bean extends BaseBean {
    /**
     * 职业详细信息
     */
    @SerializedName("result")
    protected Result result;

    /**
     * Primitive, so it defaults to false when the key is absent.
     */
    @SerializedName("isCheckFree")
    private boolean isCheckFree;


    public Occupation3Bean() {
    }

    public Result getResult() {
        return result;
    }

    public boolean isCheckFree() {
        return isCheckFree;
    }

    /**
     * An inner, non-static class holding the section data. Its int fields default to 0 when
     * missing, and the fragment hides a section whose value is 0 or less.
     */
    public class Result extends BaseBean {
        @SerializedName("responsibilities")
        protected List<String> o3_1Data;
        @SerializedName("concentrated_areas")
        protected String o3_2Data;
        @SerializedName("emerging_areas")
        protected String o3_3Data;
        /**
         * Shown as progress-bar text and used as the progress value after clamping to 35–65.
         */
        @SerializedName("workingHours")
        protected int o3_4Data;
        /**
         * Overtime level. The fragment treats it as a 1-based index into four cells.
         */
        @SerializedName("overtimePossibility")
        protected int o3_5Data;

        public List<String> getO3_1Data() {
            return o3_1Data;
        }

        public String getO3_2Data() {
            return o3_2Data;
        }

        public String getO3_3Data() {
            return o3_3Data;
        }

        public int getO3_5Data() {
            return o3_5Data;
        }

        public int getO3_4Data() {
            return o3_4Data;
        }
    }
}
