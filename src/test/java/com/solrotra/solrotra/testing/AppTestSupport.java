package com.solrotra.solrotra.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solrotra.solrotra.dev2.common.Config;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: waits for the app's background work (Retrofit, Volley, Parse) while the main looper runs,
 * and reads or writes the local Parse server with the master key (test data, and a paid membership, which only
 * test code may grant).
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
}
