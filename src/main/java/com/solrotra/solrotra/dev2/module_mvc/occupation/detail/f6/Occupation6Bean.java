/*
 * Gson-mapped response for an occupation's traits page: an isCheckFree flag plus a result holding
 * four sections. These are a personality summary, a list of personality traits with images, two
 * Holland-type entries, and a list of required talent traits. Every section may be null, and the
 * fragment hides any section whose data is null or empty.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f6;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 职业详情-特质
 */
public class Occupation6Bean extends BaseBean {
    /**
     * Maps the JSON key isCheckFree. If the key is absent, the primitive keeps its default of
     * false.
     */
    @SerializedName(value = "isCheckFree")
    private boolean isCheckFree;

    /**
     * When this is null, the fragment shows the empty state and fills no section.
     */
    @SerializedName(value = "result")
    protected Result result;

    public Result getResult() {
        return result;
    }

    public boolean isCheckFree() {
        return isCheckFree;
    }

    /**
     * Holds the four page sections. The Java field names differ from the JSON keys, so the
     * SerializedName values are what must match the server.
     */
    public class Result extends BaseBean {
        // 部分（个人特点-性格气质）
        @SerializedName(value = "personality")
        private O6_12Data o6_1Data;
        /**
         * Items for the three-column traits grid. Null and empty lists both hide that section.
         */
        @SerializedName(value = "personalityVoList")
        private List<O6_12Data> o6_2Data;
        // 霍兰德
        @SerializedName(value = "hollanderVo1")
        private O6_34Data o6_3Data;
        /**
         * The fragment shows the Holland section only when both hollanderVo1 and hollanderVo2 are
         * present.
         */
        @SerializedName(value = "hollanderVo2")
        private O6_34Data o6_4Data;
        // 所需人才特质
        @SerializedName(value = "characteristics")
        private List<String> o6_5Data;

        /**
         * Plain strings for the required-traits list, from the JSON key characteristics.
         */
        public List<String> getO6_5Data() {
            return o6_5Data;
        }

        public List<O6_12Data> getO6_2Data() {
            return o6_2Data;
        }

        public O6_12Data getO6_1Data() {
            return o6_1Data;
        }

        public O6_34Data getO6_3Data() {
            return o6_3Data;
        }

        public O6_34Data getO6_4Data() {
            return o6_4Data;
        }
    }

    /**
     * 部分（个人特点-性格气质、性格特征）
     */
    public class O6_12Data extends BaseBean {
        /**
         * The JSON key title fills name, which the grid cell shows as its label.
         */
        @SerializedName(value = "title")
        private String name;
        @SerializedName(value = "image")
        private String image;
        /**
         * Used only for the single summary entry, as the text beside its image.
         */
        @SerializedName(value = "traits")
        private String traits;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTraits() {
            return traits;
        }
    }

    /**
     * 部分（分析所需能力 - 霍兰德）
     */
    public class O6_34Data extends BaseBean {
        /**
         * The JSON key _id maps to id. Nothing in these adapters or the fragment reads it.
         */
        @SerializedName(value = "_id")
        private String id;
        @SerializedName(value = "name")
        private String name;
        @SerializedName(value = "describe")
        private String describe;
        @SerializedName(value = "type")
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getType() {
            return type;
        }
    }
}
