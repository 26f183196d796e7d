/*
 * Runs two-step phone registration end to end. The first screen takes the phone and the SMS code,
 * then passes the phone to the second screen. The test then checks the stored user, its first
 * owned occupation, the Registration activity record and that the new password works. The static
 * registration helper builds the UserActivity query, and WeChatRegisterTest reuses it.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.RegisterActivity;
import com.solrotra.solrotra.RegisterActivity2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Registering with a phone and the SMS code (RegisterActivity), then name, gender, password and source (RegisterActivity2). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void aVerifiedPhoneBecomesAnAccountWithTheFreeOccupation() throws Exception {
        // Read before registering so it can be compared with jobsOwned[0] of the new account.
        String free = Legacy.freeOccupation();
        String phone = Legacy.newPhone();
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edit_acc)).setText(phone);
        first.findViewById(R.id.get_code).performClick();
        ((EditText) first.findViewById(R.id.edit_code)).setText(Legacy.sentCode(phone));
        first.findViewById(R.id.next_btn).performClick();
        Intent next = AppTestSupport.started(RegisterActivity2.class);
        assertEquals(phone, next.getStringExtra("phone"));

        RegisterActivity2 second = Robolectric.buildActivity(RegisterActivity2.class, next).setup().get();
        // Only the name is passed. The later checks for Gender "F" and password "pass1234" rely on
        // what this helper enters.
        Legacy.register(second, "小明");

        // The account is saved asynchronously, so the test polls the server until the phone's user
        // exists.
        AppTestSupport.await("the account", () -> Legacy.storedUser(phone) != null);
        JSONObject user = Legacy.storedUser(phone);
        assertEquals("小明", user.getString("Name"));
        assertEquals("F", user.getString("Gender"));
        assertEquals(free, user.getJSONArray("jobsOwned").getString(0));
        // Exactly one record is required, so a duplicate Registration entry would fail the test.
        AppTestSupport.await("the registration record", () -> Legacy.find("UserActivity", registration(user)).length() == 1);
        AppTestSupport.await("the screen to close", second::isFinishing);
        assertNotNull(Legacy.logIn(phone, "pass1234"));
    }

    /**
     * Wraps the checked JSONException in an AssertionError, so lambdas and callers can use this
     * without declaring exceptions.
     */
    static JSONObject registration(JSONObject user) {
        try {
            return new JSONObject().put("userId", user.getString("objectId")).put("activityType", "Registration");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
