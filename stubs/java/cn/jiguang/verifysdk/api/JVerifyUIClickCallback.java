// Stand-in for JVerification's JVerifyUIClickCallback (not served by any registry): a tap on a custom view of the
// one-tap login page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
