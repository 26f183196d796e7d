package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's favourites, one row per user in the "Favourite" class: userId and the id lists
 * professions and occupations.
 */
@ParseClassName("Favourite")
public class Favourite extends ParseObject {
    public Favourite() {

    }

    /**
     * Null when the row has no professions list.
     */
    public List<String> getProfessions() {
        return toStrings(getJSONArray("professions"));
    }

    private static List<String> toStrings(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static ParseQuery<Favourite> getQuery() {
        return ParseQuery.getQuery(Favourite.class);
    }
}
