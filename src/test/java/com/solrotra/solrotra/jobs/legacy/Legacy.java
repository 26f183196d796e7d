package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.parse.ParseUser;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** The legacy screens' tests: a device's network permission, fresh preferences, users, phones and started screens. */
final class Legacy {

    private Legacy() {
    }

    static void boot() {
        AppTestSupport.boot();
        reset();
    }

    static void reset() {
        SPStaticUtils.clear();
        SPUtils.getInstance("solrotra").clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("solrotra", Context.MODE_PRIVATE).edit().clear().commit();
    }

    static void end() {
        reset();
        AppTestSupport.resetParse();
    }

    static String newPhone() {
        return "138" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Creates a user with a name and gender; returns its objectId. */
    static String user(String username, String password) {
        try {
            return AppTestSupport.createUser(username, password, new JSONObject().put("Name", "测试").put("Gender", "F"))
                    .getString("objectId");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the app in as the user. */
    static ParseUser logIn(String username, String password) {
        try {
            return ParseUser.logIn(username, password);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of a Parse class that match the query (master key). */
    static JSONArray find(String className, JSONObject where) {
        try {
            return AppTestSupport.parse("GET", "/classes/" + className + "?order=-createdAt&where="
                    + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The code the server sent to the phone (its log stands for the phone's inbox; the test reads its store). */
    static String sentCode(String phone) {
        try {
            JSONObject where = new JSONObject().put("phone", phone);
            waitFor("a code for " + phone, () -> find("SmsCode", where).length() > 0);
            return find("SmsCode", where).getJSONObject(0).getString("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The free occupation the server's Settings name (a Settings row naming a seeded occupation is made when none exists). */
    static String freeOccupation() {
        try {
            JSONArray rows = find("Settings", new JSONObject());
            if (rows.length() == 0) {
                String occupation = find("Occupation", new JSONObject()).getJSONObject(0).getString("objectId");
                AppTestSupport.parse("POST", "/classes/Settings", new JSONObject().put("freeOccupation", occupation));
                rows = find("Settings", new JSONObject());
            }
            return rows.getJSONObject(rows.length() - 1).getString("freeOccupation");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The user stored under the username (master key). */
    static JSONObject storedUser(String username) {
        try {
            JSONArray r = AppTestSupport.parse("GET", "/users?where=" + URLEncoder.encode(
                    new JSONObject().put("username", username).toString(), "UTF-8"), null).getJSONArray("results");
            return r.length() == 0 ? null : r.getJSONObject(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and its clock until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the next screen the app starts and checks its class. */
    static Intent next(Class<?> expected) {
        waitFor("a screen to start, expected " + expected.getSimpleName(), () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
