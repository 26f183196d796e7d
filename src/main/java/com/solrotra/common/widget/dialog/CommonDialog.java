/*
 * Builds its views once in the constructor, stores the title, texts, single flag and listener in
 * fields through chained setters, and copies those fields into the views in show(), just before
 * the window appears. A setter called while the dialog is showing only takes effect at the next
 * show(). onCreate makes the window transparent and 80% of the screen width so the rounded white
 * background shows. Each button first dismisses the dialog, then calls the listener if one is set.
 */
package com.solrotra.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The app's confirm dialog: a title, an optional message and two buttons ("取消" and "确定"
 * unless set; setSingle(true) keeps only the positive one). Either button dismisses the dialog and then calls the listener's
 * onNegativeClick or onPositiveClick. Configure it with the chained setters, then call show().
 * Built in code, so it needs no layout.
 */
public class CommonDialog extends Dialog {

    private static final int COLOR_TITLE = Color.parseColor("#333333");
    private static final int COLOR_MESSAGE = Color.parseColor("#666666");
    private static final int COLOR_NEGATIVE = Color.parseColor("#999999");
    private static final int COLOR_POSITIVE = Color.parseColor("#2C7BF6");
    private static final int COLOR_DIVIDER = Color.parseColor("#EEEEEE");

    /**
     * A long message (such as an agreement) scrolls inside a box of limited height.
     */
    private final boolean longMessage;

    private String title;
    private CharSequence message;
    /**
     * Default button words, replaced by setNegative and setPositive.
     */
    private String negative = "取消";
    private String positive = "确定";
    /**
     * Only the positive button, e.g. for a notice.
     */
    private boolean single = false;
    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    private OnDialogListener onDialogListener;

    /**
     * Created in buildContent and reused on every show(); refreshView rewrites their text and
     * visibility each time.
     */
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_negative;
    private TextView tv_positive;
    private View v_split;

    public CommonDialog(Context context) {
        this(context, false);
    }

    public CommonDialog(Context context, boolean longMessage) {
        super(context);
        // Must be set before buildContent runs, because buildContent reads it to choose between
        // the scrolling and plain message layout.
        this.longMessage = longMessage;
        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The views are made here, so getMessageTv() works before show().
        setContentView(buildContent(context));
    }

    /**
     * Converts dp to whole pixels, truncating; 12dp at density 3.0 gives 36 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private View buildContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A white background with rounded corners; the corners only show because onCreate makes
        // the window background transparent.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        tv_title = new TextView(context);
        tv_title.setTextColor(COLOR_TITLE);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(dp(20), dp(24), dp(20), dp(8));
        root.addView(tv_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_message = new TextView(context);
        tv_message.setTextColor(COLOR_MESSAGE);
        tv_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A long message reads left-aligned, and a short one is centred.
        tv_message.setGravity(longMessage ? Gravity.START : Gravity.CENTER);
        tv_message.setPadding(dp(20), dp(4), dp(20), dp(16));
        // The message sits in a ScrollView of fixed 240dp height, so refreshView hides the
        // ScrollView, not the text, when the message is empty.
        if (longMessage) {
            ScrollView scroll = new ScrollView(context);
            scroll.addView(tv_message);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240)));
        } else {
            root.addView(tv_message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        View line = new View(context);
        line.setBackgroundColor(COLOR_DIVIDER);
        // The divider's height is 1 raw pixel, not 1dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tv_negative = button(context, COLOR_NEGATIVE);
        // A width of 0 with weight 1 on both buttons splits the row equally; when single hides the
        // negative button and the split line, the positive button takes the whole row.
        buttons.addView(tv_negative, new LinearLayout.LayoutParams(0, dp(48), 1));
        v_split = new View(context);
        v_split.setBackgroundColor(COLOR_DIVIDER);
        buttons.addView(v_split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_positive = button(context, COLOR_POSITIVE);
        buttons.addView(tv_positive, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already gone when the listener runs, so the listener may open
                // another dialog.
                dismiss();
                if (onDialogListener != null) onDialogListener.onNegativeClick();
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogListener != null) onDialogListener.onPositiveClick();
            }
        });
        return root;
    }

    /**
     * A plain clickable TextView used as a button; its text comes from refreshView.
     */
    private TextView button(Context context, int color) {
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Lets the rounded root background show instead of the default window frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wl = window.getAttributes();
            // 80% of the screen width; a 1080 px screen gives 864 px.
            wl.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(wl);
        }
        // A touch outside does not close the dialog; the back key still can unless
        // setCancelable_(false) is called.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Empty texts hide their view, so an unset message leaves no gap.
     */
    private void refreshView() {
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_message.setText(message);
        // In long mode the text's parent is the ScrollView, which has to be hidden as a whole to
        // remove its 240dp box.
        View messageBox = longMessage ? (View) tv_message.getParent() : tv_message;
        messageBox.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // A title alone gets larger top and bottom padding (28dp) so it does not look pressed
        // against the buttons.
        if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)) {
            tv_title.setPadding(dp(20), dp(28), dp(20), dp(28));
        }
        tv_negative.setText(negative);
        tv_positive.setText(positive);
        // single removes the negative button and the split line together, so no divider is left at
        // the edge.
        tv_negative.setVisibility(single ? View.GONE : View.VISIBLE);
        v_split.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        // The fields are copied into the views before the window shows, so the first frame already
        // has the right texts.
        refreshView();
        super.show();
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CommonDialog setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CommonDialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    /**
     * Dialog.setCancelable returns void and cannot be overridden with a return type, so a
     * separate name is needed for chaining.
     */
    public CommonDialog setCancelable_(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    /**
     * The view exists from construction on, but show() sets its text back to the message field, so
     * text set directly through this view is lost; other properties such as a movement method
     * stay.
     */
    public TextView getMessageTv() {
        return tv_message;
    }
}
