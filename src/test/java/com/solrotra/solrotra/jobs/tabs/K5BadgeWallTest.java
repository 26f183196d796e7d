package com.solrotra.solrotra.jobs.tabs;

import com.solrotra.solrotra.jobs.member.Member;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.solrotra.solrotra.BadgeActivity;
import com.solrotra.solrotra.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K5: the medal wall puts the server's medals into their slots by sort. */
@RunWith(RobolectricTestRunner.class)
public class K5BadgeWallTest {

    @After
    public void tearDown() {
        Member.cleanup();
    }

    @Test
    public void medalsFillTheirSlots() {
        Tabs.login();
        BadgeActivity wall = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        ImageView first = wall.findViewById(R.id.badge_1);
        Member.waitFor("the first medal", () -> first.getDrawable() != null);
        assertNotNull(((ImageView) wall.findViewById(R.id.badge_2)).getDrawable());
    }
}
