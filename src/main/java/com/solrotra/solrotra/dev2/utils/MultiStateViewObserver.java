/*
 * Turns a connectivity result into an error or a timeout on a MultiStateView. False sets ERROR at
 * once and stops the refresh indicator. True schedules a check after the HTTP timeout that does
 * the same only if the view is still LOADING, so a view already showing content or empty is left
 * alone.
 */
package com.solrotra.solrotra.dev2.utils;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.common.widget.MultiStateView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

final class MultiStateViewObserver implements SingleObserver<Boolean> {

    final MultiStateView msv;
    final SwipeRefreshLayout srl;


    MultiStateViewObserver(MultiStateView msv, SwipeRefreshLayout srl){
        this.msv = msv;
        this.srl = srl;
    }


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        if (aBoolean) {
            // new Handler() binds to the current thread's Looper, so onSuccess must be delivered
            // on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (msv.getViewState() == MultiStateView.ViewState.LOADING) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                    }
                }
            }, SolrotraApi.ApiConfig.HTTP_TIMEOUT);

        } else {
            msv.setViewState(MultiStateView.ViewState.ERROR);
            if (srl != null) {
                srl.setRefreshing(false);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
