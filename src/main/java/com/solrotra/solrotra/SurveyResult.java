package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * A user's answers to the survey, saved in the "SurveyResult" class: question and result (lists
 * added to answer by answer), others and userId.
 */
@ParseClassName("SurveyResult")
public class SurveyResult extends ParseObject {
    public SurveyResult() {

    }

    public static ParseQuery<SurveyResult> getQuery() {
        return ParseQuery.getQuery(SurveyResult.class);
    }
}
