// Stand-in for Umeng share's UMShareAPI (not served by any registry): the share service; shares here are handed to
// the target app by intent (see ShareAction), so no activity result comes back to process.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShare", "activity result " + requestCode + "/" + resultCode + " (nothing pending)");
    }
}
