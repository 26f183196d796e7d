/*
 * Shows a full-screen reward popup with a badge image, the gold earned and an optional
 * daily-complete label, and reports which button closed it. It offers two separate ways in. The
 * static showDialog builds and shows a plain Dialog at once. Instances are configured through
 * chained setters and an OnDialogListener. In both paths the confirm button dismisses before
 * notifying, while the close button notifies before dismissing.
 */
package com.solrotra.solrotra.dev2.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.GoldBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.dialog.OnDialogListener;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class BadgeDialog extends Dialog {

    private TextView gold;
    private TextView daily_complete;
    private RoundedImageView riv_image;
    private OnDialogListener onDialogListener;

    /**
     * Builds, fills and shows the popup in one call and returns the dialog that is already
     * showing. bean must be non-null, but listener may be null.
     */
    public static Dialog showDialog(Activity activity, GoldBean bean, OnSimpleDialogListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_redeem);
        dialog.setCanceledOnTouchOutside(false);
        // Sets a fully transparent background so only the layout's own shapes show. This throws
        // NullPointerException if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow(), "徽章的弹出框 Window 为空").setBackgroundDrawable(new ColorDrawable(0));

        ImageView view = (ImageView) dialog.findViewById(R.id.image);
        if (bean.isCompleted()) {
            TextView dailyComplete = (TextView) dialog.findViewById(R.id.daily_complete);
            dailyComplete.setVisibility(View.VISIBLE);
        }
        // Picasso loads asynchronously, so the image may appear after the dialog is visible.
        Picasso.get().load(bean.getColours_image()).into(view);

        TextView goldAmount = (TextView) dialog.findViewById(R.id.gold_amount);
        // For example, 30 mission gold is shown as " +30".
        goldAmount.setText(" +" + bean.getMissionGold());

        Window window = dialog.getWindow();
        // Stretches the window over the whole screen instead of the default wrapped dialog size.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.<Button>findViewById(R.id.badge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });

        dialog.<ImageButton>findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onNegativeClick();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    public BadgeDialog(Context context) {
        // Uses the CustomDialog theme; the layout is only inflated later in onCreate.
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redeem_);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * These fields stay null until onCreate runs, which Dialog triggers on the first show().
     * Setters called before show() therefore change nothing.
     */
    private void initView() {
        gold = findViewById(R.id.gold_amount);
        daily_complete = findViewById(R.id.daily_complete);
        riv_image = findViewById(R.id.riv_image);
        findViewById(R.id.badge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onDialogListener!=null) {
                    onDialogListener.onPositiveClick();
                }
            }
        });
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(onDialogListener!=null) {
                   onDialogListener.onNegativeClick();
               }
               dismiss();
            }
        });
    }

    public BadgeDialog setGold(int goldAmount) {
        // A zero or negative amount leaves the layout's default text in place.
        if (this.gold != null && goldAmount > 0) {
            this.gold.setText(String.valueOf(goldAmount));
        }
        return this;
    }

    public BadgeDialog setDaily(int type) {
        // Shows the label whenever the view exists, whatever the value of type.
        if (this.daily_complete != null) {
            this.daily_complete.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BadgeDialog setImage(String url) {
        // Logs the url followed by the image view's toString, which prints "null" before the view
        // is bound.
        LogUtils.d("完成任务，图片= " + url + riv_image);
        // A null or empty url skips loading, so the layout's default image stays.
        if (this.riv_image != null && !TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(this.riv_image);
        }
        return this;
    }

    /**
     * May be set at any time, because the click handlers read the field only when a button is
     * pressed.
     */
    public BadgeDialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
