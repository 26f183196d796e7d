// Stand-in for vivo push's OpenClientPushMessageReceiver (not served by any registry): the receiver the app extends.
// A broadcast carrying "regId" becomes onReceiveRegId; one carrying "title"/"content" becomes
// onNotificationMessageClicked.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String regId = intent.getStringExtra("regId");
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        if (intent.hasExtra("content") || intent.hasExtra("title")) {
            UPSNotificationMessage message = new UPSNotificationMessage();
            message.setTitle(intent.getStringExtra("title"));
            message.setContent(intent.getStringExtra("content"));
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract void onReceiveRegId(Context context, String regId);

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
