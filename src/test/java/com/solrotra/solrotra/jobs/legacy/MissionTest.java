/*
 * Logs in a fresh user, opens MissionActivity and waits for the mission rows and for a gold label
 * of 0, then presses the sign button. The sign calendar dialog must show the one-day total, the
 * server must hold one SignDetail row for the user, and the gold label must rise to 5.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseUser;
import com.solrotra.solrotra.MissionActivity;
import com.solrotra.solrotra.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The legacy mission centre shows the gold and missions, and signing in records the day and shows the calendar. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void signingInRecordsTheDayAndEarnsGold() throws Exception {
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        ParseUser user = Legacy.logIn(phone, "pass1234");
        MissionActivity screen = Robolectric.buildActivity(MissionActivity.class).setup().get();
        TextView gold = screen.findViewById(R.id.gold_amount);
        AppTestSupport.await("the mission rows", () -> ((LinearLayout) screen.findViewById(R.id.mission_list)).getChildCount() > 0);
        // The label is compared as text, so it must read exactly 0, with no unit or formatting.
        AppTestSupport.await("the gold", () -> "0".equals(gold.getText().toString()));

        screen.findViewById(R.id.sign_btn).performClick();
        // The calendar is a dialog, so it is found through ShadowDialog rather than among the
        // activity's views.
        AppTestSupport.await("the sign calendar", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertEquals("累计签到1天", ((TextView) calendar.findViewById(R.id.title)).getText().toString());
        // SignDetail is filtered by this user's id, so one row means exactly one sign-in was
        // recorded for the user.
        assertEquals(1, Legacy.find("SignDetail", new JSONObject().put("userId", user.getObjectId())).length());
        // Going from 0 to 5 means a first sign-in is worth 5 gold.
        AppTestSupport.await("the new gold", () -> "5".equals(gold.getText().toString()));
    }
}
