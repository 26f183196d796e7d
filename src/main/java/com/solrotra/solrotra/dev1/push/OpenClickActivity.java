/*
 * Screen opened from a notification tap. It reads the push payload from the intent, shows its id,
 * title, content, extras and channel name as plain text, and reports the open to JPush with the
 * message id and channel code. The payload is looked for first in the intent's data URI, then in
 * the JMessageExtra extra.
 */
package com.solrotra.solrotra.dev1.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.solrotra.solrotra.dev2.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理用户点击通知后打开的页面；
 * 解析并显示 Push 消息内容，同时上报通知打开事件
 */

public class OpenClickActivity extends BaseActivity {
    private static final String TAG = "OpenClickActivity";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView(View) 不会触发 initView，需先创建 mTextView
        initView();
        // Passing a View skips BaseActivity's layout-id hook, so no ButterKnife binding is made
        // and mUnbinder stays null.
        setContentView(mTextView);
    }

    @Override
    protected void initView() {
        mTextView = new TextView(this);
        handleOpenClick();
    }

    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");
        String data = null;
        //获取用户点击通知栏时 Push 消息
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        // The extra is read only when the URI gave nothing, so a non-empty URI wins even if it is
        // not valid JSON.
        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null)
                data = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.d(TAG, "msg content is " + data);
        // With no payload the text view stays empty and no open is reported.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(data);
            // The opt getters do not throw: missing strings become empty and a missing rom_type
            // becomes 0, which getPushSDKName names jpush.
            String msgId = resultObject.optString(KEY_MSGID);
            // The cast keeps only the low eight bits, so 258 becomes 2.
            byte whichPushSDK = (byte) resultObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = resultObject.optString(KEY_TITLE);
            String content = resultObject.optString(KEY_CONTENT);
            String extras = resultObject.optString(KEY_EXTRAS);

            String toastMsg = "msgId:" + String.valueOf(msgId) + "\n" +
                    "title:" + String.valueOf(title) + "\n" +
                    "content:" + String.valueOf(content) + "\n" +
                    "extras:" + String.valueOf(extras) + "\n" +
                    "platform:" + getPushSDKName(whichPushSDK);
            mTextView.setText(toastMsg);

            // Reached only after a successful parse; a JSONException skips both the text and the
            // report.
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);

        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
    }

    // 根据 Rom 类型返回推送通道名称，未知类型按 jpush 处理
    private String getPushSDKName(byte whichPushSDK) {
        String name;
        // Code 7 has no case and goes to the default, as do codes below 0 and above 8.
        switch (whichPushSDK) {
            case 0:
                name = "jpush";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
                break;
        }
        return name;
    }

}
