/*
 * Checks the action bar of a university's page, first as a guest and then as a logged-in user. As
 * a guest, both the first right action and the favourite option of the more menu start the SMS
 * login screen. Once logged in, the first action toggles the favourite, which is confirmed by a
 * toast and by asking the server. The share option yields a link whose page holds the synopsis,
 * and the feedback option opens the report screen tagged with its source.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotraSuper;
import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Favouriting, sharing and reporting a university from its page; favourites and reports need a login. */
@RunWith(RobolectricTestRunner.class)
public class SchoolFavouriteShareReportTest {

    @Before
    public void setUp() {
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void favouriteShareAndReportAUniversity() {
        // The university's objectId is needed later to ask the server whether it is a favourite.
        String id = Uni.id("School", "name", Uni.SCHOOL);

        SchoolActivity guest = SchoolPageTest.open(Uni.SCHOOL).get();
        ((ActionBarSolrotraSuper) guest.findViewById(R.id.ab)).getRightActionView(0).performClick();
        // A guest's tap on the favourite action starts the login screen instead of adding a
        // favourite.
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(guest, "login")));
        // The second right action opens the more menu, and the view the helper returns holds the
        // option buttons.
        MajorFavouriteShareReportTest.more(((ActionBarSolrotraSuper) guest.findViewById(R.id.ab)).getRightActionView(1))
                .findViewById(R.id.option_favourite_btn).performClick();
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(guest, "login")));

        JSONObject u = Uni.login();
        // A new page is opened after login, so it is built with the logged-in user.
        SchoolActivity a = SchoolPageTest.open(Uni.SCHOOL).get();
        ActionBarSolrotraSuper ab = a.findViewById(R.id.ab);
        ab.getRightActionView(0).performClick();
        // The toast is awaited first and the server is asked afterwards; Academy is the favourite
        // type checked for this university's id.
        Uni.toast(R.string.fav_success);
        assertTrue(Uni.favourite(u, "Academy", id));
        // A second tap on the same action must remove the favourite again.
        ab.getRightActionView(0).performClick();
        Uni.toast(R.string.unfav_success);
        assertFalse(Uni.favourite(u, "Academy", id));

        MajorFavouriteShareReportTest.more(ab.getRightActionView(1)).findViewById(R.id.option_share_btn).performClick();
        String link = MajorFavouriteShareReportTest.shareLink(a);
        // The page at the shared link is fetched from the server and must contain the university's
        // synopsis.
        assertTrue(link, Uni.page(link).contains("北方大学是一所综合性大学"));

        MajorFavouriteShareReportTest.more(ab.getRightActionView(1)).findViewById(R.id.option_feedback_btn).performClick();
        Intent report = AppTestSupport.nextStarted(a, "the report screen");
        assertEquals(FeedbackActivity.class.getName(), AppTestSupport.target(report));
        // The report screen is told which page sent the user through the source extra.
        assertEquals("SchoolActivity", report.getStringExtra("source"));
    }
}
