/*
 * Signs a fresh user in on the Task tab against the local server. The sign button switches to the
 * signed label and disables, and the gold count shows 5. Exactly one SignDetail row exists, and a
 * second main screen still shows the user as signed.
 */
package com.solrotra.solrotra.jobs.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The Task tab signs the user in once a day and shows the gold the server counts. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void signInOnceEarnsGold() throws Exception {
        String userId = Tabs.login().getString("objectId");
        MainActivity main = Tabs.main(2);
        // Waits until the day's state has loaded: the button must be enabled and labelled to sign.
        AppTestSupport.await("the sign button", () -> main.findViewById(R.id.tv_signin).isEnabled()
                && main.getString(R.string.sign).equals(AppTestSupport.text(main, R.id.tv_signin)));

        main.findViewById(R.id.tv_signin).performClick();
        AppTestSupport.await("signed", () -> main.getString(R.string.signed).equals(AppTestSupport.text(main, R.id.tv_signin)));
        assertFalse(main.findViewById(R.id.tv_signin).isEnabled());
        AppTestSupport.await("the gold", () -> "5".equals(AppTestSupport.text(main, R.id.rntv_goldCount)));
        // rows also registers the found row for cleanup.
        assertEquals(1, AppTestSupport.rows("SignDetail", new JSONObject().put("userId", userId)).length());

        // A second main screen reads the day's state anew. It must still show the signed label and
        // keep the button disabled.
        MainActivity again = Tabs.main(2);
        AppTestSupport.await("still signed", () -> again.getString(R.string.signed).equals(AppTestSupport.text(again, R.id.tv_signin)));
        assertFalse(again.findViewById(R.id.tv_signin).isEnabled());
    }
}
