package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Drops the answers of the page at position and of the pages after it, so a page answered
     * again (after Back, or after a failed save) replaces its answers instead of adding them twice.
     * Every page stores one question and one result; only mcq and mcq2 pages store an others entry.
     */
    public void dropAnswersFrom(List<Survey> surveys, int position) {
        int others = 0;
        for (Survey survey : surveys.subList(0, position)) {
            if ("mcq".equals(survey.getType()) || "mcq2".equals(survey.getType())) {
                others++;
            }
        }
        keepFirst("question", position);
        keepFirst("result", position);
        keepFirst("others", others);
    }

    private void keepFirst(String key, int count) {
        List<Object> list = getList(key);
        if (list != null && list.size() > count) {
            put(key, new ArrayList<Object>(list.subList(0, count)));
        }
    }
}
