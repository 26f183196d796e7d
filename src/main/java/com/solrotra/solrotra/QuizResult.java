/*
 * A Parse subclass for the "QuizResult" class, which the quiz fragment fills with question,
 * choice, result and userId.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("QuizResult")
public class QuizResult extends ParseObject {
    /**
     * Parse requires a public no-argument constructor for registered ParseObject subclasses.
     */
    public QuizResult() {

    }

    public static ParseQuery<QuizResult> getQuery() {
        return ParseQuery.getQuery("QuizResult");
    }
}
