package com.solrotra.solrotra.common.http;

/**
 * Callback of a request that always ends in onFinish: the answer's code, its data (null when the
 * request failed or the answer had none) and its message.
 */
public abstract class ResponseFinish<T> {

    public void onStart() {
    }

    public abstract void onFinish(int code, T data, String msg);
}
