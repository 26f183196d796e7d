package com.solrotra.solrotra.jobs.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Me tab shows the user, its membership and the server's counters; its tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void meShowsProfileMembershipAndCounters() throws Exception {
        // a user who signed up by SMS and has no picture; the membership (as a gold exchange gives it) only on the server
        AppTestSupport.boot();
        String userId = AppTestSupport.smsSignUp("学生甲").getString("objectId");
        AppTestSupport.parse("PUT", "/users/" + userId, new JSONObject().put("jobsOwned", new JSONArray().put("a").put("b")));
        AppTestSupport.setPaid(userId, 30);
        MainActivity main = Tabs.main(3);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
        AppTestSupport.await("the counters", () -> "2".equals(AppTestSupport.text(main, R.id.tv_ccupation)));
        assertEquals("学生甲", AppTestSupport.text(main, R.id.tv_userName));
        AppTestSupport.await("the membership", () -> AppTestSupport.text(main, R.id.tv_member).matches("\\d{4}\\.\\d\\d\\.\\d\\d 到期"));
        AppTestSupport.await("the app's user takes the server's date", () ->
                com.parse.ParseUser.getCurrentUser().getDate("membershipExpiration").after(new java.util.Date()));
        assertEquals("0", AppTestSupport.text(main, R.id.tv_gold));
        assertEquals("0", AppTestSupport.text(main, R.id.tv_medal));

        // the tiles: each opens its screen (one tap a looper turn, as ButterKnife takes them)
        String[][] tiles = {{"ExchangeActivity", "mctv_assets"}, {"OccupationListActivity", "cl_occupation"},
                {"BadgeActivity", "cl_badge"}, {"MemberActivity", "tv_member"}, {"SettingsActivity", "iv_right"}};
        for (String[] tile : tiles) {
            main.findViewById(main.getResources().getIdentifier(tile[1], "id", main.getPackageName())).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tile[1], AppTestSupport.target(AppTestSupport.nextStarted(main, tile[0])).endsWith("." + tile[0]));
        }
        main.findViewById(R.id.cl_task).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }
}
