/*
 * Shows a layout either as a view added over an Activity's decor view or inside a centered Dialog;
 * isDialog() chooses which. mOptions must be assigned before initViews runs, because initViews
 * reads it. A subclass sets it, then calls initViews and initAnim before any show. In view mode,
 * show adds rootView and plays the enter animation, while dismiss plays the exit animation and
 * posts removal to the decor view; the removal resets isShowing and dismissing and notifies
 * onDismissListener. In dialog mode, show and dismiss delegate to mDialog, whose dismiss callback
 * notifies the same listener.
 */
package com.solrotra.common.widget.dialogpopupview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.solrotra.common.R;
import com.solrotra.common.utils.LogUtils;

@SuppressWarnings("ALL")
public class BasePopupView {

    private Context context;
    /**
     * Set when dismiss starts and cleared by the posted removal. While set, a second dismiss
     * returns early instead of restarting the exit animation.
     */
    private boolean dismissing;

    /**
     * Covers the gap between show() and the view actually having a parent; cleared by the posted
     * removal.
     */
    private boolean isShowing;
    private ViewGroup dialogView;
    private ViewGroup rootView;
    protected ViewGroup contentContainer;
    private Animation inAnim, outAnim;

    // Dialog
    private Dialog mDialog;

    // Touching the blank area above the content dismisses the popup
    private final View.OnTouchListener onCancelableTouchListener = (v, event) -> {
        // Compares screen coordinates, where location[1] is the container's top edge on screen.
        // Example: with the container top at 1200px, a press at rawY 500 dismisses and a press at
        // 1300 does not. Returning false lets the touch continue to other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float y = event.getY();
            float rawY = event.getRawY();
            int[] location = new int[2];
            contentContainer.getLocationOnScreen(location);
            int bottom = location[1];
            LogUtils.d((rawY > bottom) + " \u70b9\u51fb\u7684\u4f4d\u7f6e= " + rawY + "\uff1b\u7a7a\u767d\u5e95\u90e8= " + bottom);
            if (BasePopupView.this.mOptions.cancelable) {
                if (rawY < bottom) {
                    dismiss();
                }
            }
        }
        return false;
    };


    protected Options mOptions;
    protected View clickView;

    /**
     * show(View, boolean) sets this and it stays set, so it also controls the exit animation of
     * later dismisses.
     */
    private boolean isAnim = true;

    /**
     * Only initAnim reads this, so a subclass must change it before that call.
     */
    protected int animGravity = Gravity.BOTTOM;

    public BasePopupView(Context context) {
        this.context = context;
    }

    protected void initViews() {

        // The content sits at the bottom, spans the full width and is as tall as its children.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .WRAP_CONTENT, Gravity.BOTTOM);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isDialog()) {
            dialogView = (ViewGroup) inflater.inflate(R.layout.layout_base_popup_view, null, false);
            dialogView.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = dialogView.findViewById(R.id.content_container);
            // These margins are in pixels, not density-independent units.
            contentParams.leftMargin = 30;
            contentParams.rightMargin = 30;
            contentContainer.setLayoutParams(contentParams);
            createDialog();
            // Clicking anywhere on the dialog's root, including the transparent area, dismisses
            // it when the options allow cancelling.
            dialogView.setOnClickListener(v -> {
                if (mOptions.cancelable) {
                    dismiss();
                }
            });
        } else {
            // Defaults to the Activity's decor view, so context must be an Activity when no
            // container is given.
            if (mOptions.decorView == null)
                mOptions.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            // Inflating with the parent but without attaching gives layout params suited to the
            // decor view; show() attaches the view later.
            rootView = (ViewGroup) inflater.inflate(R.layout.layout_base_popup_view, mOptions.decorView, false);
            rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // -1 keeps the layout's own background.
            if (mOptions.outSideColor != -1) {
                rootView.setBackgroundColor(mOptions.outSideColor);
            }
            contentContainer = rootView.findViewById(R.id.content_container);
            contentContainer.setLayoutParams(contentParams);
        }
        // Runs after both branches, so whichever root exists becomes focusable and handles the
        // back key.
        setKeyBackCancelable(true);
        // A listener in the options replaces one set earlier; a null one leaves the earlier
        // listener in place.
        if (mOptions.onDismissListener != null) {
            this.onDismissListener = mOptions.onDismissListener;
        }
    }

    protected void initEvents() {
    }

    protected void initAnim() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    public void show(View view, boolean isAnim) {
        clickView = view;
        this.isAnim = isAnim;
        show();
    }

    public void show(boolean isAnim) {
        show(null, isAnim);
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (isDialog()) {
            showDialog();
            return;
        }
        // Repeat calls do nothing while the popup is shown or while a removal is still pending.
        if (isShowing()) return;
        isShowing = true;
        onAttached(rootView);
        // Focus lets the root receive key events for the back-key listener.
        rootView.requestFocus();
    }

    private void onAttached(View v) {
        mOptions.decorView.addView(v);
        if (isAnim) {
            contentContainer.startAnimation(inAnim);
        }
    }

    public boolean isShowing() {
        // Always false in dialog mode; use getDialog() to inspect the Dialog itself.
        if (isDialog()) return false;
        return rootView.getParent() != null || isShowing;
    }

    public void dismiss() {
        if (isDialog()) {
            dismissDialog();
        } else {
            if (dismissing) {
                return;
            }
            // With animation on, removal waits for the exit animation to end; with it off, removal
            // is posted right away.
            if (isAnim) {
                outAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismissImmediately();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                contentContainer.startAnimation(outAnim);
            } else {
                dismissImmediately();
            }
            // Set after the work has started. Because removal is posted, this still happens before
            // the reset in dismissImmediately.
            dismissing = true;

        }
    }

    public void dismissImmediately() {
        // Removal and the state reset run later on the decor view's queue, not during this call,
        // so isShowing stays true until then. Calling this method directly skips the dismissing
        // check.
        mOptions.decorView.post(() -> {
            mOptions.decorView.removeView(rootView);
            isShowing = false;
            dismissing = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(BasePopupView.this);
            }
        });
    }


    /**
     * Loads the enter and exit animations for the current gravity
     */
    private Animation getInAnimation() {
        // AnimateUtils picks the resource from animGravity and the direction flag, which is true
        // for entering.
        int res = AnimateUtils.getAnimationResource(animGravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    private Animation getOutAnimation() {
        int res = AnimateUtils.getAnimationResource(animGravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on key down. In dialog mode isShowing() is false, so the key is left
            // unhandled here.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowing()) {
                    dismiss();
                    // consume the back key so it is not passed on
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Whether the back key dismisses the popup
     */
    public void setKeyBackCancelable(boolean isCancelable) {
        // Requires initViews to have created the chosen root first.
        ViewGroup view = isDialog() ? dialogView : rootView;
        view.setFocusable(isCancelable);
        view.setFocusableInTouchMode(isCancelable);
        if (isCancelable) {
            view.setOnKeyListener(onKeyBackListener);
        } else {
            view.setOnKeyListener(null);
        }
    }

    /**
     * Whether touching outside the content dismisses the popup
     */
    protected BasePopupView setOutSideCancelable(boolean isCancelable) {
        // Only view mode has a rootView. In dialog mode this does nothing and the Dialog's
        // cancelable setting applies instead.
        if (rootView != null) {
            View view = rootView.findViewById(R.id.outmost_container);
            if (isCancelable) {
                view.setOnTouchListener(onCancelableTouchListener);
            } else {
                view.setOnTouchListener(null);
            }
        }
        return this;
    }

    private OnDismissListener onDismissListener;

    public BasePopupView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void setDialogOutSideCancelable() {
        // Does nothing until createDialog has created mDialog.
        if (mDialog != null) {
            mDialog.setCancelable(mOptions.cancelable);
        }
    }

    public View findViewById(int res) {
        // Searches only inside the content container, so views elsewhere in the root are not
        // found.
        return contentContainer.findViewById(res);
    }

    // ---------------------------------  Dialog  --------------------------------- //
    public boolean isDialog() {
        // The base class always uses view mode; subclasses override this to choose.
        return false;
    }

    public void createDialog() {
        // dialogView is created in initViews, so this only has an effect when called from there.
        if (dialogView == null)
            return;
        mDialog = new Dialog(context, R.style.custom_dialog2);
        mDialog.setCancelable(mOptions.cancelable);
        mDialog.setContentView(dialogView);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // Reads onDismissListener at dismiss time, so a listener set after the dialog was created
        // still fires.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePopupView.this);
                }
            }
        });
    }

    private void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
