// Stand-in for appupdate's UpdateDialog (not served by any registry): the "new version" dialog with the version name,
// description, size line, a (hidden) progress bar, an update button (which starts the download) and, unless forced,
// a close button. Its views carry the app's ids np_bar, btn_update and tv_size when the app defines them.
package com.azhon.appupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;

public class UpdateDialog extends Dialog {

    private final View mView;

    public UpdateDialog(Context context, final DownloadManager manager) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final UpdateConfiguration config = manager.getConfiguration();
        int pad = dp(context, 20);
        // Unlike the library's dialog, which inflates a layout resource of its own, this stub
        // builds every view in code, so the app cannot restyle it by overriding that layout.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        String versionName = manager.getApkVersionName() == null ? "" : manager.getApkVersionName().trim();
        title.setText(versionName.isEmpty() ? "发现新版本" : "发现新版本 " + versionName);
        root.addView(title);

        TextView size = new TextView(context);
        size.setId(appId(context, "tv_size"));
        size.setTextColor(Color.GRAY);
        size.setText("新版本大小：未知");
        root.addView(size);

        TextView description = new TextView(context);
        description.setTextColor(Color.DKGRAY);
        description.setPadding(0, dp(context, 10), 0, dp(context, 10));
        description.setText(manager.getApkDescription());
        root.addView(description);

        NumberProgressBar progressBar = new NumberProgressBar(context);
        progressBar.setId(appId(context, "np_bar"));
        // Nothing in this stub ever shows or fills this bar, even for a forced upgrade; the
        // library's dialog shows download progress in it when the upgrade is forced.
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button update = new Button(context);
        update.setId(appId(context, "btn_update"));
        update.setText("立即升级");
        if (config.getDialogButtonTextColor() != -1) {
            update.setTextColor(config.getDialogButtonTextColor());
        }
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(Color.rgb(0xE3, 0x3E, 0x33));
        buttonBg.setCornerRadius(dp(context, 4));
        update.setBackground(buttonBg);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.getButtonClickListener() != null) {
                    config.getButtonClickListener().onButtonClick(OnButtonClickListener.UPDATE);
                }
                if (!config.isForcedUpgrade()) {
                    dismiss();
                }
                manager.startDownload();
            }
        });
        root.addView(update, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!config.isForcedUpgrade()) {
            TextView close = new TextView(context);
            close.setText("以后再说");
            close.setGravity(Gravity.CENTER);
            close.setPadding(0, dp(context, 12), 0, 0);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.getButtonClickListener() != null) {
                        config.getButtonClickListener().onButtonClick(OnButtonClickListener.CANCEL);
                    }
                    dismiss();
                }
            });
            root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setCancelable(!config.isForcedUpgrade());
        setCanceledOnTouchOutside(false);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mView = root;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? View.generateViewId() : id;
    }

    /** The dialog's content, to look up its views. */
    public View getView() {
        return mView;
    }
}
