/*
 * Emits whether the device is connected as a single Boolean and never signals an error; the log
 * shows which thread ran the subscription.
 */
package com.solrotra.solrotra.dev2.utils;

import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.common.utils.LogUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class NetworkCheckSubscriber implements SingleOnSubscribe<Boolean> {
    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {

        LogUtils.d("执行异步判断网络= " + Thread.currentThread().getName());
        if(NetworkUtils.isConnected()) {
            emitter.onSuccess(true);
        }else {
            emitter.onSuccess(false);
        }
    }
}
