/*
 * A Parse model for rows of the Survey class, with typed getters for type, question, order and
 * choices and a query factory. getChoices copies the stored choices JSON array into a new list.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@ParseClassName("Survey")
public class Survey extends ParseObject {
    public Survey() {

    }

    public String getType() {
        return getString("type");
    }
    public String getQuestion() {
        return getString("question");
    }
    public int getOrder() { return getInt("order");}
    /**
     * Returns an empty list when choices is absent. If an element cannot be read as a string, the
     * elements before it are kept and the rest are dropped.
     */
    public ArrayList<String> getChoices() {
        ArrayList<String> choicesArray = new ArrayList<>();
        JSONArray choices = getJSONArray("choices");
        if (choices != null) {
            try {
                for (int i = 0; i < choices.length(); i++) {
                    String choice = choices.getString(i);
                    choicesArray.add(choice);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return choicesArray;
    }


    public static ParseQuery<Survey> getQuery() { return ParseQuery.getQuery(Survey.class); }
}
