package com.solrotra.solrotra.wxapi;

import android.content.SharedPreferences;

import com.solrotra.solrotra.dev2.common.Config;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * All behaviour comes from WXCallbackActivity. The WeChat SDK finds this class by its name inside
 * the wxapi package. A granted WeChat login hands its code on to the login screens, which read
 * wechat_login and wechat_resp_token when they resume.
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SharedPreferences.Editor editor = getSharedPreferences(Config.SP_NAME, MODE_PRIVATE).edit();
            editor.putBoolean("wechat_login", true);
            editor.putString("wechat_resp_token", ((SendAuth.Resp) resp).code);
            editor.commit();
        }
        super.onResp(resp);
    }
}
