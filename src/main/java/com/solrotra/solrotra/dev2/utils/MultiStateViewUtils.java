/*
 * Drives a MultiStateView, with an optional SwipeRefreshLayout, through loading, content, empty
 * and error states. getNetworkData checks that both views share an Activity context, then shows
 * ERROR when offline or LOADING with a timeout that falls back to ERROR. The caller's request
 * should call setContentView or setEmptyView before that timeout. Each setter also stops the
 * refresh indicator, and initMsv makes the retry button restart loading.
 */
package com.solrotra.solrotra.dev2.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;

public class MultiStateViewUtils {

    public static void getNetworkData(final MultiStateView msv, final SwipeRefreshLayout srl) {

        // 两个控件必须处于同一个页面
        if (srl != null && srl.getContext() != msv.getContext()) {
            throw new IllegalArgumentException("两个控件必须在同一个页面");
        }

        // 必须要处于某个Activity中
        Activity activity = null;
        if (msv.getContext() instanceof Activity) {
            activity = (Activity) msv.getContext();
        }
        if (activity == null) {
            throw new IllegalArgumentException("控件必须在Activity中");
        }

        // 判断网络（关闭网络，直接设置错误视图）
        if (!NetworkUtils.isConnected()) {
            setErrorView(msv, srl);
        } else {
            msv.setViewState(MultiStateView.ViewState.LOADING);
            // 超时后仍在加载则显示错误视图
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timeout always fires after HTTP_TIMEOUT milliseconds; only a view still
                    // in LOADING is changed.
                    if (msv.getViewState() == MultiStateView.ViewState.LOADING) {
                        setErrorView(msv, srl);
                    }
                }
            }, SolrotraApi.ApiConfig.HTTP_TIMEOUT);
        }
    }

    /**
     * 设置错误视图
     */
    public static void setErrorView(MultiStateView msv, SwipeRefreshLayout srl) {
        LogUtils.d("出错视图");
        msv.setViewState(MultiStateView.ViewState.ERROR);
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    /**
     * 内容
     */
    public static void setContentView(MultiStateView msv, SwipeRefreshLayout srl) {
        msv.setViewState(MultiStateView.ViewState.CONTENT);
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    public static void setEmptyView(MultiStateView msv, SwipeRefreshLayout srl) {
        msv.setViewState(MultiStateView.ViewState.EMPTY);
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    public static void initMsv(final MultiStateView msv, final ErrorClickListener listener) {
        // The error layout needs a view with id bt_retry; otherwise findViewById returns null and
        // setting the listener throws.
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 可以进行请求
                msv.setViewState(MultiStateView.ViewState.LOADING);

                // LOADING is set before the listener runs, and this path schedules no timeout of
                // its own.
                listener.onClick();

            }
        });
    }

    public interface ErrorClickListener {
        void onClick();
    }

}
