package com.solrotra.common.widget.dialogpopupview;

import android.content.Context;
import android.view.ViewGroup;

public class Options {

    public Context context;
    // Container the popup is attached to; defaults to the activity's decor view
    public ViewGroup decorView;
    // Whether to extend the content by the navigation bar height
    public boolean isAdapterNavBar = true;
    /**
     * Required. This layout is inflated into the content container.
     */
    public int layoutRes;
    public CustomViewListener customViewListener;

    //-----------------------------------------   popup options ---------------------------------------
    public boolean isDialog;
    public static final int TYPE_PICKER_OPTIONS = 0x01;

    public OnDismissListener onDismissListener;
    /**
     * -1 keeps the layout's own background outside the content.
     */
    public int outSideColor = -1;
    /**
     * Governs outside-touch dismissal in both modes, and cancelling in dialog mode.
     */
    public boolean cancelable = true;
    //-----------------------------------------   popup options ---------------------------------------

    public boolean isRestoreItem = false;
    public boolean isAlphaGradient = false;
}
