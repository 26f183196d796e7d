/*
 * Collects fields for sign-in, collection status, gold, membership expiry and a message in one
 * object. There is no constructor or setter, so values arrive only by reflection such as JSON
 * deserialization. Callers can compare sign with SIGNED and collectionStatus with the COLLECTION_*
 * codes, and a key missing from the JSON leaves 0, false or null.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.Date;

public class GoldBean extends BaseBean {
    private String userId;
    private String mark;
    private int sign;
    private int continueSign;
    private int count;
    /**
     * 签到成功
     */
    public static final int SIGNED = 1;
    /**
     * 收藏分数
     */
    private int collection;
    /**
     * 是否已完成
     */
    private boolean isCompleted;
    /**
     * 200 上报成功，400 已收藏，500 收藏失败
     */
    private int collectionStatus;
    /**
     * 收藏状态码
     */
    public static final int COLLECTION_SUCCESS = 200;
    /**
     * 已收藏
     */
    public static final int COLLECTIONED = 400;
    /**
     * Any collectionStatus other than 200, 400 or 500 matches none of the three constants,
     * including the default 0 when the key is absent.
     */
    public static final int COLLECTION_FAILED = 500;

    private int gold;
    /**
     * Under Gson's default naming a boolean field named isSuccess is filled from the key
     * isSuccess, not success; the same holds for isCompleted.
     */
    private boolean isSuccess;

    private int sort;
    private String name;
    private String colours_image;

    private String msg;
    /**
     * java.util.Date, so the raw JSON value must match whatever date handling the deserializer
     * uses, or parsing fails.
     */
    private Date membershipExpiration;
    //连续签到奖励分数
    private int missionGold;

    public Date getMembershipExpiration() {
        return membershipExpiration;
    }

    public int getGold() {
        return gold;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getUserId() {
        return userId;
    }

    public String getMark() {
        return mark;
    }

    public int getCount() {
        return count;
    }

    public int getContinueSign() {
        return continueSign;
    }

    public int getSign() {
        return sign;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The underscore in the getter name mirrors the field name, which doubles as the JSON key.
     */
    public String getColours_image() {
        return colours_image;
    }

    public int getMissionGold() {
        return missionGold;
    }


    public int getCollection() {
        return collection;
    }

    public boolean isCompleted() {
        return isCompleted;
    }
}
