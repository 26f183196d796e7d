/*
 * Logs in through Tabs.login, opens BadgeActivity and waits until the first medal slot has an
 * image, then checks that the second slot has one too. AppTestSupport.cleanup runs after the test.
 */
package com.solrotra.solrotra.jobs.tabs;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.solrotra.solrotra.BadgeActivity;
import com.solrotra.solrotra.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The medal wall puts the server's medals into their slots by sort. */
@RunWith(RobolectricTestRunner.class)
public class BadgeWallTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void medalsFillTheirSlots() {
        Tabs.login();
        BadgeActivity wall = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        ImageView first = wall.findViewById(R.id.badge_1);
        // Polls until the first image is set; the second slot is checked once, right after,
        // without waiting.
        AppTestSupport.await("the first medal", () -> first.getDrawable() != null);
        assertNotNull(((ImageView) wall.findViewById(R.id.badge_2)).getDrawable());
    }
}
