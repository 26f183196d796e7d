/*
 * Drives LoginActivity with a wrong password and then the right one for a user created through
 * Legacy.user. The wrong attempt must put the refusal text into error_text. The right one must
 * start MainActivity, make that user Parse's current user, finish the login screen and write
 * autologin and username into the solrotra preferences. Finally, the server's session list for
 * that user must hold exactly one session.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.parse.ParseUser;
import com.solrotra.solrotra.LoginActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy password login (LoginActivity) logs in, keeps the newest session only, and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void aPasswordLoginRemembersTheAccountAndOpensTheMainScreen() throws Exception {
        String name = Legacy.newPhone();
        String id = Legacy.user(name, "secret-1");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.edit_acc)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_pw)).setText("wrong");
        screen.findViewById(R.id.login_btn).performClick();
        // The check uses contains, so error_text may hold more text around the expected phrase.
        AppTestSupport.await("the refusal", () -> screen.<android.widget.TextView>findViewById(R.id.error_text)
                .getText().toString().contains("手机号或密码有误"));

        ((EditText) screen.findViewById(R.id.edit_pw)).setText("secret-1");
        screen.findViewById(R.id.login_btn).performClick();
        AppTestSupport.started(MainActivity.class);
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
        assertTrue(screen.isFinishing());
        // These are the raw preferences that Legacy.reset clears before and after each test, so
        // the values read here can only come from this login.
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        assertTrue(sp.getBoolean("autologin", false));
        assertEquals(name, sp.getString("username", ""));
        // The where clause matches sessions through a Pointer to the user's _User row, which is
        // the form Parse uses for pointer values in queries.
        assertEquals("only the newest session is kept", 1, AppTestSupport.parse("GET", "/sessions?where="
                + java.net.URLEncoder.encode(new JSONObject().put("user", new JSONObject().put("__type", "Pointer")
                .put("className", "_User").put("objectId", id)).toString(), "UTF-8"), null).getJSONArray("results").length());
    }
}
