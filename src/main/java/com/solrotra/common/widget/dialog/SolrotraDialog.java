/*
 * Full-width modal dialog that shows an optional title, scrollable content, an icon and a close
 * button. Callers set fields through chainable setters and then call show(). refreshView copies
 * those fields onto the views during onCreate and again after every show(), so values changed
 * between shows appear on the next show. The only wired event is the close button, which dismisses
 * the dialog and then notifies onDialogListener.
 */
package com.solrotra.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solrotra.common.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SolrotraDialog extends Dialog {

    /**
     * May be null. It is read at click time, so it can be replaced while the dialog is open.
     */
    public OnDialogListener onDialogListener;

    private RoundedImageView riv_icon;
    private RoundedImageView riv_negtive;
    private TextView tv_title;
    private TextView tv_content;
    private ConstraintLayout cl_content;

    /**
     * -1 means unset. The close button then keeps its image from the layout, and the icon stays
     * hidden unless iconUrl is set.
     */
    private int negativeResId = -1;
    private int iconResId = -1;

    private String title;
    private String content;

    private String iconUrl;

    public SolrotraDialog(Context context) {
        super(context, R.style.CustomDialog);
        Window window = getWindow();
        if (window != null) {
            // Remove the default padding of the dialog window and stretch it to full width
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Only the width is forced to match the parent; the height keeps the window's default.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solrotra_dialog_long);
        // Touches outside the dialog do not cancel it; the back key still does unless
        // setCancelable_(false) is applied.
        setCanceledOnTouchOutside(false);
        // initView must run first because refreshView and initEvent both use the views it finds.
        initView();
        refreshView();
        initEvent();
    }

    private void initView() {
        riv_icon = findViewById(R.id.riv_icon);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        // Lets long content scroll inside the TextView.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        riv_negtive = findViewById(R.id.riv_negtive);
    }

    /**
     * Needs the views from initView, so it must not run before onCreate. Empty and null strings
     * both hide their TextView.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // Example: with iconResId set and iconUrl null, the resource is shown; with both unset,
        // the icon is hidden.
        if (iconResId != -1) {
            riv_icon.setImageResource(iconResId);
            riv_icon.setVisibility(View.VISIBLE);
        } else {
            riv_icon.setVisibility(View.GONE);
        }

        // This check runs after the resource-id check, so a URL takes precedence over a resource id.
        if (!TextUtils.isEmpty(iconUrl)) {
            // Using the application context ties the Glide request to the application rather than
            // to the dialog's activity. The placeholder drawable is also used as the error image.
            Glide.with(riv_icon.getContext().getApplicationContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .placeholder(R.drawable.dev2_icon_solrotra)
                                    .error(R.drawable.dev2_icon_solrotra)
                                    .centerCrop())
                    .load(iconUrl)
                    .centerCrop()
                    .into(riv_icon);
            riv_icon.setVisibility(View.VISIBLE);
        } else if (iconResId == -1) {
            riv_icon.setVisibility(View.GONE);
        }

        // There is no else branch, so an unset id leaves the layout's close image in place.
        if (negativeResId != -1) {
            riv_negtive.setImageResource(negativeResId);
        }

        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Close button
        riv_negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs once the
                // dialog is already closing.
                dismiss();
                if (onDialogListener != null) onDialogListener.onNegativeClick();
            }
        });
    }

    public SolrotraDialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    /**
     * Wraps Dialog.setCancelable, which returns void, so the call can be chained with the other
     * setters.
     */
    public SolrotraDialog setCancelable_(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public String getContent() {
        return content;
    }

    public SolrotraDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SolrotraDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getNegativeResId() {
        return negativeResId;
    }

    public SolrotraDialog setNegativeResId(int negativeResId) {
        this.negativeResId = negativeResId;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    public SolrotraDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public SolrotraDialog setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so refreshView runs twice; later calls
        // re-apply any fields changed since.
        super.show();
        refreshView();
    }
}
