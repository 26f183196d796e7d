package com.solrotra.solrotra.dev2.utils.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrotra.common.utils.LogUtils;

/**
 * Receiver of the app's local login broadcast (action
 * "com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH", the logged-in ParseUser in the extra
 * Config.SP_PARSE_USER). Screens subclass it to refresh their user.
 */
public class LocalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.v("本地广播= " + intent.getAction());
    }
}
