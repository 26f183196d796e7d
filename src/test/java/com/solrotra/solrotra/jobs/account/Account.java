package com.solrotra.solrotra.jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The account tests' setup: a device's network permission, fresh preferences, users, and following started screens. */
final class Account {

    private Account() {
    }

    /** Before each test: AppTestSupport.boot. */
    static void boot() {
        AppTestSupport.boot();
    }

    static void reset() {
        SPStaticUtils.clear();
        SPUtils.getInstance("solrotra").clear();
        AppTestSupport.resetParse();
    }

    /** Creates a user with a complete profile (name, gender, role, grade) and the extra fields; returns its objectId. */
    static String user(String username, String password, JSONObject extra) {
        try {
            JSONObject fields = extra == null ? new JSONObject() : extra;
            fields.put("Name", "用户" + username.substring(username.length() - 3)).put("Gender", "F")
                    .put("role", "学生").put("class_level", "高中");
            return AppTestSupport.createUser(username, password, fields).getString("objectId");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the app in as a new complete user, as the login screens leave it; returns the user. */
    static ParseUser loggedIn() {
        String name = AppTestSupport.unique("acc");
        user(name, "pw-123456", null);
        try {
            ParseUser u = ParseUser.logIn(name, "pw-123456");
            SPStaticUtils.put("loggedIn", true);
            UserUtils.putUserToSP(u);
            return u;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void waitForToast(String text) {
        AppTestSupport.await("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the main screen's Me tab. */
    static void meTab(Activity main) {
        ((android.view.ViewGroup) main.findViewById(com.solrotra.solrotra.R.id.bbl)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the next started screen as the app would, through its lifecycle to resumed. */
    static <T extends Activity> T follow(Class<T> expected) {
        return Robolectric.buildActivity(expected, AppTestSupport.started(expected)).setup().get();
    }
}
