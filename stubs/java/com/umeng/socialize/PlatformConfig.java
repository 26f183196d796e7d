// Stand-in for Umeng share's PlatformConfig (not served by any registry): the share platforms' keys and file
// providers.
package com.umeng.socialize;

public class PlatformConfig {

    /**
     * Only the WeChat app id can be read back here; the Sina keys and both file-provider
     * authorities are stored but never used, unlike in Umeng's SDK, which needs them.
     */
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;
    private static String sinaAppKey;
    private static String sinaAppSecret;
    private static String sinaRedirectUrl;
    private static String sinaFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaAppKey = appKey;
        sinaAppSecret = appSecret;
        sinaRedirectUrl = redirectUrl;
    }

    public static void setSinaFileProvider(String authority) {
        sinaFileProvider = authority;
    }
}
