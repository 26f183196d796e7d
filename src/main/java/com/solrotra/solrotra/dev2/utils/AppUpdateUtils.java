/*
 * Shows the update dialog through the appupdate DownloadManager and keeps it in step with the
 * download. startUpdate records a tracking event and builds a configuration whose button and
 * download listeners record further events. It then starts the manager and stores the dialog's
 * progress bar and update button in static fields. The download listener swaps those two views as
 * progress arrives, so the fields are shared with callbacks that fire later, and the dismiss
 * listener clears them.
 */
package com.solrotra.solrotra.dev2.utils;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.dialog.UpdateDialog;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.AppUpdateBean;
import com.solrotra.common.utils.LogUtils;

import java.util.List;

public class AppUpdateUtils {

    /**
     * Shared between startUpdate and the download callback. It is null until the dialog exists and
     * again after it is dismissed, so every use checks for null first.
     */
    private static UpdateDialog defaultDialog;
    private static NumberProgressBar progressBar;
    private static Button btn_update;

    public static void startUpdate(final BaseActivity activity, final AppUpdateBean appUpdateBean, final boolean isForcedUpgrade) {

        if (isForcedUpgrade) {
            activity.getMyGlobals().track("F0104弹出【强制升级】弹窗", "", "");
        } else {
            activity.getMyGlobals().track("F0101弹出【提示升级】弹窗", "", "");
        }

        // 新版本的version code
        int newVersionCode = AppUtils.getAppVersionCode();
        // Built from the installed build, not from the server data: an installed code of 41 gives
        // 42, so setApkVersionCode always receives one above the running app.
        newVersionCode = newVersionCode + 1;

        // 新版本功能描述，可以有多行
        List<String> describes = appUpdateBean.getDescribe();
        StringBuilder versionDescribe = new StringBuilder();
        // The separator goes only between entries, so ["a", "b", "c"] becomes a, separator, b,
        // separator, c with none trailing. A null or empty list leaves an empty description.
        if (describes != null && !describes.isEmpty()) {
            for (int i = 0; i < describes.size(); i++) {
                versionDescribe.append(describes.get(i));
                if (i < describes.size() - 1) {
                    versionDescribe.append(StringUtils.LINE_SEPARATOR);
                }
            }
        }

        UpdateConfiguration configuration = new UpdateConfiguration()
                // 输出日志
                .setEnableLog(true)
                .setUsePlatform(true)
                // 强制升级
                .setForcedUpgrade(isForcedUpgrade)
                // 跳转安装页面
                .setJumpInstallPage(true)
                //立即安装按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                // 显示通知栏
                .setShowNotification(true)
                .setShowBgdToast(false)
                // 设置按钮监听
                .setButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                        LogUtils.v("升级按钮回调= " + id);

                        // 立即升级
                        if (id == OnButtonClickListener.UPDATE) {
                            if (isForcedUpgrade) {
                                // 强制升级-立即升级
                                LogUtils.d("升级按钮回调(强制)= " + id);
                                activity.getMyGlobals().track("F0105点击强制升级-【立即升级】按钮", "", "");
                            } else {
                                // 提示升级-立即升级
                                LogUtils.d("升级按钮回调(不强制)= " + id);
                                activity.getMyGlobals().track("F0103点击提示升级-【立即升级】按钮", "", "");
                            }
                        } else if (id == OnButtonClickListener.CANCEL) {
                            // 取消升级
                            LogUtils.d("升级按钮回调(关闭)= " + id);
                            activity.getMyGlobals().track("F0102关闭提示升级弹窗", "", "");
                        }
                    }
                })
                .setOnDownloadListener(new OnDownloadListenerAdapter() {

                    @Override
                    public void downloading(int max, int progress) {
                        // 下载中回调
                        int p = (int) (progress / (double) max * 100);
                        LogUtils.d("下载的进度= " + p);
                        if (progress == max) {
                            if (isForcedUpgrade) {
                                // 强制升级安装包下载完成
                                activity.getMyGlobals().track("F0106强制升级安装包下载完成", "", "");
                            } else {
                                // 升级安装包下载完成
                                activity.getMyGlobals().track("F0107升级安装包下载完成", "", "");
                            }
                        }
                        // This callback may run before startUpdate has looked up the views, or
                        // after a dismiss has cleared them. In those cases only the log and
                        // tracking happen.
                        if (defaultDialog != null && defaultDialog.isShowing() && btn_update != null && progressBar != null) {
                            // While downloading, the update button gives way to the progress bar
                            // scaled 0 to 100. Once progress equals max, the button comes back.
                            if (progress < max) {
                                btn_update.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setMax(100);
                                progressBar.setProgress(p);
                            }else {
                                progressBar.setVisibility(View.GONE);
                                btn_update.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        DownloadManager manager = DownloadManager.getInstance(activity);
        manager.setApkName("solrotra.apk")
                .setApkUrl(appUpdateBean.getDownload_url())
                .setApkVersionCode(newVersionCode)
                .setApkVersionName(appUpdateBean.getVersion())
                .setApkVersionName(" ")
                .setApkDescription(versionDescribe.toString())
                .setConfiguration(configuration)
                .setShowNewerToast(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();

        defaultDialog = manager.getDefaultDialog();
        if (defaultDialog != null) {
            final UpdateDialog shownDialog = defaultDialog;
            defaultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A later startUpdate may already have stored a newer dialog. Clearing only
                    // when the field still holds this dialog keeps an older dialog's dismissal
                    // from wiping the newer one's views.
                    if (defaultDialog == shownDialog) {
                        defaultDialog = null;
                        progressBar = null;
                        btn_update = null;
                    }
                }
            });
            View view = defaultDialog.getView();
            //在这里你可以控制你需要的view逻辑，注意使用{@link getView()}的时候需要放到下载之后执行
            progressBar = view.findViewById(R.id.np_bar);
            // Stays hidden until the first downloading callback with progress below max.
            progressBar.setVisibility(View.GONE);

            btn_update = view.findViewById(R.id.btn_update);

            TextView tv_size = view.findViewById(R.id.tv_size);
            tv_size.setVisibility(View.GONE);
        }
    }
}
