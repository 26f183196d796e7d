package com.solrotra.solrotra.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * All behaviour comes from WXCallbackActivity. The WeChat SDK finds this class by its name inside
 * the wxapi package.
 */
public class WXEntryActivity extends WXCallbackActivity {

}
