package com.solrotra.solrotra.jobs.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The test jobs' users and server calls: a logged-in user with a complete profile (an expired membership
 * unless a test makes it paid), a wait that also lets the app's timers run, the screen the app started,
 * and calls of the app's REST server and of Parse with the user's session or the master key.
 */
final class QuizSupport {

    private QuizSupport() {
    }

    /** A new user with a name and profile and an expired membership, logged in as the login screens leave it. */
    static ParseUser login() throws Exception {
        AppTestSupport.boot();
        String name = AppTestSupport.unique("quiz");
        JSONObject expired = new JSONObject().put("__type", "Date")
                .put("iso", java.time.Instant.now().minusSeconds(86400).toString());
        AppTestSupport.createUser(name, "pw-" + name, new JSONObject().put("Name", name).put("Gender", "M")
                .put("role", "学生").put("class_level", "高中").put("membershipExpiration", expired));
        return ParseUser.logIn(name, "pw-" + name);
    }

    /** Test code only: makes the logged-in user a member and refreshes the app's copy. */
    static void pay() throws Exception {
        AppTestSupport.setPaid(ParseUser.getCurrentUser().getObjectId(), 30);
        ParseUser.getCurrentUser().fetch();
    }

    /** Unless the condition holds already, runs the main looper, timers included, until it holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        if (condition.getAsBoolean()) {
            return;
        }
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 15000);
    }

    /** Lets the app's pending work and timers of the next 100 ms run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the app to start a screen and checks that it is the expected one. */
    static Intent started(Class<?> expected) {
        Intent next = AppTestSupport.started(expected);
        idle(); // the screen's buttons take clicks again once the looper has run
        return next;
    }

    /** The items of the first list under root whose adapter is of the given class, or null (lists need no layout). */
    static java.util.List<?> listData(View root, Class<?> adapterClass) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView
                && adapterClass.isInstance(((androidx.recyclerview.widget.RecyclerView) root).getAdapter())) {
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) root).getAdapter()).getData();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                java.util.List<?> found = listData(group.getChildAt(i), adapterClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A POST to the app's REST server (path under /qzhv1.7/) with the logged-in user's session. */
    static JSONObject rest(String pathAndQuery, String jsonBody) {
        ParseUser user = ParseUser.getCurrentUser();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Config.serverUrl() + "/qzhv1.7/" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", user.getSessionToken());
            c.setRequestProperty("userId", user.getObjectId());
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write((jsonBody == null ? "{}" : jsonBody).getBytes("UTF-8"));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(s.hasNext() ? s.next() : "{}");
            }
        } catch (Exception e) {
            throw new AssertionError(pathAndQuery + ": " + e, e);
        }
    }

    /** Rows of a Parse class (master key), e.g. where = {"userId": "..."}; order like "-createdAt". */
    static JSONArray rows(String className, JSONObject where, String order) throws Exception {
        String q = "?limit=1000" + (where == null ? "" : "&where=" + URLEncoder.encode(where.toString(), "UTF-8"))
                + (order == null ? "" : "&order=" + order);
        return AppTestSupport.parse("GET", "/classes/" + className + q, null).getJSONArray("results");
    }

    /**
     * The satisfaction group (0 = agree most .. 4 = disagree most) the values tests sort each topic of the app's
     * topic list into: every achievement ("a") topic into group 0, the others four to a group in list order.
     */
    static int[] valuesGroups(java.util.List<com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean> topics)
            throws Exception {
        java.util.Map<Integer, String> typeOf = valueTypes();
        int[] groups = new int[topics.size()];
        int others = 0;
        for (int k = 0; k < topics.size(); k++) {
            groups[k] = "a".equals(typeOf.get(topics.get(k).getId())) ? 0 : 1 + others++ / 4;
        }
        return groups;
    }

    /** The value type of each values-test topic, as the server holds it (topic id -> type). */
    static java.util.Map<Integer, String> valueTypes() throws Exception {
        JSONArray rows = rows("OccupationValueTopic", null, null);
        java.util.Map<Integer, String> typeOf = new java.util.HashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            typeOf.put(rows.getJSONObject(i).getInt("topicId"), rows.getJSONObject(i).getString("type"));
        }
        return typeOf;
    }
}
