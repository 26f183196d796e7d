package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home header's avatar and bell open the member centre and my Q&A, or ask for login first; a member's header
 * shows the member's badge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    private static View header(MainActivity main, int id) {
        return ((ViewPager) main.findViewById(R.id.vp)).findViewById(id);
    }

    @Test
    public void loggedOutTheHeaderAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.riv_avatar, R.id.aipv_pointMsg}) {
            StartSupport.click(header(main, id));
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue("login screen: " + login, login != null && login.getComponent().getClassName().contains("Login"));
        }
    }

    @Test
    public void loggedInTheHeaderOpensMemberCentreAndMyQna() throws Exception {
        // a membership only the server knows yet (as a gold exchange gives it), for a user with no picture
        AppTestSupport.setPaid(StartSupport.login().getObjectId(), 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView vip = (ImageView) header(main, R.id.riv_vip);
        ViewGroup tabs = main.findViewById(R.id.bbl);
        StartSupport.click(tabs.getChildAt(3)); // the Me tab reads the user from the server
        StartSupport.click(tabs.getChildAt(0));
        StartSupport.waitFor("the member's badge (green)", () -> vip.getDrawable() instanceof RoundedDrawable
                && Color.red(((RoundedDrawable) vip.getDrawable()).getSourceBitmap().getPixel(24, 24)) < 100);
        StartSupport.click(header(main, R.id.riv_avatar));
        StartSupport.nextStarted("com.solrotra.solrotra.MemberActivity");
        StartSupport.click(header(main, R.id.aipv_pointMsg));
        StartSupport.nextStarted("com.solrotra.solrotra.MyQNAActivity");
    }
}
