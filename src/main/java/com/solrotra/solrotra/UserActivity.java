package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * One tracked user action, saved in the "UserActivity" class: activityName (the event, or the id
 * of the object acted on), activityType, userId, sessionId, installationId and params.
 */
@ParseClassName("UserActivity")
public class UserActivity extends ParseObject {
    public UserActivity() {

    }

    public String getName() {
        return getString("activityName");
    }

    public String getType() {
        return getString("activityType");
    }

    public static ParseQuery<UserActivity> getQuery() {
        return ParseQuery.getQuery(UserActivity.class);
    }
}
