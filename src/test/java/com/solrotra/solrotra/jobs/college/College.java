package com.solrotra.solrotra.jobs.college;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The college-entrance tests' users and data: a logged-in user (with a name, so the app counts the login, and an
 * expired membership unless a test makes it paid), the user's exam score, and a call of the app's REST server
 * with the user's session.
 */
final class College {

    private College() {
    }

    /** Creates a user with a name and an expired membership, and logs the app in as that user (objectId, sessionToken). */
    static JSONObject login() {
        try {
            JSONObject date = new JSONObject().put("__type", "Date")
                    .put("iso", java.time.Instant.now().minusSeconds(86400).toString());
            String name = AppTestSupport.unique("h");
            JSONObject u = AppTestSupport.createUser(name, "pw-123456",
                    new JSONObject().put("Name", "考生").put("membershipExpiration", date));
            ParseUser user = ParseUser.logIn(name, "pw-123456");
            AppTestSupport.boot();
            return u.put("sessionToken", user.getSessionToken());
        } catch (JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the user a member (test code only) and refreshes the app's copy of the user. */
    static void pay(JSONObject u) {
        try {
            AppTestSupport.setPaid(u.getString("objectId"), 30);
            ParseUser.getCurrentUser().fetch();
        } catch (JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the user's exam score as the app's score screen does (through the REST server). */
    static void score(JSONObject u, String first, String second, int score, int ranking) {
        JSONObject r = rest(u, "saveUserScore?firstChoice=" + enc(first) + "&secondChoice=" + enc(second)
                + "&score=" + score + "&ranking=" + ranking, null);
        if (!r.optBoolean("success")) {
            throw new AssertionError("score not saved: " + r);
        }
    }

    /** A POST to the app's REST server with the user's session. */
    static JSONObject rest(JSONObject u, String pathAndQuery, String jsonBody) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", u.getString("sessionToken"));
            c.setRequestProperty("userId", u.getString("objectId"));
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (java.io.OutputStream os = c.getOutputStream()) {
                os.write((jsonBody == null ? "{}" : jsonBody).getBytes("UTF-8"));
            }
            try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(s.hasNext() ? s.next() : "{}");
            }
        } catch (Exception e) {
            throw new AssertionError(pathAndQuery + ": " + e, e);
        }
    }

    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** For @After: resets Parse; a reset that meets Parse's command cache still starting is finished by a second. */
    static void reset() {
        try {
            AppTestSupport.resetParse();
        } catch (AssertionError e) {
            AppTestSupport.resetParse();
        }
    }

    /** Presses a view and lets the main looper run (ButterKnife takes one press per looper turn). */
    static void click(android.view.View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, waiting for it while the main looper runs. */
    static Intent nextStarted(Activity a, String what) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(what, () -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    /**
     * Like AppTestSupport.waitFor, but the main looper's clock also moves on (16 ms a round), so frames, animations
     * and delayed posts run too.
     */
    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** Lays a list out so that its rows exist. */
    static void layout(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The first view under root (itself included) that shows this text, or null. */
    static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String target(Intent i) {
        return i.getComponent() == null ? "" : i.getComponent().getClassName();
    }
}
