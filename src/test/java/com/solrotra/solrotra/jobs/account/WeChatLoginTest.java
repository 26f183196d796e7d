package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.VerifyCodeActivity;
import com.solrotra.solrotra.WeChatLinkActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;
import com.solrotra.solrotra.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * WeChat login. No WeChat app exists here: the button makes the SDK's authorisation request, and WeChat's answer
 * (given to WXEntryActivity as WeChat would) is handed on to the login screen, which sends its code to the server. The
 * code names the WeChat account (the server's WeChat sign-in stand-in): its first login links it to a phone's account
 * by SMS code, the next one logs straight into that account.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    /** Taps the login screen's WeChat button; WeChat then answers WXEntryActivity with the code, and the screen resumes. */
    private static WXEntryActivity weChat(String code, boolean denyFirst) {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("solrotra", 0);
        ActivityController<SmsVerifyLoginActivity> login = Robolectric.buildActivity(SmsVerifyLoginActivity.class).setup();
        login.get().findViewById(R.id.wechat_btn).performClick();
        assertEquals("sms", sp.getString("wechat_source", ""));
        login.pause();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        if (denyFirst) {
            SendAuth.Resp denied = new SendAuth.Resp();
            denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            entry.onResp(denied);
            assertFalse(sp.getBoolean("wechat_login", false));
        }
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = code;
        entry.onResp(granted);
        assertEquals(code, sp.getString("wechat_resp_token", ""));
        login.resume();
        assertFalse("the login screen took the code", sp.getBoolean("wechat_login", true));
        return entry;
    }

    @Test
    public void aWeChatAccountIsLinkedToAPhoneByItsCodeThenLogsIntoThatAccount() throws Exception {
        String phone = SmsLoginTest.newPhone();
        String id = Account.user(phone, "pw-123456", new JSONObject().put("EducationLevel", "高中"));
        String account = AppTestSupport.unique("wx");
        assertTrue(weChat(account, true).isFinishing());

        WeChatLinkActivity link = Account.follow(WeChatLinkActivity.class);
        ((EditText) link.findViewById(R.id.phone_input)).setText(phone);
        link.findViewById(R.id.next_btn).performClick();
        VerifyCodeActivity verify = Account.follow(VerifyCodeActivity.class);
        SmsLoginTest.enter(verify, SmsLoginTest.sentCode(phone));
        AppTestSupport.started(MainActivity.class);
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
        AppTestSupport.await("the WeChat account linked", () -> {
            JSONObject u = AppTestSupport.parse("GET", "/users/" + id, null);
            return u.has("unionid") && u.optJSONObject("authData") != null && u.optJSONObject("authData").has("wechat");
        });

        ParseUser.logOut();
        weChat(account, false);
        AppTestSupport.await("logged into the linked account", () -> id.equals(ParseUser.getCurrentUser().getObjectId()));
        AppTestSupport.await("the login remembered", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("solrotra", 0).getBoolean("wechat", false));
    }
}
