/*
 * Task entry with an id, image, gold amount and collection state; only deserialization fills the
 * fields.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class TaskBean extends BaseBean {
    private String _id;
    private String colours_image;
    private int gold;
    /**
     * Defaults to 0 when absent, so only an explicit 2 equals collectioned, the same value as
     * NewUserTaskBean.COLLECTIONED.
     */
    private int collection;
    //已收藏
    public static final int collectioned = 2;

    public String getId() {
        return _id;
    }
    public String getColours_image() {
        return colours_image;
    }

    public int getGold() {
        return gold;
    }
    public int getCollection() {
        return collection;
    }


    @Override
    public String toString() {
        // Leaves out _id.
        return "任务列表 {" +
                "colours_image='" + colours_image + '\'' +
                ", gold=" + gold +
                ", collection=" + collection +
                '}';
    }
}
