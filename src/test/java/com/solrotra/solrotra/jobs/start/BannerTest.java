/*
 * Checks that tapping home banner pages starts the screens they link to, for a logged-in user on
 * the main screen's home feed. The banner row is found by its layout, its autoplay is stopped and
 * a page is picked by index; tapShownBanner then clicks the view holder of the page the pager
 * currently shows.
 */
package com.solrotra.solrotra.jobs.start;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home banner opens its target (the server's banners: the interest test, checked with the server, and membership). */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the holder for the
     * current item can be null until that list lays out, so the test waits for it before clicking
     * its itemView.
     */
    private static void tapShownBanner(Banner<?, ?> banner) {
        ViewPager2 pager = banner.getViewPager2();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        StartSupport.waitFor("the banner page", () -> pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        StartSupport.click(pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView);
    }

    @Test
    public void bannersOpenTheInterestTestAndTheMemberCentre() throws Exception {
        StartSupport.login();
        RecyclerView rv = StartSupport.homeFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        Banner<?, ?> banner = StartSupport.row(rv, R.layout.home_dev2_rv_banner).findViewById(R.id.banner);
        // Stopping autoplay keeps the pager from moving off the chosen page between setCurrentItem
        // and the tap.
        banner.stop();
        // Page index 1 is expected to open the interest test and index 2 the member centre;
        // jumping without animation changes the current item at once.
        banner.setCurrentItem(1, false);

        tapShownBanner(banner);
        // The interest test is started only after a server check, so the test waits for a start
        // before reading it.
        StartSupport.waitForStart();
        StartSupport.nextStarted("com.solrotra.solrotra.InterestTestActivity");

        banner.setCurrentItem(2, false);
        tapShownBanner(banner);
        StartSupport.nextStarted("com.solrotra.solrotra.MemberActivity");
    }
}
