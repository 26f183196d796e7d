package com.solrotra.solrotra.common.http;

import com.solrotra.core.rxhttp.request.exception.ExceptionHandle;

/**
 * Full callback of a request: onStart; then onSuccess (server reports success), onFailed (server
 * reports a failure) or onError (no answer could be read); then onFinish in every case.
 */
public abstract class ResponseListener<T> {

    public void onStart() {
    }

    public abstract void onSuccess(int code, T data);

    public void onFailed(int code, String msg) {
    }

    public void onError(ExceptionHandle e) {
    }

    public void onFinish() {
    }
}
