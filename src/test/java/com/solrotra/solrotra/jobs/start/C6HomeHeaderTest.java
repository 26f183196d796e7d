package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C6: the home header's avatar and bell open the member centre and my Q&A, or ask for login first. */
@RunWith(RobolectricTestRunner.class)
public class C6HomeHeaderTest {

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
        StartSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartSupport.click(header(main, R.id.riv_avatar));
        StartSupport.nextStarted("com.solrotra.solrotra.MemberActivity");
        StartSupport.click(header(main, R.id.aipv_pointMsg));
        StartSupport.nextStarted("com.solrotra.solrotra.MyQNAActivity");
    }
}
