/*
 * Describes one task entry: name, gold reward with its display text, sort order, type,
 * description, link url and param, plus a status compared against the three constants. It has no
 * setters or constructors, so values arrive only by deserialization.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class NewUserTaskBean extends BaseBean{
    private String name;
    private int gold;
    private int sort;
    private String goldText;
    private String type;

    private String describe;
    /**
     *
     0 没有分值未收藏，1 未收藏，2 已收藏
     */
    private int status;
    /**
     * 0 is also the int default, so a response without a status reads as UNCOLLECTION.
     */
    public static final int UNCOLLECTION = 0;
    public static final int COLLECTION = 1;
    /**
     * COLLECTIONED is 2 here but 400 in GoldBean, which uses its own scale, so codes must not be
     * compared across the two classes.
     */
    public static final int COLLECTIONED = 2;
    private String url;
    private String param;
    private String _id;

    /**
     * Reads _id, whose name mirrors the JSON key.
     */
    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getGold() {
        return gold;
    }

    public int getSort() {
        return sort;
    }

    public String getGoldText() {
        return goldText;
    }

    public int getStatus() {
        return status;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    @Override
    public String toString() {
        // Leaves out sort, url, param and _id.
        return "任务列表金币{" +
                "name='" + name + '\'' +
                ", gold=" + gold +
                ", goldText='" + goldText + '\'' +
                ", status=" + status +
                ", describe='" + describe + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
