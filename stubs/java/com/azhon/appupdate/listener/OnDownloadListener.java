// Stand-in for appupdate's OnDownloadListener (not served by any registry): the APK download's start, progress (bytes
// done of max), end, cancel and failure.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
