/*
 * Checks the first-run guide: skipping it, or pressing next on its last page, finishes the guide
 * and sets the firsttime flag. In the skip case, the guide's result is fed back to the splash that
 * started it, and the splash then goes on to the profile screen. Setup agrees to privacy
 * beforehand so that the splash reaches the guide.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.splash.GuideActivity;
import com.solrotra.solrotra.dev2.module_mvc.splash.SplashActivity;
import com.solrotra.solrotra.dev3.activity.GetUserInfoActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide pages on first run; skip (or next on the last page) sets "firsttime" and the start goes on. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() {
        StartSupport.boot();
        SPStaticUtils.put("privacy", true);
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    @Test
    public void skipEndsTheGuideAndTheStartGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The same request intent is used both to build the guide and to deliver its result back
        // to the splash.
        Intent request = StartSupport.nextStarted(GuideActivity.class);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, request).setup().get();

        StartSupport.click(guide.findViewById(R.id.tv_skip));

        assertTrue(guide.isFinishing());
        assertTrue(SPStaticUtils.getBoolean("firsttime", false));
        // Robolectric does not pass results between activities by itself, so the guide's result
        // code and data are handed to the splash by hand.
        shadowOf(splash).receiveResult(request, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        // The profile screen may be started only after more work, so the test waits until any
        // start is queued before checking its class.
        StartSupport.waitFor("the profile screen", () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        StartSupport.nextStarted(GetUserInfoActivity.class);
    }

    @Test
    public void nextOnTheLastPageEndsTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Banner<?, ?> banner = guide.findViewById(R.id.b_guide);
        // The flag starts false here, so a true value after next shows that the guide set it.
        assertFalse(SPStaticUtils.getBoolean("firsttime", false));

        // getRealCount counts the guide's own pages; with 3 pages, the last index is 2.
        banner.setCurrentItem(banner.getRealCount() - 1, false);
        StartSupport.waitFor("the last page", () -> visibleNext(guide) != null);
        StartSupport.click(visibleNext(guide));

        assertTrue(guide.isFinishing());
        assertTrue(SPStaticUtils.getBoolean("firsttime", false));
    }

    /**
     * Several views may carry the tv_next id, so being shown picks the one on screen. The method
     * returns null until that button shows, which is what the wait polls for.
     */
    private static View visibleNext(GuideActivity guide) {
        View found = null;
        for (View v : guide.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.tv_next && v.isShown()) {
                found = v;
            }
        }
        return found;
    }
}
