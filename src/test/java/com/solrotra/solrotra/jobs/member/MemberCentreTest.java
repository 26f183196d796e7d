/*
 * Checks the member centre against prices and orders held on the server. A fresh user has no
 * membership, so the expiry field shows the non-VIP text. Prices arrive asynchronously and are
 * awaited on the first plan. Both purchase paths leave UNPAID PaymentOrder rows, and the user row
 * must gain no membershipExpiration. A second test checks that the privileges pager is exactly as
 * tall as its chosen page measured on its own.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The member centre shows the server's prices for the three plans; a purchase makes an order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void plansShowServerPricesAndAlipayOrderStaysUnpaid() throws Exception {
        String userId = Member.login().getString("objectId");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        assertEquals("您还不是VIP会员", AppTestSupport.text(member, R.id.expiration));
        // The other prices are read without waiting, so they must be set no later than the first
        // one.
        AppTestSupport.await("the prices", () -> "198".equals(AppTestSupport.text(member, R.id.price_1_value)));
        assertEquals("¥298", AppTestSupport.text(member, R.id.original_price_1));
        assertEquals("128", AppTestSupport.text(member, R.id.price_2_value));
        assertEquals("78", AppTestSupport.text(member, R.id.price_3_value));

        member.findViewById(R.id.member_privilege_btn_3).performClick();
        Dialog privileges = ShadowDialog.getLatestDialog();
        assertTrue(privileges.isShowing());
        // Privilege button 3 must open the dialog on page index 2, the third page.
        assertEquals(2, ((ViewPager) privileges.findViewById(R.id.view_pager)).getCurrentItem());
        privileges.findViewById(R.id.close_btn).performClick();

        JSONObject order = Member.orderYearByAlipay(member, userId);
        JSONObject where = new JSONObject().put("userId", userId);
        // The first plan is 12 months at the 198 shown above. The order stays UNPAID because no
        // payment completes in the test.
        assertEquals(12, order.getInt("months"));
        assertEquals(198, order.getInt("amount"));
        assertEquals("UNPAID", order.getString("status"));

        // The Alipay step then fails, and the failure text appears in the app's dialog.
        AppTestSupport.await("the failed payment", () ->
                member.getString(R.string.text_purchase_failed).equals(AppTestSupport.dialogText(R.id.dialog_text)));

        // WeChat Pay: the order is made, but no WeChat payment can be prepared for it here
        member.findViewById(R.id.member_option_3).performClick();
        member.findViewById(R.id.wechatpay_btn).performClick();
        member.findViewById(R.id.confirm_purchase_btn_2).performClick();
        // The user now has two orders: the earlier Alipay one and this WeChat one.
        AppTestSupport.await("the WeChat order", () -> AppTestSupport.rows("PaymentOrder", where).length() == 2);
        AppTestSupport.await("the refused order", () -> "订单信息出错".equals(AppTestSupport.dialogText(R.id.message)));
        JSONArray orders = AppTestSupport.rows("PaymentOrder", where);
        for (int i = 0; i < orders.length(); i++) {
            assertEquals("UNPAID", orders.getJSONObject(i).getString("status"));
        }
        // Neither failed payment may grant a membership on the user row.
        assertFalse("no membership", Member.user(userId).has("membershipExpiration"));
    }

    @Test
    public void thePrivilegesDialogTakesTheHeightOfTheChosenPage() throws Exception {
        Member.login();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        member.findViewById(R.id.member_privilege_btn_2).performClick();
        Dialog privileges = ShadowDialog.getLatestDialog();
        // Idling the main looper runs the work the dialog posted, and the forced layout then gives
        // the pager its shown height.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.layout(privileges.getWindow().getDecorView());

        View pager = privileges.findViewById(R.id.view_pager);
        // The page is the parent view of a text on the chosen page. It is measured at the pager's
        // exact width with unlimited height, so its natural height must equal the pager's.
        View page = (View) AppTestSupport.withText(pager, "解锁全部专业").getParent();
        int shown = pager.getMeasuredHeight();
        page.measure(View.MeasureSpec.makeMeasureSpec(pager.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(page.getMeasuredHeight(), shown);
    }
}
