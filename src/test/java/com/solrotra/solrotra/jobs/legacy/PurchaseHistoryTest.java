/*
 * Runs the purchase history screens under Robolectric against the server. It logs in a fresh user,
 * posts one occupation order and one membership order straight through the REST helper, and checks
 * the list of all orders. Tapping the occupation row opens OccupationActivity with that
 * occupation. The membership-only list shows just the membership order, and tapping it leads to a
 * receipt screen built from the started intent. Each test sits between Legacy.boot in setUp and
 * Legacy.end in tearDown.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseUser;
import com.solrotra.solrotra.MembershipPurchaseHistoryActivity;
import com.solrotra.solrotra.MembershipReceiptActivity;
import com.solrotra.solrotra.PurchaseHistoryActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's orders (made here as test data) list with their occupation; a membership order opens its receipt. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void theOrdersListAndAMembershipOrderShowsItsReceipt() throws Exception {
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        ParseUser user = Legacy.logIn(phone, "pass1234");
        // Takes the first Occupation returned for an empty query, so the test needs at least one
        // Occupation on the server. Its objectId becomes the order's orderItem, and its title is
        // the text the list row must show.
        JSONObject occupation = Legacy.find("Occupation", new JSONObject()).getJSONObject(0);
        // The fields are posted as plain JSON, with the amount as a string. This order's timestamp
        // is a day earlier than the membership order's.
        AppTestSupport.parse("POST", "/classes/PurchaseOrder", new JSONObject().put("purchasedBy", user.getObjectId())
                .put("orderType", "occupation").put("paymentType", "alipay").put("orderItem", occupation.getString("objectId"))
                .put("orderAmount", "6.00").put("orderNo", "A1").put("orderTimestamp", "2026-01-01 10:00"));
        // The receipt assertions at the end come from these values: purchase_option "3m",
        // paymentType "wechat" and orderNo "M1".
        AppTestSupport.parse("POST", "/classes/PurchaseOrder", new JSONObject().put("purchasedBy", user.getObjectId())
                .put("orderType", "membership").put("purchase_option", "3m").put("paymentType", "wechat")
                .put("orderItem", "VIP").put("orderAmount", "50.00").put("orderNo", "M1").put("orderTimestamp", "2026-01-02 10:00"));

        PurchaseHistoryActivity all = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        LinearLayout rows = all.findViewById(R.id.purchase_layout);
        // Polls because the list fills after an asynchronous load. The test expects four children
        // for the two orders, with the occupation order at index 2 and the later membership order
        // at index 0.
        AppTestSupport.await("the occupation order", () -> rows.getChildCount() == 4 && occupation.optString("title").equals(
                ((TextView) rows.getChildAt(2).findViewById(R.id.text_order_item)).getText().toString()));
        assertEquals("VIP", ((TextView) rows.getChildAt(0).findViewById(R.id.text_order_item)).getText().toString());
        // The click must start OccupationActivity with the ParseObject as a parcelable extra.
        // Matching its objectId shows that the right occupation was opened.
        rows.getChildAt(2).performClick();
        ParseObject opened = AppTestSupport.started(OccupationActivity.class).getParcelableExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT);
        assertEquals(occupation.getString("objectId"), opened.getObjectId());

        MembershipPurchaseHistoryActivity memberships = Robolectric.buildActivity(MembershipPurchaseHistoryActivity.class).setup().get();
        LinearLayout list = memberships.findViewById(R.id.purchase_history_layout);
        // Only the membership order counts here, so one child is expected even though the user has
        // two orders.
        AppTestSupport.await("the membership order", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("购买三月VIP", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        // Robolectric only records started activities, so the captured intent is used to build the
        // receipt screen by hand.
        Intent receipt = AppTestSupport.started(MembershipReceiptActivity.class);
        MembershipReceiptActivity screen = Robolectric.buildActivity(MembershipReceiptActivity.class, receipt).setup().get();
        // Each label must combine fixed text with the posted order: the 3m option, the wechat
        // payment type and order number M1.
        assertEquals("购买内容：开通会员（三月）", ((TextView) screen.findViewById(R.id.content)).getText().toString());
        assertEquals("支付方式：微信支付", ((TextView) screen.findViewById(R.id.payment_method)).getText().toString());
        assertEquals("订单号：M1", ((TextView) screen.findViewById(R.id.order_no)).getText().toString());
    }
}
