/*
 * Builds two payment-answer intents by hand, one with errCode 0 and one with -2, and starts
 * WXPayEntryActivity with each under Robolectric. answer writes a PayResp into a Bundle and adds
 * the message extras next to it. The single test reads the next started intent and the finishing
 * state through the activity's shadow. For the failure case it advances the main looper's clock
 * past the dialog's display time.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import com.solrotra.solrotra.testing.AppTestSupport;

/** WeChat's payment answer: success returns to the member centre, anything else shows the failure for two seconds. */
@RunWith(RobolectricTestRunner.class)
public class WXPayResultTest {

    /** The intent the WeChat app sends back with a payment answer. */
    private static Intent answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // toBundle writes the response fields, errCode included, into the bundle, and putExtras
        // then copies them onto the intent.
        resp.toBundle(b);
        // content and sdk each feed two places, their own extra and the arguments of the checksum
        // extra's call, so a change to either must go through these variables to keep both in
        // step.
        String content = "weixin://sendresp?from=test";
        int sdk = 0x27000D41;
        Intent i = new Intent().putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        return i;
    }

    @Test
    public void paidReturnsToMemberCentreOtherwiseFailureShows() {
        // setup() runs create, start and resume, so the activity has handled the intent before
        // anything is asserted.
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, answer(0)).setup().get();
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), AppTestSupport.target(next));
        // Masking with the flag tests only that bit, so other flags the activity adds don't affect
        // the check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(paid.isFinishing());

        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, answer(-2)).setup().get();
        assertEquals(failed.getString(R.string.text_purchase_failed), AppTestSupport.dialogText(R.id.dialog_text));
        // Back is pressed while the failure dialog shows; the next two assertions require it to
        // neither finish nor start any screen.
        failed.onBackPressed();
        assertFalse("back is ignored", failed.isFinishing());
        assertEquals(null, shadowOf(failed).getNextStartedActivity());
        // idleFor moves the paused main looper 2100 ms ahead, just past the two seconds, so the
        // delayed finish runs; a value under 2000 would leave isFinishing false.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(failed.isFinishing());
    }
}
