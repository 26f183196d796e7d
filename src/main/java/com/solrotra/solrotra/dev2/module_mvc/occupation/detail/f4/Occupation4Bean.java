/*
 * Gson model of the career development response. It holds a result object, which contains a list
 * of stages plus five pay strings, and a free flag at the top level. The fragment reads result,
 * shows the list through Occupation4Adapter1 and puts the five strings into fixed salary slots.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f4;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Occupation4Bean extends BaseBean {

    /**
     * Null when the response has no "result" key, in which case the fragment shows the empty
     * state.
     */
    @SerializedName("result")
    protected O4ResultBean result;
    public O4ResultBean getResult() { return result; }



    /**
     * Read from the "isCheckFree" key; it stays false when the key is absent.
     */
    @SerializedName("isCheckFree")
    private boolean isCheckFree;
    public boolean isCheckFree() { return isCheckFree; }



    public class O4ResultBean extends BaseBean {
        @SerializedName("careerDevelopmentList")
        protected List<O4InBean> o4_1Data;
        public List<O4InBean> getO4_1Data() {
            return o4_1Data;
        }


        /**
         * The five pay strings feed tv_salary1 through tv_salary5 in this order, and any of them
         * may be null.
         */
        @SerializedName("beijing_pay")
        protected String o4_2_1Data;
        public String getO4_2_1Data() {
            return o4_2_1Data;
        }

        @SerializedName("shanghai_pay")
        protected String o4_2_2Data;

        public String getO4_2_2Data() {
            return o4_2_2Data;
        }


        @SerializedName("chengdu_pay")
        protected String o4_2_3Data;

        public String getO4_2_3Data() {
            return o4_2_3Data;
        }

        @SerializedName("wuhan_pay")
        protected String o4_2_4Data;

        public String getO4_2_4Data() {
            return o4_2_4Data;
        }

        @SerializedName("shenzhen_pay")
        protected String o4_2_5Data;

        public String getO4_2_5Data() {
            return o4_2_5Data;
        }



    }


    /**
     * One stage of the list. Any field may be null if its key is missing, and the adapter treats
     * null the same as empty.
     */
    public class O4InBean extends BaseBean {
        @SerializedName("_id")
        protected String id;
        public String getId() { return id; }


        @SerializedName("term")
        protected String year;
        public String getYear() {
            return year;
        }

        @SerializedName("job_title")
        protected String name;
        public String getName() {
            return name;
        }

        @SerializedName("job_english")
        protected String eName;
        public String geteName() {
            return eName;
        }

        @SerializedName("remuneration")
        protected String salary;
        public String getSalary() {
            return salary;
        }

        @SerializedName("transfers")
        protected List<String> transfers;
        public List<String> getTransfers() {
            return transfers;
        }
    }

}
