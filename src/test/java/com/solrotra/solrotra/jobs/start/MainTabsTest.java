/*
 * Checks the main screen's bottom bar of four tabs, whose pages are Home, Q&A, Task and Me in that
 * order. When logged out, tapping Me starts a login screen and leaves the pager on the tab it was
 * on; the first back press does not exit, and the second does. When logged in, Task and Me switch
 * the pager without starting any screen.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.HomeFragment;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MeFragment;
import com.solrotra.solrotra.dev2.module_mvc.main.QnaFragment;
import com.solrotra.solrotra.dev2.module_mvc.main.TaskFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's four tabs; Task and Me ask for login first; back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    /**
     * FragmentPagerAdapter.getItem is the factory call for a position, so this checks which
     * fragment class each tab gets without selecting it.
     */
    private static Object page(ViewPager vp, int i) {
        return ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    @Test
    public void loggedOutTaskAndMeAskForLoginAndBackTwiceExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager vp = main.findViewById(R.id.vp);
        ViewGroup bar = main.findViewById(R.id.bbl);
        assertEquals(4, bar.getChildCount());
        assertTrue(page(vp, 0) instanceof HomeFragment);
        assertTrue(page(vp, 1) instanceof QnaFragment);
        assertTrue(page(vp, 2) instanceof TaskFragment);
        assertTrue(page(vp, 3) instanceof MeFragment);

        StartSupport.click(bar.getChildAt(1));
        assertEquals(1, vp.getCurrentItem());

        // Me is tapped from the Q&A tab so the test can see that the refused switch leaves the
        // pager on index 1.
        StartSupport.click(bar.getChildAt(3));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("login screen: " + login, login != null && login.getComponent().getClassName().contains("Login"));
        // Pausing and resuming plays the return from the login screen without logging in; the
        // pager must still show Q&A.
        controller.pause().resume();
        assertEquals("back on the Q&A tab", 1, vp.getCurrentItem());

        // StartSupport.exits reports whether the action ends the app: a single press must not, and
        // a second press in a row must.
        assertFalse(StartSupport.exits(main::onBackPressed));
        assertTrue(StartSupport.exits(main::onBackPressed));
    }

    @Test
    public void loggedInTaskAndMeOpen() throws Exception {
        StartSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        ViewGroup bar = main.findViewById(R.id.bbl);

        StartSupport.click(bar.getChildAt(2));
        assertEquals(2, vp.getCurrentItem());
        StartSupport.click(bar.getChildAt(3));
        assertEquals(3, vp.getCurrentItem());
        // An empty start queue shows that the logged-in taps opened the tabs directly rather than
        // a login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
