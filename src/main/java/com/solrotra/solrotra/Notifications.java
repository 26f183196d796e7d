package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * A notification to show on a given day, saved in the "Notifications" class: title, content and
 * notifyDate (text, dd/MM/yyyy).
 */
@ParseClassName("Notifications")
public class Notifications extends ParseObject {
    public Notifications() {

    }

    public String getTitle() {
        return getString("title");
    }

    public String getContent() {
        return getString("content");
    }

    public String getNotifyDate() {
        return getString("notifyDate");
    }

    public static ParseQuery<Notifications> getQuery() {
        return ParseQuery.getQuery(Notifications.class);
    }
}
