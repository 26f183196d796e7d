// Stand-in for ShareTrace (not served by any registry): install attribution is not available here; init only
// records the application and logs that.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.util.Log;

public class ShareTrace {

    private static Application application;

    private ShareTrace() {
    }

    public static void init(Application app) {
        application = app;
        Log.i("ShareTrace", "install attribution unavailable here");
    }
}
