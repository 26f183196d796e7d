package com.solrotra.solrotra.common.http;

import android.util.Log;

/**
 * Callback of a request: onStart before it is sent, then onSuccess with the answer's code and
 * data when the server reports success, or onFailed with a code and message otherwise (a
 * negative code when no answer could be read).
 */
public abstract class ResponseSolrotra<T> {

    public void onStart() {
    }

    public abstract void onSuccess(int code, T data);

    public void onFailed(int code, String msg) {
        Log.w("SolrotraApi", "请求失败 code= " + code + " msg= " + msg);
    }
}
