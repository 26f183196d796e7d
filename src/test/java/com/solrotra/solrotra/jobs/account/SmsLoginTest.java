/*
 * Drives SMS login through Robolectric: helpers open the SMS login screen and request a code, read
 * the newest code the server stored for a phone, and type it into the four code boxes, and both
 * tests chain them. The first test covers the agreement prompt, the phone-length check and the
 * resend cooldown, then checks that a phone without an account ends on the profile screen with its
 * user id and login flag stored. The second checks the wrong-code counter's messages, then checks
 * that an existing user lands on the main screen with the counter back at 0.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.VerifyCodeActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev3.activity.GetUserInfoActivity;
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

import java.net.URLEncoder;
import java.util.Random;

/** Logging in with a phone number and the code the server sends to it (SmsVerifyLoginActivity, VerifyCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    /**
     * Paired with tearDown, so every test runs between Account.boot and Account.reset.
     */
    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    static String newPhone() {
        // Eleven digits: "139" plus the random int zero-padded to eight, e.g. 4521 gives
        // "13900004521"; nextInt(100000000) stays below 10^8, so the padding never grows past
        // eight digits.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** The code the server sent to the phone (its log stands for the phone's inbox; the test reads its store). */
    static String sentCode(String phone) {
        try {
            // Newest first and limited to one row, so after several requests only the latest code
            // for this phone is read; the where filter is JSON, URL-encoded.
            JSONArray r = AppTestSupport.parse("GET", "/classes/SmsCode?order=-createdAt&limit=1&where="
                    + URLEncoder.encode(new JSONObject().put("phone", phone).toString(), "UTF-8"), null).getJSONArray("results");
            // With no stored code, getJSONObject(0) throws and the catch turns that into a failed
            // test.
            return r.getJSONObject(0).getString("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types the phone on the SMS login screen and asks for a code; returns the code screen it opens. */
    static VerifyCodeActivity askCode(String phone) {
        // The privacy box is ticked before the tap, because the first test shows an unticked box
        // only brings up the agreement prompt.
        SmsVerifyLoginActivity screen = Robolectric.buildActivity(SmsVerifyLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_input)).setText(phone);
        ((CheckBox) screen.findViewById(R.id.privacy_checkbox)).setChecked(true);
        screen.findViewById(R.id.next_btn).performClick();
        return Account.follow(VerifyCodeActivity.class);
    }

    /**
     * Precondition: code has at least four characters, otherwise substring throws; any characters
     * past the fourth are ignored.
     */
    static void enter(VerifyCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.code_4)).setText("");
        int[] boxes = {R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4};
        // Boxes are filled in order 1 to 4, one character each, so the fourth box always gets its
        // digit last.
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void aNewPhoneLogsInAndIsAskedForItsProfile() {
        String phone = newPhone();
        SmsVerifyLoginActivity screen = Robolectric.buildActivity(SmsVerifyLoginActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.phone_input);
        input.setText(phone);
        // The agreement is still unticked here, so the tap only shows the privacy prompt.
        screen.findViewById(R.id.next_btn).performClick();
        assertEquals("agreement not ticked: its prompt shows", View.VISIBLE, screen.findViewById(R.id.privacy).getVisibility());
        ((CheckBox) screen.findViewById(R.id.privacy_checkbox)).setChecked(true);
        // Dropping the first character leaves ten digits, which must not start the code screen.
        input.setText(phone.substring(1));
        screen.findViewById(R.id.next_btn).performClick();
        // getNextStartedActivity pops the queue and returns null only when it is empty, so neither
        // of the two taps started a screen.
        assertNull("ten digits: no code asked", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        input.setText(phone);
        screen.findViewById(R.id.next_btn).performClick();
        Intent codeScreen = AppTestSupport.started(VerifyCodeActivity.class);
        assertEquals(phone, codeScreen.getStringExtra("phone_no"));
        // The code screen is built from the intent the tap produced, so it receives the phone_no
        // extra.
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, codeScreen).setup().get();

        // within the 60-second window a second tap sends nothing and reopens the code screen counting down
        screen.findViewById(R.id.next_btn).performClick();
        assertTrue(AppTestSupport.started(VerifyCodeActivity.class).getBooleanExtra("cooldown", false));

        // The second tap sent no code, so the newest stored code is the one from the first
        // request.
        enter(verify, sentCode(phone));
        AppTestSupport.started(GetUserInfoActivity.class);
        assertEquals(phone, ParseUser.getCurrentUser().getUsername());
        // The saved userId must match the Parse session's objectId.
        assertEquals(ParseUser.getCurrentUser().getObjectId(), SPStaticUtils.getString("userId"));
        assertTrue(SPStaticUtils.getBoolean("loggedIn"));
    }

    @Test
    public void wrongCodesAreCountedAndACompleteProfileLandsOnTheMainScreen() {
        String phone = newPhone();
        // Creates an existing account for the phone; its id is compared with the session at the
        // end.
        String id = Account.user(phone, "pw-123456", null);
        VerifyCodeActivity verify = askCode(phone);
        String code = sentCode(phone);
        // Adds 1 modulo 10000 and pads to four digits, so it always differs from the real code:
        // "0420" gives "0421", "9999" gives "0000".
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        TextView error = verify.findViewById(R.id.error_text);

        enter(verify, wrong);
        AppTestSupport.await("the message", () -> "验证码错误，请重新输入".contentEquals(error.getText()));
        // A single wrong code raises the stored counter from 0 to 1.
        assertEquals(1, SPStaticUtils.getInt(VerifyCodeActivity.VERIFYCODE_ERROR_COUNT));
        // Presetting the counter to 3 reaches the next message without typing more wrong codes;
        // presetting it to 15 later does the same for the third message.
        SPStaticUtils.put(VerifyCodeActivity.VERIFYCODE_ERROR_COUNT, 3);
        enter(verify, wrong);
        AppTestSupport.await("the message", () -> "错误次数太多，请稍后重试".contentEquals(error.getText()));
        SPStaticUtils.put(VerifyCodeActivity.VERIFYCODE_ERROR_COUNT, 15);
        enter(verify, wrong);
        AppTestSupport.await("the message", () -> "访问太频繁，请稍后再试".contentEquals(error.getText()));

        // The right code still works after the errors, and it clears the counter to 0.
        enter(verify, code);
        AppTestSupport.started(MainActivity.class);
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
        assertEquals(0, SPStaticUtils.getInt(VerifyCodeActivity.VERIFYCODE_ERROR_COUNT));
    }
}
