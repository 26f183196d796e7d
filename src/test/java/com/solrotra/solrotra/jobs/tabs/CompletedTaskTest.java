/*
 * Checks that reaching the interest test result reports a task remembered in preferences. The test
 * logs in, opens the main screen on tab 0 and stores two task ids under mission1 and mission2,
 * then opens InterestTestResultActivity and waits for CompletedTaskDialog. It then checks the
 * server's UserMission row, the emptied mission1 slot and the completed flag, and that the
 * dialog's button moves the main pager to index 2, the Task tab.
 */
package com.solrotra.solrotra.jobs.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.InterestTestResultActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** A remembered task done inside its feature is reported, the completed-task dialog shows and leads to the Task tab. */
@RunWith(RobolectricTestRunner.class)
public class CompletedTaskTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void interestResultCompletesTheTaskAndLeadsBackToClaim() throws Exception {
        String userId = Tabs.login().getString("objectId");
        MainActivity main = Tabs.main(0);
        SharedPreferences sp = main.getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        // commit writes synchronously, so the result screen built next reads both ids.
        sp.edit().putString("mission1", "5AH8ehH9Sp").putString("mission2", "82rzustkxg").commit();

        Robolectric.buildActivity(InterestTestResultActivity.class).setup();
        AppTestSupport.await("the completed-task dialog", () -> ShadowDialog.getLatestDialog() instanceof CompletedTaskDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Only the first row is checked: the task from mission1, with status 1.
        JSONObject done = AppTestSupport.rows("UserMission", new JSONObject().put("userId", userId)).getJSONObject(0);
        assertEquals("5AH8ehH9Sp", done.getString("missionId"));
        assertEquals(1, done.getInt("status"));
        // mission1 is emptied to "" rather than removed, since a removed key would return the null
        // default.
        assertEquals("", sp.getString("mission1", null));
        assertTrue(sp.getBoolean("mission_completed", false));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(AppTestSupport.withText(dialog.getWindow().getDecorView(), "任务已完成，回主页领取奖励吧"));
        assertEquals("回主页领取", AppTestSupport.dialogText(R.id.btn));
        dialog.findViewById(R.id.btn).performClick();
        // Checks the main screen built at the start; the tab switch can come after the click, so
        // the pager is polled.
        AppTestSupport.await("the Task tab", () -> ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem() == 2);
    }
}
