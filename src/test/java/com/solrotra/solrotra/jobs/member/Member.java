package com.solrotra.solrotra.jobs.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The membership, Me and settings tests' data and users: rows stored with the master key (removed again by
 * cleanup), a logged-in user, waiting while the main looper and its clock run, and finding views.
 */
public final class Member {

    private static final List<String> CREATED = new ArrayList<>();

    private Member() {
    }

    /** Creates a user with a complete profile and logs the app in as that user; returns the user row. */
    static JSONObject login() {
        return login("member", "会员甲");
    }

    /** The same, with the user name's prefix and the profile name given. */
    public static JSONObject login(String prefix, String profileName) {
        AppTestSupport.boot();
        try {
            String name = AppTestSupport.unique(prefix);
            JSONObject u = AppTestSupport.createUser(name, "pw-123456",
                    new JSONObject().put("Name", profileName).put("Gender", "M").put("role", "学生")
                            .put("class_level", "高中").put("EducationLevel", "高中"));
            CREATED.add("/users/" + u.getString("objectId"));
            ParseUser.logIn(name, "pw-123456");
            com.blankj.utilcode.util.SPStaticUtils.put("loggedIn", true);
            UserUtils.putUserToSP(ParseUser.getCurrentUser());
            return u;
        } catch (JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a row of a class with the master key; returns its objectId. */
    public static String create(String className, JSONObject fields) {
        JSONObject r = AppTestSupport.parse("POST", "/classes/" + className, fields);
        String id = r.optString("objectId", null);
        if (id == null) {
            throw new AssertionError("not created: " + r);
        }
        CREATED.add("/classes/" + className + "/" + id);
        return id;
    }

    /** Rows of a class that match where (master key); each found row is removed again by cleanup. */
    public static JSONArray rows(String className, JSONObject where) {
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

    /** The user row as the server holds it. */
    public static JSONObject user(String userId) {
        return AppTestSupport.parse("GET", "/users/" + userId, null);
    }

    /** Removes what the tests stored and resets Parse for the next test. */
    public static void cleanup() {
        for (String path : CREATED) {
            AppTestSupport.parse("DELETE", path, null);
        }
        CREATED.clear();
        AppTestSupport.resetParse();
    }

    /** Runs the main looper, moving its clock on 16 ms a round, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** The next screen the activity started, waiting for it. */
    public static Intent nextStarted(Activity a, String what) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    public static String target(Intent i) {
        return i.getComponent() == null ? "" : i.getComponent().getClassName();
    }

    /** The text of the showing dialog's view, or null. */
    public static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        View v = d.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Lays the activity's views out so that lists have their rows. */
    public static void layout(Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The first view under root (itself included) whose text is this, or null. */
    public static View withText(View root, String text) {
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

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
