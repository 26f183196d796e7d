// Stand-in for JPush's JPushMessageReceiver (not served by any registry): the receiver the app extends. A broadcast
// with action cn.jpush.android.intent.NOTIFICATION_OPENED (extras msgId, title, content, extras) becomes an
// onNotifyMessageOpened call.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra("msgId");
        message.notificationTitle = intent.getStringExtra("title");
        message.notificationContent = intent.getStringExtra("content");
        String extras = intent.getStringExtra("extras");
        if (extras != null) {
            message.notificationExtras = extras;
        }
        onNotifyMessageOpened(context, message);
    }

    /** A notification was tapped. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
