/*
 * Starts the app's third-party SDKs in one pass and records which vendor push services the device
 * supports. init3SDK runs the Bugly task and registers this object with BusUtils. It then sets up
 * analytics, push, one-tap login, sharing and install tracing in turn, using a channel read from
 * manifest metadata. The support flags are static, so every instance reports the same values,
 * while the vivo registration id belongs to each instance. The oppo and vivo getters reflect the
 * device only after init3SDK has run, and the Huawei flag changes only through the static setter.
 */
package com.solrotra.solrotra.dev3.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;
import cn.net.shoot.sharetracesdk.ShareTrace;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.dev2.common.App;
import com.solrotra.solrotra.dev2.common.BuglyTask;
import com.solrotra.common.utils.InitTaskRunner;
import com.solrotra.common.utils.LogUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.zhuge.analysis.stat.ZhugeParam;
import com.zhuge.analysis.stat.ZhugeSDK;

import me.leolin.shortcutbadger.ShortcutBadger;

public class CareerInitConfig {

    /**
     * These are shared by all instances and start false, and a getter returns false until
     * something assigns its flag.
     */
    private static boolean huawei_supported, oppo_supported, vivo_supported, xiaomi_supported;
    
    /**
     * Stays empty until init3SDK stores the vivo registration id here.
     */
    private String vivo_token = "";

    /**
     * applicationContext must be the Application object itself, because the last step casts it to
     * Application for ShareTrace.
     */
    public void init3SDK(Context applicationContext) {
        new InitTaskRunner(App.getApp())
                .add(new BuglyTask())
                .run();

        BusUtils.register(this);
        
        LogUtils.i("检查退出登录 生命周期");

        //MobSdk
        MobSDK.init(applicationContext);
        ApplicationInfo applicationInfo = null;
        MobSDK.submitPolicyGrantResult(true, null);

        try {
            PackageManager packageManager = applicationContext.getPackageManager();
            // GET_META_DATA is required; without it metaData is not filled in and the channel
            // lookup below has nothing to read.
            applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Bundle.getString returns null when the manifest has no ZHUGE_CHANNEL entry, and that
        // null is passed on as the analytics channel.
        String channel = applicationInfo.metaData.getString("ZHUGE_CHANNEL");

        //ZhugeSdk
        ZhugeSDK.getInstance().openDebug();
        ZhugeSDK.getInstance().openExceptionTrack();
        ZhugeParam zhugeParam = new ZhugeParam.Builder()
                .appKey("YOUR_ZHUGE_APP_KEY")
                .appChannel(channel)
                .build();
        ZhugeSDK.getInstance().initWithParam(applicationContext, zhugeParam);
        ZhugeSDK.getInstance().initDeepShare();
        ZhugeSDK.getInstance().openLog();
        ZhugeSDK.getInstance().setLogLevel(3);

        // Debug mode is set before init so that init itself logs.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(applicationContext);

        //VivoSdk
        PushClient.getInstance(applicationContext).initialize();
        PushClient.getInstance(applicationContext).setTopic("general", new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
        PushClient.getInstance(applicationContext).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
        // Both values are read as soon as turnOnPush returns, not inside its empty callback, so
        // getVivo_token returns whatever id was available at that moment.
        vivo_supported = PushClient.getInstance(applicationContext).isSupport();
        vivo_token = PushClient.getInstance(applicationContext).getRegId();

        //OppoSDK
        HeytapPushManager.init(applicationContext, true);
        HeytapPushManager.register(applicationContext, "YOUR_HEYTAP_APP_KEY", "YOUR_HEYTAP_APP_SECRET", new ICallBackResultService() {
            @Override
            public void onRegister(int code, String s) {

            }

            @Override
            public void onUnRegister(int i) {

            }

            @Override
            public void onGetPushStatus(int i, int i1) {

            }

            @Override
            public void onGetNotificationStatus(int i, int i1) {

            }

            @Override
            public void onSetPushTime(int i, String s) {

            }
        });
        // The flag is only ever set to true here, so a false check leaves the previous value in
        // place.
        if (HeytapPushManager.isSupportPush()) {
            oppo_supported = true;
        }

        //JverifyiSdk 初始化
        JVerificationInterface.init(applicationContext, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                LogUtils.v("极光一键登录初始化(8000:成功)= " + code + "，" + result);
            }
        });

        //UMeng
        // 必须在任何友盟组件前初始化
        UMConfigure.init(applicationContext,
                "YOUR_UMENG_APP_KEY",  // appkey
                "android",  // channel
                UMConfigure.DEVICE_TYPE_PHONE,     // 设备类型 UMConfigure.DEVICE_TYPE_PHONE 手机, UMConfigure.DEVICE_TYPE_BOX  盒子
                // Push推送业务的secret
                "YOUR_UMENG_PUSH_SECRET");
        // 统计SDK是否支持采集在子进程中打点的自定义事件，默认不支持
        UMConfigure.setProcessEvent(true);

        //微信登录
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //回调页面  com.solrotra.solrotra.wxapi.WXEntryActivity
        PlatformConfig.setWXFileProvider("com.solrotra.solrotra.fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.solrotra.solrotra.fileprovider");
        // Called after the WeChat and Weibo settings above, so the share instance starts with
        // those platforms configured.
        UMShareAPI.get(applicationContext);

        // Resets the launcher icon badge to zero each time init3SDK runs.
        ShortcutBadger.applyCount(applicationContext, 0);

        //iShareTrace SDK, 请务必确保在Application主进程中初始化此插件
        ShareTrace.init((Application) applicationContext);
    }

    /**
     * Returns the empty string if init3SDK has not run on this instance.
     */
    public String getVivo_token() {
        return vivo_token;
    }
    
    /**
     * Because the setter is static, the Huawei flag can be set without an instance, and every
     * instance then reports the new value.
     */
    public static void setHuaweiSupported(boolean huawei_supported) {
        CareerInitConfig.huawei_supported = huawei_supported;
    }

    public boolean getOppoSupported() {
        return oppo_supported;
    }

    public boolean getVivoSupported() {
        return vivo_supported;
    }

    public boolean getHuaweiSupported() {
        return huawei_supported;
    }

    public boolean getXiaomiSupported() {
        return xiaomi_supported;
    }
}
