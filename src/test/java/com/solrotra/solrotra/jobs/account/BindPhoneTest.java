/*
 * Follows a student-number account through its first password login: the account has a studentId
 * but no phone, so the login leads to WeChatLinkActivity, where a new phone is entered, and then
 * to VerifyCodeActivity with the student_link and student_id extras. Entering the code sent to
 * that phone must open MainActivity, keep the same account as the current user and store the phone
 * on that account on the server. Setup boots the test support before the test and reset clears
 * preferences and Parse state after it, so tests share no accounts or login state.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.parse.ParseUser;
import com.solrotra.solrotra.PasswordLoginActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.VerifyCodeActivity;
import com.solrotra.solrotra.WeChatLinkActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A student-number account without a phone binds one at its first password login, then is logged in. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void theStudentBindsAPhoneAndIsLoggedIntoItsAccount() throws Exception {
        String student = AppTestSupport.unique("s");
        // The username is a separate unique value, while the login below types the student number,
        // so the account can only be found by its studentId.
        String id = Account.user(AppTestSupport.unique("b4"), "secret-1", new JSONObject().put("studentId", student));
        String phone = SmsLoginTest.newPhone();
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_input)).setText(student);
        ((EditText) login.findViewById(R.id.password_input)).setText("secret-1");
        ((CheckBox) login.findViewById(R.id.privacy_checkbox)).setChecked(true);
        // Without the ticked agreement the click only shows its prompt (see PasswordLoginTest), so
        // it is ticked first.
        login.findViewById(R.id.login_btn).performClick();

        WeChatLinkActivity link = Account.follow(WeChatLinkActivity.class);
        ((EditText) link.findViewById(R.id.phone_input)).setText(phone);
        link.findViewById(R.id.next_btn).performClick();
        // The code screen is then built from this exact intent, so it sees the extras the link
        // screen passed.
        Intent codeScreen = AppTestSupport.started(VerifyCodeActivity.class);
        assertTrue(codeScreen.getBooleanExtra("student_link", false));
        assertEquals(student, codeScreen.getStringExtra("student_id"));
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, codeScreen).setup().get();
        // The code is looked up for this phone through SmsLoginTest.sentCode rather than typed as
        // a constant.
        SmsLoginTest.enter(verify, SmsLoginTest.sentCode(phone));

        AppTestSupport.started(MainActivity.class);
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
        // Read from the server, not the local user, to show the phone went onto the existing
        // account id and not onto a new account.
        assertEquals(phone, AppTestSupport.parse("GET", "/users/" + id, null).getString("phone"));
    }
}
