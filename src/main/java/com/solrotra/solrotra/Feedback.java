/*
 * Parse object subclass mapped to the Feedback class, with a query helper for its rows.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Feedback")
public class Feedback extends ParseObject  {

    public static ParseQuery<Feedback> getQuery(){
        return ParseQuery.getQuery("Feedback");
    }
}
