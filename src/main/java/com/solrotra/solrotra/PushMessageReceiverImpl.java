/*
 * Receives push callbacks from the push SDK's OpenClientPushMessageReceiver. It does nothing with
 * a registration id, and only logs a clicked notification's content under the "DEBUG" tag.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String s) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Log.d("DEBUG", "Vivo Message Received : " + message.getContent());
    }
}
