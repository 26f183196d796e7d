package com.solrotra.solrotra.jobs.content;

import android.view.View;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * The content and Q&A tests' data and users: rows kept when they exist, a logged-in user with a name (removed again
 * by AppTestSupport.cleanup), and finding what reacts to a tap.
 */
final class Content {

    private Content() {
    }

    /** Before each test: what a device provides (Picasso's content provider, the network permission). */
    static void boot() {
        AppTestSupport.boot();
    }

    /** Creates a user with a name and logs the app in as that user; returns the user row (objectId). */
    static JSONObject login() {
        String name = AppTestSupport.unique("content");
        try {
            JSONObject u = AppTestSupport.createUser(name, "pw-123456", new JSONObject().put("Name", "读者"));
            AppTestSupport.removeAfter("/users/" + u.getString("objectId"));
            ParseUser.logIn(name, "pw-123456");
            return u;
        } catch (JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates a user with a name (not logged in); returns the user row. */
    static JSONObject user(String name) {
        try {
            JSONObject u = AppTestSupport.createUser(AppTestSupport.unique("content"), "pw-123456",
                    new JSONObject().put("Name", name));
            AppTestSupport.removeAfter("/users/" + u.getString("objectId"));
            return u;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the row unless one matching where exists (then it stays after cleanup). */
    static void ensure(String className, JSONObject where, JSONObject fields) {
        try {
            JSONArray r = AppTestSupport.parse("GET", "/classes/" + className + "?where="
                    + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
            if (r.length() == 0) {
                AppTestSupport.create(className, fields);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The nearest ancestor of v (itself included) that reacts to a click. */
    static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** An address on this machine's server (no page needs to exist there). */
    static String url(String path) {
        return com.solrotra.solrotra.dev2.common.Config.serverUrl() + path;
    }
}
