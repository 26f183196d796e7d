/*
 * Exercises the action bar of a major's page under Robolectric. As a guest, both the favourite
 * button and the favourite in the "more" sheet start the SMS login screen. Once logged in, the
 * favourite button adds and then removes a favourite held on the server. The share option hands a
 * link, whose page names the major, to the WEIXIN share target. The report option opens the
 * feedback screen with the page's class name as source. more opens the sheet and returns its
 * dialog; shareLink installs the share app and reads the link that was sent.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotraSuper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Favouriting, sharing and reporting a major from its page; favourites and reports need a login. */
@RunWith(RobolectricTestRunner.class)
public class MajorFavouriteShareReportTest {

    @Before
    public void setUp() {
        // Runs Uni.start before each test.
        Uni.start();
    }

    @After
    public void tearDown() {
        // Cleans up through AppTestSupport after each test, passed or failed.
        AppTestSupport.cleanup();
    }

    /** Opens the "more" sheet from the action bar and returns it. */
    static Dialog more(View moreButton) {
        moreButton.performClick();
        // The sheet counts as open once the latest dialog is showing.
        AppTestSupport.await("the options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Shares through WeChat (installed for the test) from the open share board; returns the link that was handed
     * on.
     */
    static String shareLink(Activity a) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = SHARE_MEDIA.WEIXIN.getPackageName();
        // A PackageInfo with the WEIXIN package name is installed in the shadow package manager,
        // so the app sees that app as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppTestSupport.await("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The share board must offer exactly three entries, and entry 0 is clicked.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The share must arrive as an ACTION_SEND intent started from the page.
        Intent sent = AppTestSupport.nextStarted(a, "the share");
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The link is the text after the last newline; with no newline, lastIndexOf gives -1 and
        // the whole text is returned.
        return text.substring(text.lastIndexOf('\n') + 1);
    }

    @Test
    public void favouriteShareAndReportAMajor() {
        String id = Uni.id("Professional", "name", Uni.MAJOR);

        // Reuses MajorDetailTest.open, so the page is already loaded with its header.
        ProfessionActivity guest = MajorDetailTest.open(id).get();
        ((ActionBarSolrotraSuper) guest.findViewById(R.id.ab)).getRightActionView(0).performClick();
        // Right action 0 is the favourite button; a guest's click must start
        // SmsVerifyLoginActivity.
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(guest, "login")));
        // The favourite in the "more" sheet asks a guest to log in too.
        more(((ActionBarSolrotraSuper) guest.findViewById(R.id.ab)).getRightActionView(1)).findViewById(R.id.option_favourite_btn).performClick();
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(guest, "login")));

        JSONObject u = Uni.login();
        // The page is opened again after the login, so it acts for the logged-in user.
        ProfessionActivity a = MajorDetailTest.open(id).get();
        ActionBarSolrotraSuper ab = a.findViewById(R.id.ab);
        ab.getRightActionView(0).performClick();
        Uni.toast(R.string.fav_success);
        // Uni.favourite checks on the server whether this user has a Profession favourite for the
        // id; the result flips with each click.
        assertTrue(Uni.favourite(u, "Profession", id));
        ab.getRightActionView(0).performClick();
        Uni.toast(R.string.unfav_success);
        assertFalse(Uni.favourite(u, "Profession", id));

        more(ab.getRightActionView(1)).findViewById(R.id.option_share_btn).performClick();
        String link = shareLink(a);
        // Uni.page fetches the shared link's page, which must contain the major's name.
        assertTrue(link, Uni.page(link).contains(Uni.MAJOR));

        more(ab.getRightActionView(1)).findViewById(R.id.option_feedback_btn).performClick();
        Intent report = AppTestSupport.nextStarted(a, "the report screen");
        assertEquals(FeedbackActivity.class.getName(), AppTestSupport.target(report));
        // The source extra must be the page's simple class name.
        assertEquals("ProfessionActivity", report.getStringExtra("source"));
    }
}
