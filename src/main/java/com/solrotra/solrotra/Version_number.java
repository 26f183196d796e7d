package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * A published app version, saved in the "Version_number" class: version_no (e.g. "1.8.8"),
 * downloadUrl and forceUpdate.
 */
@ParseClassName("Version_number")
public class Version_number extends ParseObject {
    public Version_number() {

    }

    public String getVersionNo() {
        return getString("version_no");
    }

    public String getDownloadUrl() {
        return getString("downloadUrl");
    }

    public boolean isForceUpdate() {
        return getBoolean("forceUpdate");
    }

    public static ParseQuery<Version_number> getQuery() {
        return ParseQuery.getQuery(Version_number.class);
    }
}
