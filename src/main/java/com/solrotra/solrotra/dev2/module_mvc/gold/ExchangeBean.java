/*
 * Holds one exchange option from the gold list. Its id is sent back when exchanging, the image is
 * shown in the row, and the day count and gold cost fill the row's two text lines.
 */
package com.solrotra.solrotra.dev2.module_mvc.gold;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * 金币兑换列表项对象
 */
public class ExchangeBean extends BaseBean {
    /**
     * Passed as the option identifier to the exchange request.
     */
    private long _id;
    /**
     * An empty or missing value makes the row show the default icon instead of loading an image.
     */
    private String images;//图片
    private String _created_at;
    private String _updated_at;
    private int dayCount;//会员天数
    private String member;//会员
    /**
     * The gold cost shown on the row; the server checks the balance, not this class.
     */
    private int golds;//金币数

    public void set_id(long _id) {
        this._id = _id;
    }

    public long get_id() {
        return _id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImages() {
        return images;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getMember() {
        return member;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public int getGolds() {
        return golds;
    }


}
