/*
 * Handles a tapped push notification by reading its extras as JSON and saving the type and target
 * fields into the app's shared preferences under the keys below. Nothing else is done with them
 * here, so later readers of NOTIFICATION_TYPE and NOTIFICATION_TARGET see whatever the tapped
 * notifications last wrote.
 */
package com.solrotra.solrotra.dev1.push;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.solrotra.solrotra.dev2.common.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
    /**
     * Preference keys under which the tapped notification's type and target are stored.
     */
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NOTIFICATION_TARGET = "notification_target";

    /**
     * Target values a notification may carry; this class stores the target as given and compares
     * it with none of them.
     */
    public static final String TARGET_MY_QNA = "myqna";
    public static final String TARGET_QNA = "qna";
    public static final String TARGET_NEWS = "news";
    public static final String TARGET_H5 = "h5";

    public static final String TARGET_INTERVIEW = "interview";
    public static final String TARGET_JOB = "job";
    public static final String TARGET_OCCUPATION = "occupation";
    public static final String TARGET_PROFESSION = "profession";

    public static final String TARGET_MEMBERSHIP = "membership";
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    // 用户点击通知后，保存通知附加字段中的 type 与 target
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        String notificationExtras = notificationMessage.notificationExtras;
        sp = context.getSharedPreferences(Config.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        try {
            JSONObject jsonObject = new JSONObject(notificationExtras);
            if (jsonObject.has("type")) {
                editor.putString(NOTIFICATION_TYPE, jsonObject.getString("type"));
            }
            // Each key is written only when present, so a notification without a target leaves the
            // target saved earlier in place.
            if (jsonObject.has("target")) {
                editor.putString(NOTIFICATION_TARGET, jsonObject.getString("target"));
            }
            // commit writes synchronously; extras that are not valid JSON throw before this line,
            // so nothing is saved for them.
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
