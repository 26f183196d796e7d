/*
 * Describes one tappable row: a title, a count and an optional navigation target given either as
 * an Activity class or as a ready Intent. Each constructor sets at most one of the two and leaves
 * the other null, so a reader of getClazz and getIntent has to null-check both.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import android.app.Activity;
import android.content.Intent;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class MeCollectBean extends BaseBean{
    /**
     * 名称
     */
    private String title;
    /**
     * 收藏数量
     */
    private int collectCount;
    /**
     * 点击需要跳转的页面
     */
    private Class<Activity> clazz;
    /**
     * Null unless the Intent constructor was used.
     */
    private Intent intent;

    public MeCollectBean(String title, int collectCount) {
        this.title = title;
        this.collectCount = collectCount;
    }
    /**
     * Generics are invariant, so a Class<MainActivity> does not fit Class<Activity> without an
     * unchecked cast.
     */
    public MeCollectBean(String title, int collectCount,  Class<Activity> clazz) {
        this.title = title;
        this.collectCount = collectCount;
        this.clazz = clazz;
    }
    public MeCollectBean(String title, int collectCount,  Intent intent) {
        this.title = title;
        this.collectCount = collectCount;
        this.intent = intent;
    }
    public String getTitle() {
        return title;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public Class getClazz() {
        return clazz;
    }
    public Intent getIntent() {
        return intent;
    }
}
