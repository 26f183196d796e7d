/*
 * Checks the gold exchange against the local server. A user without gold confirms the first offer,
 * gets the not-enough toast and has no membership set. After a stored GoldLog of 120, the balance
 * falls from 120 to 20, so the offer costs 100, and the user's membershipExpiration lies about a
 * week ahead. Each exchange goes through exchangeFirst, and cleanup removes the stored rows and
 * resets Parse.
 */
package com.solrotra.solrotra.jobs.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.gold.ExchangeActivity;

import com.solrotra.solrotra.jobs.member.Member;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Gold from sign-ins buys membership days; too little gold buys nothing. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Waits for both offers, then lays the screen out so the list binds its rows. It taps the
     * first row's exchange button and confirms in the dialog that the tap shows.
     */
    private static void exchangeFirst(ExchangeActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        AppTestSupport.await("the offers", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        AppTestSupport.layout(a);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        AppTestSupport.withText(confirm.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void goldBuysSevenDaysOnlyWhenEnough() throws Exception {
        String userId = Tabs.login().getString("objectId");
        ExchangeActivity poor = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        exchangeFirst(poor);
        AppTestSupport.await("not enough", () -> poor.getString(R.string.gold_not_enough).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Member.user(userId).isNull("membershipExpiration"));

        // create registers the row for cleanup. A new screen is built after it so that the balance
        // is read again with the gold in place.
        AppTestSupport.create("GoldLog", new JSONObject().put("userId", userId).put("amount", 120).put("reason", "sign"));
        ExchangeActivity a = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        android.widget.TextView golds = a.findViewById(R.id.ab).findViewById(R.id.tv_golds);
        AppTestSupport.await("the balance", () -> "120".equals(golds.getText().toString()));
        exchangeFirst(a);
        AppTestSupport.await("the exchange", () -> "20".equals(golds.getText().toString()));
        assertEquals(a.getString(R.string.exchange_success), ShadowToast.getTextOfLatestToast());
        // The expiration was set at the exchange, so a moment later slightly fewer than 7 × 24
        // hours remain, and the integer division floors seven days to 6.
        long days = (java.time.Instant.parse(Member.user(userId).getJSONObject("membershipExpiration").getString("iso"))
                .toEpochMilli() - System.currentTimeMillis()) / 3600000 / 24;
        assertEquals(6, days);
    }
}
