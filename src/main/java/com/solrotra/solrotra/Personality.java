/*
 * Wraps the Parse class "Personality" and gives typed getters that each read one string column by
 * key. getQuery builds a query on the same class name.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Personality")
public class Personality extends ParseObject {


    public String getTitle() {
        return getString("title");
    }

    public String getImage() {
        return getString("image");
    }

    public String getThumbnail() {
        return getString("thumbnail");
    }

    /**
     * Despite the method name, this reads the column named "type".
     */
    public String getTraitsType() {
        return getString("type");
    }

    public String getTraits() {
        return getString("traits");
    }

    public String getAdvantages() {
        return getString("advantages");
    }

    public String getDisadvantages() {
        return getString("disadvantages");
    }

    /**
     * The class name in this query must match the one in the annotation above.
     */
    public static ParseQuery<Personality> getQuery() {
        return ParseQuery.getQuery("Personality");
    }

}
