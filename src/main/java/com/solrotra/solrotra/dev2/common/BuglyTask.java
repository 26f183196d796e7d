package com.solrotra.solrotra.dev2.common;

import android.app.Application;
import android.os.Build;

import com.solrotra.common.utils.InitTaskRunner;
import com.solrotra.common.utils.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Start-up task for crash reporting. Stand-in for the Bugly crash-report SDK, which is not
 * served: it installs a handler that writes each uncaught crash (time, device, stack trace) to
 * files/crash/ of the app and to the log, then hands the crash on to the previous handler, so
 * the app still stops as before.
 */
public class BuglyTask implements InitTaskRunner.InitTask {

    @Override
    public void init(final Application application) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof CrashRecorder) return; // already installed
        Thread.setDefaultUncaughtExceptionHandler(new CrashRecorder(application, previous));
        LogUtils.i("崩溃记录已启动");
    }

    private static final class CrashRecorder implements Thread.UncaughtExceptionHandler {
        private final Application application;
        private final Thread.UncaughtExceptionHandler previous;

        CrashRecorder(Application application, Thread.UncaughtExceptionHandler previous) {
            this.application = application;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            try {
                record(thread, throwable);
            } catch (IOException | RuntimeException e) {
                LogUtils.e("崩溃记录写入失败= " + e);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }

        private void record(Thread thread, Throwable throwable) throws IOException {
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
            LogUtils.e("未捕获的崩溃，线程= " + thread.getName() + "，" + throwable);
            if (application == null) return;
            File dir = new File(application.getFilesDir(), "crash");
            if (!dir.isDirectory() && !dir.mkdirs()) return;
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")))) {
                out.println("time: " + time);
                out.println("thread: " + thread.getName());
                out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
                throwable.printStackTrace(out);
            }
        }
    }
}
