// Stand-in for Umeng share's SHARE_MEDIA (not served by any registry): the share targets, with their display names
// and the packages of their apps.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {

    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("朋友圈", "com.tencent.mm"),
    SINA("新浪微博", "com.sina.weibo");

    private final String showWord;
    private final String packageName;

    SHARE_MEDIA(String showWord, String packageName) {
        this.showWord = showWord;
        this.packageName = packageName;
    }

    public String getShowWord() {
        return showWord;
    }

    public String getPackageName() {
        return packageName;
    }
}
