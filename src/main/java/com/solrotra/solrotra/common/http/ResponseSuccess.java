package com.solrotra.solrotra.common.http;

import android.util.Log;

/**
 * Callback of a request whose caller needs only the successful answer: onSuccess with the code
 * and data, onFailed (by default only logged) otherwise.
 */
public abstract class ResponseSuccess<T> {

    public void onStart() {
    }

    public abstract void onSuccess(int code, T data);

    public void onFailed(int code, String msg) {
        Log.w("SolrotraApi", "请求失败 code= " + code + " msg= " + msg);
    }
}
