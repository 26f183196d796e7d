/*
 * Drives an occupation's detail page under Robolectric and checks the login gate and the three
 * options in its header's "more" sheet. A guest who taps the favourite icon must be sent to the
 * SMS login screen. After login, a freshly opened page offers the sheet's options. Favourite is
 * checked against the server through FollowTest.favourite, share through the latest alert dialog's
 * list, and report through the next started intent.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Favouriting, sharing and reporting an occupation from its detail page, all after logging in. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteShareReportTest {

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Opens the "more" sheet from the header and returns it. */
    static Dialog more(View header) {
        header.findViewById(R.id.iv_more).performClick();
        // The latest dialog can still be null or not yet showing right after the click, so the
        // test waits on both before returning it. Callers then look up the option buttons inside
        // it.
        AppTestSupport.await("the options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void favouriteShareAndReportFromTheDetailPage() throws Exception {
        String title = AppTestSupport.unique("职业");
        String id = AppTestSupport.create("Occupation", Occ.occupation(title, "t", false, false));

        // A guest is sent to log in.
        OccupationActivity a = DetailTest.open(id);
        // The guest's header is child 2 of the VipStateView and the logged-in user's is child 3;
        // the indexes are used as they stand.
        View guestHeader = ((VipStateView) a.findViewById(R.id.vsv)).getView(2);
        guestHeader.findViewById(R.id.iv_favorite).performClick();
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "login")));

        JSONObject u = Occ.login();
        // A new activity is opened after login so its header is built for the logged-in user; the
        // guest's activity a is not reused.
        OccupationActivity b = DetailTest.open(id);
        View header = ((VipStateView) b.findViewById(R.id.vsv)).getView(3);
        // shown() walks the header and all its parents, so a header that exists but sits in a
        // hidden container fails here.
        assertTrue(Occ.shown(header));

        // Favourite: stored on the server.
        more(header).findViewById(R.id.option_favourite_btn).performClick();
        // Any exception from the server check is rethrown unchecked as AssertionError, so the
        // lambda needs no throws clause.
        AppTestSupport.await("the favourite", () -> {
            try {
                return FollowTest.favourite(u, id);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Share: the share board offers the three platforms.
        more(header).findViewById(R.id.option_share_btn).performClick();
        AppTestSupport.await("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The share board must list exactly three entries. It is dismissed next so that more()
        // cannot return this still-showing dialog in place of the new sheet.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Report: the feedback screen.
        more(header).findViewById(R.id.option_feedback_btn).performClick();
        // Report starts an activity rather than a dialog, so the result is read from the next
        // intent started from b.
        Intent report = AppTestSupport.nextStarted(b, "the report screen");
        assertEquals(FeedbackActivity.class.getName(), AppTestSupport.target(report));
    }
}
