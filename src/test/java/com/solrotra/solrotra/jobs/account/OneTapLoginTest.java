package com.solrotra.solrotra.jobs.account;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;
import com.solrotra.solrotra.SmsVerifyLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** A login asked for while logged out; one-tap operator login is unavailable here, so the app falls back to SMS login. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void withoutOneTapTheLoginFallsBackToSms() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.feedback_btn).performClick();

        AppTestSupport.started(SmsVerifyLoginActivity.class);
    }
}
