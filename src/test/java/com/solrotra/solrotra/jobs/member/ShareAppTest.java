/*
 * Taps share in settings and checks two effects: an AlertDialog listing three platforms, and a
 * UserActivity row of type ShareApp whose name is the settings page. The row is written
 * asynchronously, so it is awaited before its fields are read.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Recommending the app records a ShareApp activity and offers WeChat, Moments and Weibo. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void shareIsRecordedAndBoardOffersThreePlatforms() throws Exception {
        String userId = Member.login().getString("objectId");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.share_btn).performClick();

        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        ListView platforms = board.getListView();
        // The adapter's count is the number of platforms offered.
        assertEquals(3, platforms.getAdapter().getCount());

        JSONObject where = new JSONObject().put("userId", userId).put("activityType", "ShareApp");
        // The filter matches both user and activity type, so exactly one row means one share was
        // recorded.
        AppTestSupport.await("the recorded share", () -> AppTestSupport.rows("UserActivity", where).length() == 1);
        JSONArray rows = AppTestSupport.rows("UserActivity", where);
        assertEquals("SettingsPage", rows.getJSONObject(0).getString("activityName"));
    }
}
