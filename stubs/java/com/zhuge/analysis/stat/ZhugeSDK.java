// Stand-in for Zhuge analytics' ZhugeSDK (not served by any registry): no analytics service here, so identified users
// and tracked events (with their properties) are written to android.util.Log under the tag "Zhuge".
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ZhugeSDK {

    private static final String TAG = "Zhuge";
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeParam param;
    private String userId;
    private int logLevel = Log.INFO;
    private boolean debug;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void openDebug() {
        debug = true;
    }

    public void openExceptionTrack() {
        Log.i(TAG, "exception tracking on");
    }

    public void openLog() {
        logLevel = Math.min(logLevel, Log.DEBUG);
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void initWithParam(Context context, ZhugeParam param) {
        this.param = param;
        log("init appChannel=" + (param == null ? null : param.appChannel));
    }

    public void initDeepShare() {
        log("deep share on");
    }

    public void identify(Context context, String uid, JSONObject properties) {
        userId = uid;
        log("identify " + uid + " " + properties);
    }

    public void track(Context context, String eventName, JSONObject properties) {
        log("track [" + userId + "] " + eventName + " " + properties);
    }

    public void endTrack(String eventName, JSONObject properties) {
        log("endTrack [" + userId + "] " + eventName + " " + properties);
    }

    /** Events are written as they come, so there is nothing left to send. */
    public void flush(Context context) {
        log("flush");
    }

    private void log(String message) {
        if (debug || logLevel <= Log.INFO) {
            Log.i(TAG, message);
        }
    }
}
