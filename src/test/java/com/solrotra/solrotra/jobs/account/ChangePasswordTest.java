/*
 * Walks the password change from Settings: a user whose username is a phone logs in, the verify
 * screen must show that phone, a real SMS code is requested and entered, and
 * ChangePasswordActivity opens. Three submissions follow in order, a too-short password, two
 * passwords that differ and two that match, each checked by the error text or the next screen. The
 * last check logs in against the server with the new password, so the change must be stored there
 * and not only in the app.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;
import com.solrotra.solrotra.ChangePasswordActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;
import com.solrotra.solrotra.VerifyPhoneActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the password from Settings after checking the account's phone by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void thePhoneIsCheckedAndTheNewPasswordLogsIn() throws Exception {
        String phone = SmsLoginTest.newPhone();
        Account.user(phone, "old-pw-1", null);
        // Logging in through the Parse SDK gives Settings a current user whose phone the verify
        // screen then shows.
        ParseUser.logIn(phone, "old-pw-1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.change_password_btn).performClick();
        VerifyPhoneActivity verify = Account.follow(VerifyPhoneActivity.class);
        assertEquals(phone, ((TextView) verify.findViewById(R.id.verify_phone)).getText().toString());

        verify.findViewById(R.id.send_code).performClick();
        // sentCode throws AssertionError while no code exists yet, so the wait counts that as not
        // yet and polls again until it returns a value.
        AppTestSupport.await("the code to be sent", () -> {
            try {
                return SmsLoginTest.sentCode(phone) != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        ((EditText) verify.findViewById(R.id.verify_code)).setText(SmsLoginTest.sentCode(phone));
        verify.findViewById(R.id.confirm_btn).performClick();
        ChangePasswordActivity change = Account.follow(ChangePasswordActivity.class);

        EditText password = change.findViewById(R.id.new_password);
        EditText confirm = change.findViewById(R.id.confirm_password);
        TextView error = change.findViewById(R.id.error_text);
        // "short1" has 6 characters, fewer than the 8 the message asks for, so this click fails on
        // length before the two fields are compared.
        password.setText("short1");
        change.findViewById(R.id.confirm_btn).performClick();
        assertEquals("• 请输入至少8位以上数字+字母组合", error.getText().toString());
        password.setText("newpass12");
        // Both entries now have 9 characters and pass the length rule, but differ in their last
        // character, which gives the mismatch message.
        confirm.setText("newpass13");
        change.findViewById(R.id.confirm_btn).performClick();
        assertEquals("• 您的输入的密码不一致", error.getText().toString());
        confirm.setText("newpass12");
        // Matching entries pass, and the app opens MainActivity with history set to
        // changepassword.
        change.findViewById(R.id.confirm_btn).performClick();

        assertEquals("changepassword", AppTestSupport.started(MainActivity.class).getStringExtra("history"));
        // Logs in directly at the server's /parse/login; optString defaults to null, so an answer
        // without a sessionToken fails assertNotNull.
        assertNotNull("the new password logs in", AppTestSupport.http("GET", com.solrotra.solrotra.dev2.common.Config.serverUrl()
                + "/parse/login?username=" + phone + "&password=newpass12", null, true).optString("sessionToken", null));
    }
}
