/*
 * Gson maps the JSON keys _id, name and result onto id, title and interpretation, while type is
 * read under its own name.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

public class InterpretationBean extends BaseBean {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String title;
    private String type;
    @SerializedName("result")
    private String interpretation;


    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }


    public String getInterpretation() {
        return interpretation;
    }


}
