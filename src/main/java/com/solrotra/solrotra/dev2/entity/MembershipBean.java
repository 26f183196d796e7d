/*
 * Read-only holder of the two membership plans' prices: six fields, one getter each, and a
 * toString that prints all six in declaration order. There are no setters, so a price or discount
 * the response leaves out reads as 0 or 0.0.
 */
package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * Membership prices: original and current price in yuan and the discount (e.g. 7.5 for
 * 7.5折), for one year and for half a year.
 */
public class MembershipBean extends BaseBean {

    private int originalPriceOneYear;
    private int currentPriceOneYear;
    /**
     * The discount is a double so a value such as 7.5 is kept exactly, while the prices beside it
     * are whole yuan held as int, so a fractional price would not fit them.
     */
    private double discountOneYear;
    private int originalPriceHalfYear;
    private int currentPriceHalfYear;
    private double discountHalfYear;

    public int getOriginalPriceOneYear() {
        return originalPriceOneYear;
    }

    public int getCurrentPriceOneYear() {
        return currentPriceOneYear;
    }

    public double getDiscountOneYear() {
        return discountOneYear;
    }

    public int getOriginalPriceHalfYear() {
        return originalPriceHalfYear;
    }

    public int getCurrentPriceHalfYear() {
        return currentPriceHalfYear;
    }

    public double getDiscountHalfYear() {
        return discountHalfYear;
    }

    @Override
    public String toString() {
        return "MembershipBean{" +
                "originalPriceOneYear=" + originalPriceOneYear +
                ", currentPriceOneYear=" + currentPriceOneYear +
                ", discountOneYear=" + discountOneYear +
                ", originalPriceHalfYear=" + originalPriceHalfYear +
                ", currentPriceHalfYear=" + currentPriceHalfYear +
                ", discountHalfYear=" + discountHalfYear +
                "}";
    }

}
