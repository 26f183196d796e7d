/*
 * Runs the two-step registration that follows a WeChat sign-in. The success test gets a real
 * access_token and openid from the server's wechatLoginNew endpoint and passes them through both
 * screens. It then checks the stored account: name, gender, free occupation, a future membership
 * expiry, one Registration record and the WeChat link in authData. Two failure tests submit the
 * second screen without an access token, or for a phone already registered. Each expects an error
 * text and no started activity.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;
import com.solrotra.solrotra.LoginActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.WeChatRegisterActivity;
import com.solrotra.solrotra.WeChatRegisterActivity2;
import com.solrotra.solrotra.dev2.common.Config;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Registering after a WeChat sign-in: the phone and its SMS code, then name, gender, password and source. */
@RunWith(RobolectricTestRunner.class)
public class WeChatRegisterTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void aVerifiedPhoneBecomesAnAccountWithADayOfMembership() throws Exception {
        String free = Legacy.freeOccupation();
        String phone = Legacy.newPhone();
        // the ids that WeChat's sign-in (the server's stand-in) gives for a new WeChat account
        JSONObject wx = AppTestSupport.http("POST", Config.serverUrl() + "/qzhv1.7/wechatLoginNew?code="
                + AppTestSupport.unique("wx"), null, false).getJSONObject("data");
        // The first screen reads these two extras and must forward the openid to the second
        // screen, as checked below.
        Intent start = new Intent().putExtra("access_token", wx.getString("access_token")).putExtra("openid", wx.getString("openid"));
        WeChatRegisterActivity first = Robolectric.buildActivity(WeChatRegisterActivity.class, start).setup().get();
        ((EditText) first.findViewById(R.id.edit_acc)).setText(phone);
        first.findViewById(R.id.get_code).performClick();
        ((EditText) first.findViewById(R.id.edit_code)).setText(Legacy.sentCode(phone));
        // As in RegisterTest, the SMS code sent to the phone is read back and entered before
        // moving on.
        first.findViewById(R.id.next_btn).performClick();
        Intent next = AppTestSupport.started(WeChatRegisterActivity2.class);
        assertEquals(phone, next.getStringExtra("phone"));
        assertEquals(wx.getString("openid"), next.getStringExtra("openid"));

        // after the WeChat sign-in the app holds a saved (anonymous) user, which this step turns into the account
        ParseUser.getCurrentUser().save();
        WeChatRegisterActivity2 second = Robolectric.buildActivity(WeChatRegisterActivity2.class, next).setup().get();
        Legacy.register(second, "小红");

        // On success this flow starts LoginActivity with the phone, while the plain registration
        // test expects its screen to finish.
        assertEquals(phone, AppTestSupport.started(LoginActivity.class).getStringExtra("phone"));
        JSONObject user = Legacy.storedUser(phone);
        assertEquals("小红", user.getString("Name"));
        assertEquals("F", user.getString("Gender"));
        assertEquals(free, user.getJSONArray("jobsOwned").getString(0));
        // Parse stores dates as objects with an "iso" string. Parsing it as an Instant and
        // comparing it with now shows a membership was granted.
        assertTrue("a day of membership", java.time.Instant.parse(user.getJSONObject("membershipExpiration")
                .getString("iso")).isAfter(java.time.Instant.now()));
        assertEquals(1, Legacy.find("UserActivity", RegisterTest.registration(user)).length());
        // The account's authData.wechat.id must equal the openid from sign-in, which proves the
        // link was made.
        assertEquals("linked to the WeChat account", wx.getString("openid"), user.getJSONObject("authData").getJSONObject("wechat").getString("id"));
    }

    @Test
    public void aWeChatLinkThatFailsShowsTheErrorAndNoSuccess() throws Exception {
        Legacy.freeOccupation();
        String phone = Legacy.newPhone();
        // The current user is saved as in the success path, so only the missing token differs.
        ParseUser.getCurrentUser().save();
        // no WeChat access token came with the screen, so there is nothing to link
        WeChatRegisterActivity2 second = Robolectric.buildActivity(WeChatRegisterActivity2.class,
                new Intent().putExtra("phone", phone)).setup().get();
        Legacy.register(second, "小红");

        TextView error = second.findViewById(R.id.error_text);
        AppTestSupport.await("the error", () -> error.getText().toString().contains("微信绑定失败"));
        // getNextStartedActivity returns null when nothing was started, so no success screen
        // opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A failed link must leave no Registration record for the stored user.
        assertEquals(0, Legacy.find("UserActivity", RegisterTest.registration(Legacy.storedUser(phone))).length());
    }

    @Test
    public void aPhoneTakenMeanwhileShowsTheErrorAndNoSuccess() throws Exception {
        Legacy.freeOccupation();
        String phone = Legacy.newPhone();
        // Registering the phone first is what makes submission fail. The token and openid extras
        // below are present, so the link step is not the cause.
        Legacy.user(phone, "secret-1");
        ParseUser.getCurrentUser().save();
        Intent next = new Intent().putExtra("phone", phone).putExtra("access_token", "token-1").putExtra("openid", "open-1");
        WeChatRegisterActivity2 second = Robolectric.buildActivity(WeChatRegisterActivity2.class, next).setup().get();
        Legacy.register(second, "小红");

        TextView error = second.findViewById(R.id.error_text);
        // Polls because the duplicate is found only after a server round trip.
        AppTestSupport.await("the error", () -> error.getText().toString().contains("您的手机号码已注册"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
