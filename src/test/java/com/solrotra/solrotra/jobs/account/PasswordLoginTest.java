/*
 * Tests PasswordLoginActivity against the server: a right password must create a real server
 * session and open MainActivity, and the password must travel in the request body rather than the
 * address. Refusals must show the server's messages: no ticked agreement, an unknown account, a
 * wrong password and an expired password. After more than two failed logins on the same day a
 * captcha must be asked for and checked. Each test builds its own screen and accounts, and reset
 * after each test clears preferences and Parse state.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.solrotra.solrotra.CheckView;
import com.solrotra.solrotra.PasswordLoginActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/** Logging in with an account (phone or student number) and password on PasswordLoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    private static PasswordLoginActivity open() {
        return Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and ticks the agreement before pressing login; the test that needs the
     * agreement unticked clicks the button itself.
     */
    private static void login(PasswordLoginActivity screen, String username, String password) {
        ((EditText) screen.findViewById(R.id.phone_input)).setText(username);
        ((EditText) screen.findViewById(R.id.password_input)).setText(password);
        ((CheckBox) screen.findViewById(R.id.privacy_checkbox)).setChecked(true);
        screen.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void aPasswordLoginGetsARealSessionAndOpensTheMainScreen() throws Exception {
        String name = AppTestSupport.unique("b3");
        String id = Account.user(name, "secret-1", null);
        PasswordLoginActivity screen = open();

        login(screen, name, "secret-1");
        // Polled, since the current user only changes once the login request has finished.
        AppTestSupport.await("the login", () -> id.equals(ParseUser.getCurrentUser().getObjectId()));

        String token = ParseUser.getCurrentUser().getSessionToken();
        // Asks the server for sessions with this token, through a URL-encoded where clause;
        // exactly one result bound to the user shows the token is a real session and not a value
        // made up in the app.
        JSONArray sessions = AppTestSupport.parse("GET", "/sessions?where=" + URLEncoder.encode(
                new JSONObject().put("sessionToken", token).toString(), "UTF-8"), null).getJSONArray("results");
        assertEquals("the server holds the session", 1, sessions.length());
        assertEquals(id, sessions.getJSONObject(0).getJSONObject("user").getString("objectId"));
        AppTestSupport.started(MainActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(SPStaticUtils.getBoolean("loggedIn"));
    }

    /** The password travels in the request's body, not in its address (which proxies and server logs keep). */
    @Test
    public void thePasswordIsSentInTheBodyNotTheAddress() throws Exception {
        // seen[0] takes the request address and seen[1] its body; an array lets the handler lambda
        // write both.
        String[] seen = new String[2];
        // Port 0 lets the system choose a free port, which is read back through getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is stored before the address, because the test waits on seen[0]; once the
            // address is visible the body is already there.
            seen[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen[0] = exchange.getRequestURI().toString();
            // The reply is a refusal, so the login goes no further; only the request itself is
            // checked.
            byte[] reply = "{\"success\":false,\"errorCode\":400012,\"message\":\"密码不正确\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // withServer points the app at the local server for this block only.
            AppTestSupport.withServer("http://127.0.0.1:" + server.getAddress().getPort(), () -> {
                login(open(), "13800000000", "secret-1");
                AppTestSupport.await("the login request", () -> seen[0] != null);
            });
        } finally {
            server.stop(0);
        }
        // The username must be in the userLogin query and the password nowhere in the address; on
        // failure the message is the address itself.
        assertTrue(seen[0], seen[0].contains("userLogin?username=13800000000") && !seen[0].contains("secret-1"));
        // The body must be exactly this form field, with no other parameters.
        assertEquals("password=secret-1", seen[1]);
    }

    @Test
    public void theServersRefusalsShowTheirMessages() throws Exception {
        String name = AppTestSupport.unique("b3");
        Account.user(name, "secret-1", null);
        String expired = AppTestSupport.unique("b3");
        // passwordExpiresAt is a Parse Date in the past, so this account's password counts as
        // expired.
        Account.user(expired, "secret-1", new JSONObject().put("passwordExpiresAt",
                new JSONObject().put("__type", "Date").put("iso", "2020-01-01T00:00:00.000Z")));
        PasswordLoginActivity screen = open();

        ((EditText) screen.findViewById(R.id.phone_input)).setText(name);
        ((EditText) screen.findViewById(R.id.password_input)).setText("secret-1");
        // Clicked without ticking the agreement, so only its prompt appears and no request is
        // made.
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("agreement not ticked: its prompt shows", View.VISIBLE, screen.findViewById(R.id.privacy).getVisibility());

        // Each waitForToast reads the latest toast, so the three refusals must run in this order,
        // each message shown before the next login.
        login(screen, AppTestSupport.unique("nobody"), "secret-1");
        Account.waitForToast("学号或用户名不正确");
        login(screen, name, "wrong");
        Account.waitForToast("密码不正确请重新输入");
        login(screen, expired, "secret-1");
        Account.waitForToast("密码已过期，请联系客服!");
        // After every refusal the current user is still the anonymous one.
        assertTrue("still logged out", ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
    }

    @Test
    public void afterMoreThanTwoFailuresTodayTheCaptchaIsAsked() {
        String name = AppTestSupport.unique("b3");
        String id = Account.user(name, "secret-1", null);
        // The preference file solrotra holds, under the username, "dayOfYear,count"; on day 45
        // this writes "45,3", and a count of 3 today is more than two failures.
        RuntimeEnvironment.getApplication().getSharedPreferences("solrotra", Context.MODE_PRIVATE).edit()
                .putString(name, Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + ",3").commit();
        PasswordLoginActivity screen = open();

        login(screen, name, "secret-1");
        Account.waitForToast("请输入验证码");
        assertEquals("the captcha shows", View.VISIBLE, screen.findViewById(R.id.verification_layout).getVisibility());
        ((EditText) screen.findViewById(R.id.code_input)).setText("????");
        screen.findViewById(R.id.login_btn).performClick();
        Account.waitForToast("验证码错误");

        ((EditText) screen.findViewById(R.id.code_input)).setText(CheckView.text.toLowerCase());
        screen.findViewById(R.id.login_btn).performClick();
        AppTestSupport.await("the login", () -> id.equals(ParseUser.getCurrentUser().getObjectId()));
    }
}
