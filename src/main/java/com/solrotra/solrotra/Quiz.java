package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of the personality quiz, saved in the "Quiz" class. "choices" holds the choices in
 * pairs; "result" and "resultDescription" hold, per side, the letter and its description.
 */
@ParseClassName("Quiz")
public class Quiz extends ParseObject {
    public Quiz() {

    }

    public String getQuestion() {
        return getString("question");
    }

    public List<String> getChoices() {
        return toStrings(getJSONArray("choices"));
    }

    public List<String> getResult() {
        return toStrings(getJSONArray("result"));
    }

    public List<String> getResultDescription() {
        return toStrings(getJSONArray("resultDescription"));
    }

    /**
     * Never null: a missing field gives an empty list.
     */
    private static List<String> toStrings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static ParseQuery<Quiz> getQuery() {
        return ParseQuery.getQuery(Quiz.class);
    }
}
