/*
 * Gson model for the occupation "become" response. The fragment reads five section payloads from
 * result, and any of them may come back null when its key is missing. isCheckFree is parsed
 * alongside result. Knowledge items also carry a row type that the fragment assigns after parsing,
 * which lets the multi-type adapter choose a layout per row.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f5;

import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 职业详情，了解成为，O5接口返回数据
 *
 */
public class Occupation5Bean extends BaseBean {
    /**
     * Null when the response has no "result" key; the fragment then shows the empty state instead
     * of any section.
     */
    @SerializedName("result")
    protected Result result;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("isCheckFree")
    private boolean isCheckFree;


    public Result getResult() {
        return result;
    }

    public boolean isCheckFree() {
        return isCheckFree;
    }

    /**
     * Each list may be null or empty. The fragment hides the matching section and its divider in
     * either case, and treats the radar the same when it is null.
     */
    public class Result extends BaseBean {
        //推荐专业，o5_1
        @SerializedName("professionalArrayList")
        private List<ProfessionBean> o5_1Data;

        //所需能力及品质，雷达表o5_2
        @SerializedName("radar")
        private Radar o5_2Data;

        //知识储备，o5_3
        @SerializedName("jobKnowledgeVoList")
        private List<KnowledgeBean> o5_3Data;


        //认证证书，o5_4
        @SerializedName("certificateVoList")
        private List<o5_4Data> o5_4Data;

        //选考建议
        @SerializedName("tips")
        private List<String> o5_5Data;

        public List<ProfessionBean> getO5_1Data() {
            return o5_1Data;
        }

        public Radar getO5_2Data() {
            return o5_2Data;
        }

        public List<KnowledgeBean> getO5_3Data() {
            return o5_3Data;
        }

        public List<o5_4Data> getO5_4Data() {
            return o5_4Data;
        }

        public List<String> getO5_5Data() {
            return o5_5Data;
        }
    }

    /**
     * Eight scores, one per radar axis. As primitive floats, missing keys read as 0. The fragment
     * adds them in declaration order, which must match the order of the eight vertex icons, and
     * plots them against a maximum of 5.
     */
    public class Radar extends BaseBean {
        @SerializedName("comprehension_expression")
        public float o_3_1;
        @SerializedName("cognitive_abilities")
        public float o_3_2;
        @SerializedName("social_skills")
        public float o_3_3;
        @SerializedName("organisation_and_execution_skills")
        public float o_3_4;
        @SerializedName("problem_solving_skills")
        public float o_3_5;
        @SerializedName("physical_abilities")
        public float o_3_6;
        @SerializedName("technology_skills")
        public float o_3_7;
        @SerializedName("managementskills")
        public float o_3_8;
    }

    /**
     * A knowledge row whose type picks its layout. DEF is 0, the default of an unset int, so
     * unmarked rows use the middle layout.
     */
    public class KnowledgeBean extends BaseBean implements MultiItemEntity {
        public static final int TOP = 1;
        public static final int DEF = 0;
        public static final int BOTTOM = 2;
        //知识表的描述
        @SerializedName("knowledge_classification")
        private String table1;
        //知识表内容（四个）
        @SerializedName("knowledge_names")
        private List<String> table2_5;


        @SerializedName("_id")
        private String id;
        /**
         * This field has no SerializedName, so Gson binds it only from a key literally named
         * itemType. Otherwise it stays 0 until the fragment sets TOP or BOTTOM.
         */
        private int itemType;

        public String getTable1() {
            return table1;
        }

        public List<String> getTable2_5() {
            return table2_5;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }

    /**
     * One certificate entry. Null fields are mapped to "" or to a null image URL by the
     * certificate adapter.
     */
    public class o5_4Data extends BaseBean {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("describe")
        private String describe;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
