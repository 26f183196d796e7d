package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * B5: WeChat login. No WeChat app exists here: the button makes the SDK's authorisation request, and WeChat's answer
 * (given to WXEntryActivity as WeChat would) is handed on to the login screen, which sends its code to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class B5WeChatLoginTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void theAuthorisationCodeReachesTheLoginScreen() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("solrotra", 0);
        ActivityController<SmsVerifyLoginActivity> login = Robolectric.buildActivity(SmsVerifyLoginActivity.class).setup();
        login.get().findViewById(R.id.wechat_btn).performClick();
        assertEquals("sms", sp.getString("wechat_source", ""));
        login.pause();

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(denied);
        assertFalse(sp.getBoolean("wechat_login", false));
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "code-1";
        entry.onResp(granted);
        assertTrue(sp.getBoolean("wechat_login", false));
        assertEquals("code-1", sp.getString("wechat_resp_token", ""));
        assertTrue(entry.isFinishing());

        login.resume();
        assertFalse("the login screen took the code", sp.getBoolean("wechat_login", true));
    }
}
