/*
 * Binds the Parse class "Voucher" to typed getters for its code, count, type and status, a status
 * setter and a typed query factory.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Voucher")
public class Voucher extends ParseObject {

    public String getVoucherCode() {
        return getString("voucherCode");
    }

    /**
     * Parse's getInt returns 0 when the key is absent.
     */
    public int getVoucherCount() {
        return getInt("voucherCount");
    }

    public String getVoucherType() {
        return getString("voucherType");
    }

    public String getVoucherStatus() {
        return getString("voucherStatus");
    }

    /**
     * Changes the local object only, until it is saved.
     */
    public void setVoucherStatus(String status) {
        put("voucherStatus", status);
    }

    public static ParseQuery<Voucher> getQuery() {
        return ParseQuery.getQuery(Voucher.class);
    }
}
