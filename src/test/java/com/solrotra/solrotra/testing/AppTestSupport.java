package com.solrotra.solrotra.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.common.Config;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: a fresh app state before each test, waiting for the app's background work (Retrofit, Volley,
 * Parse) while the main looper runs, the screens it starts and the views it shows, and the local Parse server read
 * or written with the master key (test data removed again after each test, and a paid membership, which only test
 * code may grant).
 */
public final class AppTestSupport {

    public static final String APP_ID = "solrotra";
    public static final String MASTER_KEY = "solrotra-master-key";

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, 15000);
    }

    /**
     * Before each test, what a device and a new app process provide: the manifest's content providers (Picasso's gives
     * Picasso its context), the network permission (Parse's command cache watches the connection), ButterKnife's
     * static click debounce open (its re-enabling post dies with the last test's main looper), and blankj's preference
     * files opened again from this test's application (SPUtils keeps those of the application that opened them), and no
     * BusUtils subscribers left registered by the screens of earlier tests.
     */
    public static void boot() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field spFiles = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            spFiles.setAccessible(true);
            ((java.util.Map<?, ?>) spFiles.get(null)).clear();
            Field spDefault = SPStaticUtils.class.getDeclaredField("sDefaultSPUtils");
            spDefault.setAccessible(true);
            spDefault.set(null, null);
            Method bus = BusUtils.class.getDeclaredMethod("getInstance");
            bus.setAccessible(true);
            Field subscribers = BusUtils.class.getDeclaredField("mClassName_BusesMap");
            subscribers.setAccessible(true);
            ((java.util.Map<?, ?>) subscribers.get(bus.invoke(null))).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Parse keeps the first test's application; each test's application initialises it again after this. */
    public static void resetParse() {
        try {
            Method destroy = Class.forName("com.parse.Parse").getDeclaredMethod("destroy");
            destroy.setAccessible(true);
            try {
                destroy.invoke(null);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Parse.initialize builds its command cache in the background; built before the test could
                // grant ACCESS_NETWORK_STATE, it has no connectivity notifier and its onDestroy fails.
                // The rest of destroy() is done here.
                if (!(e.getCause() instanceof NullPointerException)) {
                    throw e;
                }
                Object core = invokeStatic("com.parse.ParseCorePlugins", "getInstance");
                Method reset = core.getClass().getDeclaredMethod("reset");
                reset.setAccessible(true);
                reset.invoke(core);
                invokeStatic("com.parse.ParsePlugins", "reset");
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object invokeStatic(String className, String method) throws ReflectiveOperationException {
        Method m = Class.forName(className).getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(null);
    }

    /** A name no other test run uses. */
    public static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** A call to the Parse server's REST interface with the master key; returns the JSON answer. */
    public static JSONObject parse(String method, String path, JSONObject body) {
        return http(method, Config.serverUrl() + "/parse" + path, body == null ? null : body.toString(), true);
    }

    /** Creates a user with a complete profile through the master key; returns the created object (objectId, sessionToken). */
    public static JSONObject createUser(String username, String password, JSONObject fields) {
        try {
            JSONObject body = fields == null ? new JSONObject() : new JSONObject(fields.toString());
            body.put("username", username).put("password", password);
            return parse("POST", "/users", body);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates a user with this profile name and a membership that ended yesterday (removed again by cleanup), and logs
     * the app in as that user (one made with the master key has no session yet); returns the row with its sessionToken.
     */
    public static JSONObject loginLapsed(String prefix, String profileName) {
        try {
            JSONObject date = new JSONObject().put("__type", "Date")
                    .put("iso", java.time.Instant.now().minusSeconds(86400).toString());
            String name = unique(prefix);
            JSONObject u = createUser(name, "pw-123456",
                    new JSONObject().put("Name", profileName).put("membershipExpiration", date));
            removeAfter("/users/" + u.getString("objectId"));
            return u.put("sessionToken", ParseUser.logIn(name, "pw-123456").getSessionToken());
        } catch (org.json.JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new phone signed up as the SMS login does it (the server's code for the phone, then userSMSLogin), its profile
     * filled in with this name as the profile screens do, and the app logged in as that user (removed again by
     * cleanup); returns objectId and sessionToken.
     */
    public static JSONObject smsSignUp(String profileName) {
        try {
            String phone = "137" + String.format("%08d", new java.util.Random().nextInt(100000000));
            JSONObject sms = new JSONObject().put("phone", phone);
            http("POST", Config.serverUrl() + "/sms/send", sms.toString(), false);
            sms.put("code", rows("SmsCode", new JSONObject().put("phone", phone)).getJSONObject(0).getString("code"));
            String token = http("POST", Config.serverUrl() + "/qzhv1.7/user/userSMSLogin", sms.toString(), false)
                    .getJSONObject("data").getString("session_token");
            ParseUser u = ParseUser.become(token);
            removeAfter("/users/" + u.getObjectId());
            u.put("Name", profileName);
            u.put("Gender", "M");
            u.put("role", "学生");
            u.put("class_level", "高中");
            u.put("EducationLevel", "高中");
            u.save();
            SPStaticUtils.put("loggedIn", true);
            com.solrotra.solrotra.dev2.utils.user.UserUtils.putUserToSP(u);
            return new JSONObject().put("objectId", u.getObjectId()).put("sessionToken", token);
        } catch (org.json.JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Test code only: makes the logged-in user a member for 30 days and refreshes the app's copy of the user. */
    public static void pay(JSONObject u) {
        try {
            setPaid(u.getString("objectId"), 30);
            ParseUser.getCurrentUser().fetch();
        } catch (org.json.JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Test code only: gives the user a membership that runs for the given days. */
    public static void setPaid(String userId, int days) {
        try {
            JSONObject date = new JSONObject().put("__type", "Date")
                    .put("iso", java.time.Instant.now().plusSeconds(days * 86400L).toString());
            parse("PUT", "/users/" + userId, new JSONObject().put("membershipExpiration", date));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the steps with the app pointed at another server, then puts the server setting back as it was. */
    public static void withServer(String url, Runnable steps) {
        String server = System.getProperty(Config.SERVER_URL_PROPERTY);
        System.setProperty(Config.SERVER_URL_PROPERTY, url);
        try {
            steps.run();
        } finally {
            if (server == null) System.clearProperty(Config.SERVER_URL_PROPERTY); // another test cleared it
            else System.setProperty(Config.SERVER_URL_PROPERTY, server);
        }
    }

    /** A plain HTTP call (JSON in and out) to this machine's server. */
    public static JSONObject http(String method, String url, String jsonBody, boolean master) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("X-Parse-Application-Id", APP_ID);
            if (master) {
                c.setRequestProperty("X-Parse-Master-Key", MASTER_KEY);
            }
            c.setRequestProperty("Content-Type", "application/json");
            if (jsonBody != null) {
                c.setDoOutput(true);
                try (OutputStream os = c.getOutputStream()) {
                    os.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            String text = out.toString("UTF-8");
            return text.startsWith("{") ? new JSONObject(text) : new JSONObject().put("text", text);
        } catch (Exception e) {
            throw new AssertionError(method + " " + url + ": " + e, e);
        }
    }

    // ---- rows the tests store (master key), removed again by cleanup ----

    private static final List<String> CREATED = new ArrayList<>();

    /** Has cleanup remove the row at this REST path (e.g. "/users/" + id). */
    public static void removeAfter(String path) {
        if (!CREATED.contains(path)) {
            CREATED.add(path);
        }
    }

    /** Stores a row of a class with the master key (removed again by cleanup); returns its objectId. */
    public static String create(String className, JSONObject fields) {
        JSONObject r = parse("POST", "/classes/" + className, fields);
        String id = r.optString("objectId", null);
        if (id == null) {
            throw new AssertionError("not created: " + r);
        }
        removeAfter("/classes/" + className + "/" + id);
        return id;
    }

    /** Rows of a class that match where (master key); each found row is removed again by cleanup. */
    public static JSONArray rows(String className, JSONObject where) {
        try {
            JSONArray r = parse("GET", "/classes/" + className + "?where="
                    + URLEncoder.encode(where.toString(), "UTF-8"), null).getJSONArray("results");
            for (int i = 0; i < r.length(); i++) {
                removeAfter("/classes/" + className + "/" + r.getJSONObject(i).getString("objectId"));
            }
            return r;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * After each test: removes what the test stored, with the rows the server keeps for its users, and resets Parse.
     * Parse's command cache, made in the background while the application started, may lack the network permission;
     * then its first destroy fails after detaching it, and a second resets the rest.
     */
    public static void cleanup() {
        try {
            for (String path : CREATED) {
                if (path.startsWith("/users/")) {
                    JSONObject mine = new JSONObject().put("userId", path.substring(7));
                    for (String className : new String[]{"UserFavourite", "Favourite", "BrowsingHistory", "UserMission"}) {
                        JSONArray r = parse("GET", "/classes/" + className + "?where="
                                + URLEncoder.encode(mine.toString(), "UTF-8"), null).optJSONArray("results");
                        for (int i = 0; r != null && i < r.length(); i++) {
                            parse("DELETE", "/classes/" + className + "/" + r.getJSONObject(i).getString("objectId"), null);
                        }
                    }
                }
                parse("DELETE", path, null);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            CREATED.clear();
        }
        try {
            resetParse();
        } catch (AssertionError e) {
            resetParse();
        }
    }

    // ---- screens ----

    /** Runs the main looper, moving its clock on 16 ms a round (frames, animations, delayed posts), until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** The next screen the activity started, waiting for it. */
    public static Intent nextStarted(Activity a, String what) {
        Intent[] found = new Intent[1];
        await(what, () -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The next screen the app starts (from any of its screens), waiting for it; checked against the expected class. */
    public static Intent started(Class<?> expected) {
        Intent[] found = new Intent[1];
        await(expected.getSimpleName() + " started", () ->
                (found[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(expected.getName(), target(found[0]));
        return found[0];
    }

    /** The class name of the screen an intent starts ("" for none). */
    public static String target(Intent i) {
        return i.getComponent() == null ? "" : i.getComponent().getClassName();
    }

    /** Lays a view tree out so that lists have their rows. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    public static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    /** The first view under root (itself included) whose text is this, or null. */
    public static View withText(View root, String text) {
        return first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), false);
    }

    /** The first view under root (itself included) that matches, or null; with shownOnly, hidden views are passed over. */
    public static View first(View root, java.util.function.Predicate<View> match, boolean shownOnly) {
        if (root == null || (shownOnly && root.getVisibility() != View.VISIBLE)) {
            return null;
        }
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = first(g.getChildAt(i), match, shownOnly);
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

    /** The text of the showing dialog's view, or null. */
    public static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        View v = d.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
