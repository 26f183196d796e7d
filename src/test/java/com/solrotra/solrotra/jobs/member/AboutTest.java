/*
 * Checks the legal and about pages reached from Settings. The terms and privacy buttons must start
 * WebActivity with the server's terms.html and privacy.html URLs. The about button opens
 * AboutUsActivity, which must show the build's version and link to the same two pages.
 * Member.login signs in first, and AppTestSupport.cleanup runs after the test.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrotra.solrotra.AboutUsActivity;
import com.solrotra.solrotra.BuildConfig;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Terms and privacy open the server's pages; about shows the version and links the same pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void termsPrivacyAndAboutOpen() {
        Member.login();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.terms_btn).performClick();
        // Each call takes the next recorded intent, so reading right after each click pairs the
        // intent with its button.
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), AppTestSupport.target(terms));
        // Expected URLs are built from Config.serverUrl(), so the test follows whatever server the
        // build points at.
        assertEquals(Config.serverUrl() + "/terms.html", terms.getStringExtra(WebActivity.KEY_URL));

        settings.findViewById(R.id.privacy_btn).performClick();
        assertEquals(Config.serverUrl() + "/privacy.html", shadowOf(settings).getNextStartedActivity().getStringExtra(WebActivity.KEY_URL));

        settings.findViewById(R.id.about_us_btn).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), AppTestSupport.target(about));
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The expected text is built from BuildConfig, so a version bump needs no test change.
        assertNotNull(AppTestSupport.withText(page.getWindow().getDecorView(),
                "版本 " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"));
        // The links are found by WebActivity's title constants. The terms URL must match the one
        // Settings opened.
        AppTestSupport.withText(page.getWindow().getDecorView(), WebActivity.TITLE_TERMS).performClick();
        assertEquals(terms.getStringExtra(WebActivity.KEY_URL), shadowOf(page).getNextStartedActivity().getStringExtra(WebActivity.KEY_URL));
        AppTestSupport.withText(page.getWindow().getDecorView(), WebActivity.TITLE_PRIVACY).performClick();
        assertEquals(Config.serverUrl() + "/privacy.html", shadowOf(page).getNextStartedActivity().getStringExtra(WebActivity.KEY_URL));
    }
}
