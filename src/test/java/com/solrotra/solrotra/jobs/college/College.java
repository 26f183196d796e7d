package com.solrotra.solrotra.jobs.college;

import static org.robolectric.Shadows.shadowOf;

import com.solrotra.solrotra.testing.AppTestSupport;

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
        AppTestSupport.boot();
        return AppTestSupport.loginLapsed("h", "考生");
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

    /** Presses a view and lets the main looper run (ButterKnife takes one press per looper turn). */
    static void click(android.view.View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
