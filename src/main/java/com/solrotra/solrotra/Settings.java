/*
 * Maps the Parse class "Settings" and exposes its "freeOccupation" string and a query over that
 * class's rows.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Settings")
public class Settings extends ParseObject {

    public Settings() {
    }

    public String getFreeOccupation() {
        return this.getString("freeOccupation");
    }

    /**
     * Queries by the same class name that the annotation registers.
     */
    public static ParseQuery<Settings> getQuery() {
        return ParseQuery.getQuery("Settings");
    }

}
