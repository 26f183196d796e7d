/*
 * Shows a one-tap login screen for the "CU" or "CT" operator named in the launching intent, and
 * starts that operator's login when the login view is clicked. onCreate records the orientation
 * and the initial privacy-checkbox state, then initContentView reads the intent extras and builds
 * the auth helper and the UI helper. onConfigurationChanged calls initContentView again on
 * rotation and passes the live checkbox state. The close view, back, and close() all end through
 * finishSelf, and onDestroy releases both helpers and the UI config.
 */
package cn.jiguang.verifysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifySDK;
import cn.jiguang.verifysdk.d.AuthHelper;
import cn.jiguang.verifysdk.d.AuthHelperFactory;
import cn.jiguang.verifysdk.d.DebugLog;
import cn.jiguang.verifysdk.d.TelecomAuthClient;
import cn.jiguang.verifysdk.d.UiHelper;
import cn.jiguang.verifysdk.d.UnicomAuthClient;
import cn.jiguang.verifysdk.f.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class CtLoginActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        CloseListener
{

    private static final String TAG = "CtLoginActivity";
    /**
     * The count is compared after incrementing, so with 3 the first three login clicks run and the
     * fourth and later clicks are refused.
     */
    public static final int MAX_LOGIN_CNT = 3;

    /**
     * Orientation the layout was last built for; onConfigurationChanged rebuilds only when the new
     * value differs.
     */
    private int orientation;
    private String operatorString = null;

    UiHelper uiHelper;
    private AuthHelper authHelperInstance;
    private String appId;
    private String appSecret;
    private String accessCode;
    /**
     * Defaults to OPERATOR_CU both when there is no intent and when the extra is neither "CU" nor
     * "CT"; the raw operatorString still goes to the factory.
     */
    private UiHelper.Operator operator;
    /**
     * Kept current by onCheckedChanged, so a rebuild after rotation restores the user's choice
     * instead of the configured default.
     */
    private boolean checkBoxState;
    /**
     * Never reset, not even by initContentView, so the three-click cap covers the whole activity
     * instance across rotations.
     */
    private AtomicInteger loginCnt = new AtomicInteger(0);
    boolean autoFinish;

    /**
     * Passes 6002 to the auth helper, when one exists, before finishing; close(), back and view
     * 1001 all share this path.
     */
    final void finishSelf() {
        if (null != authHelperInstance) {
            authHelperInstance.a(6002);
        }
        CtLoginActivity.this.finish();
    }

    private void initContentView(boolean checkState) {
        Intent intent = getIntent();
        String mobile = "";
        try {
            operator = UiHelper.Operator.OPERATOR_CU;
            if (null != intent) {
                mobile = intent.getStringExtra("mobile");
                operatorString = intent.getStringExtra("operator");
                appId = intent.getStringExtra("appId");
                appSecret = intent.getStringExtra("appSecret");
                autoFinish = intent.getBooleanExtra("autoFinish", true);

                if ("CU".equals(operatorString)) {
                    operator = UiHelper.Operator.OPERATOR_CU;
                } else if ("CT".equals(operatorString)) {
                    // accessCode is read only for "CT" and is later passed to the telecom client.
                    accessCode = intent.getStringExtra("accessCode");
                    operator = UiHelper.Operator.OPERATOR_CT;
                }
            }

            authHelperInstance = AuthHelperFactory.a(
                    CtLoginActivity.this.getApplicationContext(), operatorString);
            uiHelper = new UiHelper(operator,
                    mobile, checkState, orientation, this, this);
            uiHelper.a(new UiCallback(this));
            // 6003 is passed and the activity finished only when setup returns false and an auth
            // helper exists.
            boolean succ = uiHelper.a(this);
            if (!succ && null != authHelperInstance) {
                authHelperInstance.a(6003);
                finish();
            } else {
                if (null != authHelperInstance) {
                    authHelperInstance.a(this);
                }
            }
        } catch (Throwable th) {
            Logger.g(TAG,"init CtLoginActivity error:" +  th);
            CtLoginActivity.this.finish();
        }
    }

    private boolean shouldPerforLoginClick() {
        return loginCnt.addAndGet(1) <= MAX_LOGIN_CNT;
    }

    @Override
    public void close() {
        finishSelf();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSelf();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkBoxState = isChecked;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1001:
                finishSelf();
                break;
            case 1007:
                if (shouldPerforLoginClick()) {
                    uiHelper.c();
                    DebugLog.a(8, "login button clicked.");
                    try {
                        if (operator == UiHelper.Operator.OPERATOR_CU) {
                            UnicomAuthClient unicomAuthClient = UnicomAuthClient.a(CtLoginActivity.this);
                            unicomAuthClient.a(
                                    appId, appSecret, new UnicomLoginCallback(CtLoginActivity.this));
                        } else if (operator == UiHelper.Operator.OPERATOR_CT) {
                            TelecomAuthClient telecomAuthClient =
                                    TelecomAuthClient.e();
                            // uiHelper.d() runs both when e() returns null and when the dispatch
                            // throws, so both failures share one UI path.
                            if (telecomAuthClient != null) {
                                telecomAuthClient.a(accessCode, new TelecomLoginCallback(CtLoginActivity.this));
                            } else {
                                uiHelper.d();
                            }
                        }
                    } catch (Throwable th) {
                        Logger.g(TAG,"click login button error:" +  th);
                        uiHelper.d();
                    }
                } else {
                    // Refused clicks still increment loginCnt; nothing is dispatched for them.
                    Logger.f(TAG, "login time exceed its limit . max login cnt = " + MAX_LOGIN_CNT);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            initContentView(checkBoxState);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Configuration mConfiguration = this.getResources().getConfiguration();
        orientation = mConfiguration.orientation;
        // The initial checkbox state comes from the custom UI config for the current orientation.
        checkBoxState = VerifySDK.getInstance().getCustomUIConfig(orientation).privacyState();
        initContentView(checkBoxState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != uiHelper) {
            uiHelper.b();
        }
        if (null != authHelperInstance) {
            authHelperInstance.c();
        }
        //传创建ID释放资源
        JVerifyUIConfig config = null == uiHelper ? null : uiHelper.a();
        VerifySDK.getInstance().releaseUIConfig(config == null ? 0 : config.getCreateTime());

    }
}
