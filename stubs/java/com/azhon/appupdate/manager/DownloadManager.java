// Stand-in for appupdate's DownloadManager (not served by any registry): offers an update when the given version code
// is newer than the installed one (the UpdateDialog; otherwise an "up to date" toast if asked), downloads the APK
// from the given URL over HTTP into the app's cache with progress to the listeners and, if asked, a progress
// notification, then opens the installer.
package com.azhon.appupdate.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.UpdateDialog;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static DownloadManager instance;

    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName;
    private String apkDescription = "";
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean showNewerToast;
    private int smallIcon = android.R.drawable.stat_sys_download;
    private UpdateDialog dialog;
    private volatile boolean downloading;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public String getApkDescription() {
        return apkDescription;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public UpdateDialog getDefaultDialog() {
        return dialog;
    }

    private long installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Offers the update when the version code is newer than the installed app's. */
    public void download() {
        // Only the URL is checked in this stub. The library's download() also refuses an empty apk
        // name, a name not ending in .apk and an unset small icon.
        if (apkUrl == null || apkUrl.isEmpty()) {
            throw new IllegalArgumentException("apkUrl can not be empty!");
        }
        if (apkVersionCode == Integer.MIN_VALUE || apkVersionCode > installedVersionCode()) {
            dialog = new UpdateDialog(context, this);
            dialog.show();
        } else {
            dialog = null;
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            LogUtil.e(TAG, "the installed version is already the newest");
        }
    }

    /** Downloads the APK; called by the dialog's update button. */
    public void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        final Context appContext = context.getApplicationContext();
        final File dir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir()
                : appContext.getCacheDir();
        final File apk = new File(dir, apkName);
        for (OnDownloadListener l : configuration.getOnDownloadListener()) {
            l.start();
        }
        if (configuration.isShowBgdToast() && !configuration.isForcedUpgrade()) {
            Toast.makeText(appContext, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        // This stub downloads on a plain thread owned by the app process, whereas the library runs
        // the download in a service of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new IllegalStateException("HTTP " + conn.getResponseCode());
                    }
                    final int max = conn.getContentLength();
                    int done = 0;
                    int lastPercent = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            int percent = max > 0 ? (int) ((long) done * 100 / max) : -1;
                            if (percent != lastPercent && done < max) {
                                lastPercent = percent;
                                postProgress(appContext, max, done);
                            }
                        }
                    }
                    postProgress(appContext, max > 0 ? max : done, max > 0 ? max : done);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            cancelNotification(appContext);
                            for (OnDownloadListener l : configuration.getOnDownloadListener()) {
                                l.done(apk);
                            }
                            if (configuration.isJumpInstallPage()) {
                                install(appContext, apk);
                            }
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.e(TAG, "download failed: " + e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            cancelNotification(appContext);
                            for (OnDownloadListener l : configuration.getOnDownloadListener()) {
                                l.error(e);
                            }
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void postProgress(final Context appContext, final int max, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadListener l : configuration.getOnDownloadListener()) {
                    l.downloading(max, progress);
                }
                if (configuration.isShowNotification()) {
                    showNotification(appContext, max, progress);
                }
            }
        });
    }

    private void showNotification(Context appContext, int max, int progress) {
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setProgress(Math.max(1, max), progress, max <= 0);
        nm.notify(NOTIFY_ID, builder.build());
    }

    private void cancelNotification(Context appContext) {
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFY_ID);
        }
    }

    private void install(Context appContext, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException e) {
            // no FileProvider for that authority: hand the installer the file itself
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            appContext.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "cannot open the installer: " + e);
        }
    }

    public void cancel() {
        // In this stub cancel only clears the flag: a running download thread keeps going, and no
        // listener's cancel() is called. The library's cancel stops the download and tells the
        // listeners.
        downloading = false;
    }
}
