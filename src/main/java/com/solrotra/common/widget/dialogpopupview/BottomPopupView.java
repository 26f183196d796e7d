/*
 * Concrete popup built from Options. The constructor stores the options and runs the setup
 * sequence, which inflates layoutRes into the content container. Options.isDialog chooses dialog
 * or view mode.
 */
package com.solrotra.common.widget.dialogpopupview;

import android.content.Context;
import android.view.LayoutInflater;

@SuppressWarnings("ALL")
public class BottomPopupView<T> extends BasePopupView {

    /**
     * The options are stored before initView because BasePopupView's setup reads mOptions.
     */
    public BottomPopupView(Options options) {
        super(options.context);
        this.mOptions = options;
        initView(options.context);
    }

    private void initView(Context context) {
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        initEvents();
        if (mOptions.customViewListener == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            mInflater.inflate(mOptions.layoutRes, contentContainer);
        } else {
            // inflate with a root returns that root, so the listener receives the content
            // container, not the inflated layout.
            mOptions.customViewListener.onLayout(
                    LayoutInflater.from(context).inflate(mOptions.layoutRes, contentContainer));
        }
        setOutSideCancelable(mOptions.cancelable);
        if (!isDialog() && mOptions.isAdapterNavBar) {
            // The first child is the inflated layout's root; only view mode pads it for the
            // navigation bar.
            BarUtils.adapterNavBar(contentContainer.getChildAt(0));
        }
    }

    @Override
    public boolean isDialog() {
        return mOptions.isDialog;
    }
}
