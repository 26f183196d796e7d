/*
 * Holds a payment order as plain strings with getters only, so code outside the class can read an
 * order but not change it. Which fields matter depends on the payment channel, and a field the
 * channel does not use may be null.
 */
package com.solrotra.solrotra.wxapi;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * A payment order. Alipay takes the signed orderInfo; WeChat Pay takes appid, partnerid,
 * prepayid, noncestr, timestamp and signature.
 */
public class OrderBean extends BaseBean {

    private String orderInfo;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String rather than a number, so it is passed on exactly as received.
     */
    private String timestamp;
    private String signature;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Lists all seven fields in declaration order; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "orderInfo=" + orderInfo +
                ", appid=" + appid +
                ", partnerid=" + partnerid +
                ", prepayid=" + prepayid +
                ", noncestr=" + noncestr +
                ", timestamp=" + timestamp +
                ", signature=" + signature +
                "}";
    }

}
