package com.solrotra.solrotra.jobs.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The content and Q&A tests' data and users: rows stored with the master key (removed again by cleanup), a
 * logged-in user with a name, waiting while the main looper and its clock run, and finding rows on screen.
 */
final class Content {

    private static final List<String> CREATED = new ArrayList<>();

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
            CREATED.add("/users/" + u.getString("objectId"));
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
            CREATED.add("/users/" + u.getString("objectId"));
            return u;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a row of a class with the master key; returns its objectId. */
    static String create(String className, JSONObject fields) {
        JSONObject r = AppTestSupport.parse("POST", "/classes/" + className, fields);
        String id = r.optString("objectId", null);
        if (id == null) {
            throw new AssertionError("not created: " + r);
        }
        CREATED.add("/classes/" + className + "/" + id);
        return id;
    }

    /** Rows of a class that match where (master key); each found row is removed again by cleanup. */
    static JSONArray rows(String className, JSONObject where) {
        try {
            JSONArray r = AppTestSupport.parse("GET", "/classes/" + className + "?where="
                    + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
            for (int i = 0; i < r.length(); i++) {
                String path = "/classes/" + className + "/" + r.getJSONObject(i).getString("objectId");
                if (!CREATED.contains(path)) {
                    CREATED.add(path);
                }
            }
            return r;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the row unless one matching where exists (then it stays after cleanup). */
    static void ensure(String className, JSONObject where, JSONObject fields) {
        try {
            JSONArray r = AppTestSupport.parse("GET", "/classes/" + className + "?where="
                    + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
            if (r.length() == 0) {
                create(className, fields);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Removes what the tests stored and resets Parse for the next test. */
    static void cleanup() {
        for (String path : CREATED) {
            AppTestSupport.parse("DELETE", path, null);
        }
        CREATED.clear();
        AppTestSupport.resetParse();
    }

    /** Runs the main looper, moving its clock on 16 ms a round, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** The next screen the activity started, waiting for it. */
    static Intent nextStarted(Activity a, String what) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    static String target(Intent i) {
        return i.getComponent() == null ? "" : i.getComponent().getClassName();
    }

    /** Lays the activity's views out so that lists have their rows. */
    static void layout(Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The first view under root (itself included) whose text is this, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The nearest ancestor of v (itself included) that reacts to a click. */
    static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An address on this machine's server (no page needs to exist there). */
    static String url(String path) {
        return com.solrotra.solrotra.dev2.common.Config.serverUrl() + path;
    }
}
