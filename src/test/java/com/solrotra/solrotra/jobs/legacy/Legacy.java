package com.solrotra.solrotra.jobs.legacy;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Random;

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
            AppTestSupport.await("a code for " + phone, () -> find("SmsCode", where).length() > 0);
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

    /** Fills the second registration step (name, password twice, female, terms, how the user heard of the app) and finishes it. */
    static void register(Activity second, String name) {
        ((EditText) second.findViewById(R.id.edit_name)).setText(name);
        ((EditText) second.findViewById(R.id.edit_pw)).setText("pass1234");
        ((EditText) second.findViewById(R.id.edit_pw_cfm)).setText("pass1234");
        ((RadioButton) second.findViewById(R.id.radio_female)).setChecked(true);
        ((CheckBox) second.findViewById(R.id.checkbox_terms)).setChecked(true);
        ((Spinner) second.findViewById(R.id.user_acquisition)).setSelection(1);
        AppTestSupport.await("the spinner", () -> true);
        second.findViewById(R.id.finish_btn).performClick();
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
}
