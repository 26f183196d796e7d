/*
 * Collects popup settings through chained setters, each writing one field of a single Options
 * object and returning the builder itself. build() hands that same Options instance to a new
 * BottomPopupView.
 */
package com.solrotra.common.widget.dialogpopupview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 功能描述：ViewBuilder
 */
public class ViewBuilder {
    /**
     * Created once per builder and never replaced, so building twice from one builder passes the
     * same Options object to both views.
     */
    private Options mOptions = new Options();

    public ViewBuilder(Context c) {
        mOptions.context = c;
    }


    //设置弹框布局文件
    public ViewBuilder setLayoutRes(int layoutRes, CustomViewListener viewListener) {
        // The layout and its listener are always set together, so replacing the layout also
        // replaces the listener.
        mOptions.layoutRes = layoutRes;
        mOptions.customViewListener = viewListener;
        return this;
    }

    //点击外部是否需要消失
    public ViewBuilder setOutSideCancelable(boolean cancelable) {
        mOptions.cancelable = cancelable;
        return this;
    }

    //外部消失时的监听，提供操作弹框
    public ViewBuilder setOnDismissListener(OnDismissListener listener) {
        mOptions.onDismissListener = listener;
        return this;
    }

    //设置外部区域的背景颜色
    @Deprecated
    public ViewBuilder setBackgroundId(int outSideColor) {
        // Writes the same field as setOutSideColor, so whichever of the two is called last wins.
        mOptions.outSideColor = outSideColor;
        return this;
    }

    public ViewBuilder setOutSideColor(int outSideColor) {
        mOptions.outSideColor = outSideColor;
        return this;
    }

    //是否以DialogPopup模式展示，相当于模拟一个Dialog
    public ViewBuilder isDialog(boolean isDialog) {
        mOptions.isDialog = isDialog;
        return this;
    }

    //外部View设置
    public ViewBuilder setDecorView(ViewGroup decorView) {
        mOptions.decorView = decorView;
        return this;
    }

    public ViewBuilder isAlphaGradient(boolean isAlphaGradient) {
        mOptions.isAlphaGradient = isAlphaGradient;
        return this;
    }

    public ViewBuilder isRestoreItem(boolean isRestoreItem){
        mOptions.isRestoreItem = isRestoreItem;
        return this;
    }

    public <T>BottomPopupView<T> build() {
        return new BottomPopupView<T>(mOptions);
    }
}
