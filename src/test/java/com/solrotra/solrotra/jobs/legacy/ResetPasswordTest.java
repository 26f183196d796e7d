/*
 * Covers password recovery from both entry points. The first test sends a code to a registered
 * phone, verifies it, sets a new password and then proves the old session ended and the new
 * password logs in. The second test opens the support page from the login screen and checks that a
 * long press writes the QR image to the Download folder. Each test sits between Legacy.boot in
 * setUp and Legacy.end in tearDown.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.parse.ParseUser;
import com.solrotra.solrotra.ChangePasswordActivity;
import com.solrotra.solrotra.ForgetPasswordActivity;
import com.solrotra.solrotra.ForgetPasswordActivity2;
import com.solrotra.solrotra.LoginActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The SMS code for a registered phone (ForgetPasswordActivity) leads to setting a new password (ChangePasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void theVerifiedPhoneSetsANewPasswordAndIsLoggedOut() throws Exception {
        String phone = Legacy.newPhone();
        // The returned objectId is kept to check both the logout and the later login with the new
        // password.
        String id = Legacy.user(phone, "old-pass1");
        // logged out, as the forgetful user is: the phone's account is found and a code is sent to it
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.verify_phone)).setText(phone);
        forget.findViewById(R.id.send_code).performClick();
        // The code is read while still logged out, so the send step runs the way it does for a
        // user who cannot log in.
        String code = Legacy.sentCode(phone);
        Legacy.logIn(phone, "old-pass1"); // the password screen sets the password of the logged-in user
        ((EditText) forget.findViewById(R.id.verify_code)).setText(code);
        forget.findViewById(R.id.confirm_btn).performClick();
        // A matching code must start ChangePasswordActivity. The recorded intent is then used to
        // build that screen.
        Intent next = AppTestSupport.started(ChangePasswordActivity.class);

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.new_password)).setText("newpass12");
        ((EditText) change.findViewById(R.id.confirm_password)).setText("newpass12");
        change.findViewById(R.id.confirm_btn).performClick();
        // Success must start MainActivity with the history extra "changepassword".
        assertEquals("changepassword", AppTestSupport.started(MainActivity.class).getStringExtra("history"));
        // Passes when no one is logged in, or when the current user is not the one whose password
        // changed.
        assertTrue("logged out", ParseUser.getCurrentUser() == null || !id.equals(ParseUser.getCurrentUser().getObjectId()));
        // Logs in directly against the server's /parse/login REST endpoint, with the phone as
        // username. Getting the same objectId back proves the server stored the new password.
        assertEquals(id, AppTestSupport.http("GET", com.solrotra.solrotra.dev2.common.Config.serverUrl()
                + "/parse/login?username=" + phone + "&password=newpass12", null, true).getString("objectId"));
    }

    /** The login screen's "forgot" opens the support page, whose QR code a long press saves to Download. */
    @Test
    public void theSupportQrCodeIsSavedOnALongPress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_btn).performClick();
        Intent support = AppTestSupport.started(ForgetPasswordActivity2.class);
        // The permission is granted before the screen is built, because the save writes to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ForgetPasswordActivity2 screen = Robolectric.buildActivity(ForgetPasswordActivity2.class, support).setup().get();
        screen.findViewById(R.id.image).performLongClick();
        // The file name is fixed by the screen. A length above zero shows that image bytes were
        // written.
        File saved = new File(Environment.getExternalStorageDirectory() + "/Download", "千职鹤客服.jpg");
        assertTrue(saved.length() > 0);
    }
}
