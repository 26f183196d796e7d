/*
 * Checks voucher redemption on VoucherActivity. The test creates a five-character Voucher worth 2
 * on the server and logs in a fresh user. It then checks that a wrong-length code is refused, that
 * the real code raises the shown and stored count and marks the voucher REDEEMED, and that a
 * second try shows the used message in a dialog.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.VoucherActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A voucher code the server holds (made here by the test) is redeemed once and adds its count to the user. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void aVoucherIsRedeemedOnceOnly() throws Exception {
        // Takes the first five characters because the screen accepts codes of that length, as the
        // four-character case below shows.
        String code = AppTestSupport.unique("").substring(0, 5);
        // The voucher starts as NEW with a count of 2. The test later expects that count on the
        // user and REDEEMED on the voucher.
        String voucherId = AppTestSupport.parse("POST", "/classes/Voucher", new JSONObject().put("voucherCode", code)
                .put("voucherCount", 2).put("voucherType", "occupation").put("voucherStatus", "NEW")).getString("objectId");
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        ParseUser user = Legacy.logIn(phone, "pass1234");
        VoucherActivity screen = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        TextView count = screen.findViewById(R.id.voucher_count);
        EditText input = screen.findViewById(R.id.edit_voucher);

        input.setText("abcd");
        screen.findViewById(R.id.voucher_btn).performClick();
        // The refusal happens without a server call, so the error view is visible as soon as the
        // click returns.
        assertEquals("a code of another length is refused", android.view.View.VISIBLE, screen.findViewById(R.id.error_text).getVisibility());

        input.setText(code);
        screen.findViewById(R.id.voucher_btn).performClick();
        // Polls because redemption is asynchronous. A new user starts without vouchers, so the
        // count shows 2 after one redemption.
        AppTestSupport.await("the new count", () -> "2".equals(count.getText().toString()));
        assertEquals("REDEEMED", AppTestSupport.parse("GET", "/classes/Voucher/" + voucherId, null).getString("voucherStatus"));
        assertEquals(2, AppTestSupport.parse("GET", "/users/" + user.getObjectId(), null).getInt("voucherCount"));

        // The field still holds the redeemed code, so this click redeems the same voucher again.
        screen.findViewById(R.id.voucher_btn).performClick();
        AppTestSupport.await("the used message", () -> {
            // Reads the newest dialog each time it polls, because the message appears only after
            // the server answers.
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text);
            return message != null && "兑换码已被使用".equals(message.getText().toString());
        });
    }
}
