/*
 * Maps the Parse class "PurchaseOrder" to a typed object with read-only string getters, each
 * reading one stored key, plus a factory for typed queries.
 */
package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("PurchaseOrder")
public class PurchaseOrder extends ParseObject {

    public String getOrderNo(){ return getString("orderNo"); }

    public String getOrderItem(){
        return getString("orderItem");
    }

    public String getOrderType(){
        return getString("orderType");
    }

    public String getOrderAmount(){
        return getString("orderAmount");
    }

    public String getPaymentType(){ return getString("paymentType"); }

    /**
     * Reads the stored "orderTimestamp" string, not Parse's own createdAt date.
     */
    public String getOrderTime(){ return getString("orderTimestamp"); }

    /**
     * Returns a query typed to PurchaseOrder, so find results come back as this subclass.
     */
    public static ParseQuery<PurchaseOrder> getQuery() { return ParseQuery.getQuery(PurchaseOrder.class); }
}
