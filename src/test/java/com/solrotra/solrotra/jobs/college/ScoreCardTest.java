/*
 * Logs in, stores a score with College.score, and checks that AdmissionActivity shows the score,
 * subjects and rank. The test then taps the university-first button twice with the same user. The
 * first tap, as a non-member, must show an offer mentioning "会员" whose confirm starts
 * MemberActivity. After AppTestSupport.pay, picking "本科" starts MockFillActivity with that batch.
 * The major-first button with the specialist choice starts FillProfessionActivity with "专科". The
 * pay call must sit between the two university-first taps, because membership decides which dialog
 * appears.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.AdmissionActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.filt.FillProfessionActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The score card, and both filling modes behind the membership. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void scoreCardShowsTheScoreAndTheModesNeedMembership() throws Exception {
        JSONObject u = College.login();
        // The arguments are the first choice, the other two subjects separated by a comma, score
        // 600 and rank 9000; the card joins the three subjects with "+" and adds the province.
        College.score(u, "历史", "政治,地理", 600, 9000);
        AdmissionActivity a = Robolectric.buildActivity(AdmissionActivity.class).setup().get();
        TextView score = a.findViewById(R.id.tv_score);
        // The card loads from the server, so waitFor polls until the score text holds the label
        // and 600 on two lines.
        AppTestSupport.waitFor("score card", () -> score.getText().toString().equals("分数\n600"));
        assertEquals("历史+政治+地理\n（广东省）", ((TextView) a.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("位次\n9000", ((TextView) a.findViewById(R.id.tv_ranking)).getText().toString());

        // Not a member: the offer, whose confirm opens the membership screen.
        College.click(a.findViewById(R.id.bt_school_admission));
        // getLatestDialog returns the most recently shown dialog, so reading it right after the
        // tap picks up the offer.
        Dialog offer = ShadowDialog.getLatestDialog();
        // first walks the offer's view tree for a TextView whose text contains "会员"; null would
        // mean the offer never names the membership.
        assertNotNull("the offer says what it offers", AppTestSupport.first(offer.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("会员"), true));
        College.click(offer.findViewById(R.id.confirm_btn));
        assertEquals(MemberActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "membership")));
        // Closes the offer before the member's taps open the batch dialogs.
        offer.dismiss();

        // A member picks the batch: university first, then major first.
        AppTestSupport.pay(u);
        College.click(a.findViewById(R.id.bt_school_admission));
        // withText finds the view showing "本科" inside the batch dialog, and clicking it stands in
        // for the user's choice.
        AppTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本科").performClick();
        Intent mock = AppTestSupport.nextStarted(a, "mock application");
        assertEquals(MockFillActivity.class.getName(), AppTestSupport.target(mock));
        assertEquals("本科", mock.getStringExtra(MockFillActivity.INTENT_BATCH));
        College.click(a.findViewById(R.id.bt_profession_admission));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_specialist).performClick();
        Intent majors = AppTestSupport.nextStarted(a, "major first");
        assertEquals(FillProfessionActivity.class.getName(), AppTestSupport.target(majors));
        // This screen reads its batch from the literal key "batch", not from a constant as
        // MockFillActivity does.
        assertEquals("专科", majors.getStringExtra("batch"));
    }
}
