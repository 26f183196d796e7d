/*
 * Tests the in-app web page. The first test opens it through WebActivity.start, then checks the
 * title, the loaded address and the switch to content. The second checks that a followed link
 * survives pause and resume, and that destroying a page right after setup throws nothing.
 * Robolectric's WebView loads nothing, so page events are fired by calling the registered
 * WebViewClient through its shadow.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The in-app web page shows its title and loads its address, the page then replacing the loading state. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    @Test
    public void theTermsPageShowsWithItsTitle() {
        // A blank activity serves only as the context for start; follow then pops that intent and
        // builds the page.
        WebActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), WebActivity.TITLE_TERMS, WebActivity.URL_TERMS);
        WebActivity page = StartSupport.follow(WebActivity.class);
        ActionBarSolrotra bar = page.findViewById(R.id.ab);
        assertEquals(WebActivity.TITLE_TERMS, bar.getTitleTextView().getText().toString());

        WebView web = page.findViewById(R.id.wv_);
        // The address may be loaded from posted work, so the looper is stepped until the shadow
        // records it.
        StartSupport.waitFor("the page to load", () -> WebActivity.URL_TERMS.equals(shadowOf(web).getLastLoadedUrl()));
        // The shadow never finishes a page itself, so onPageFinished is called directly to move
        // the loading state on.
        shadowOf(web).getWebViewClient().onPageFinished(web, WebActivity.URL_TERMS);
        assertEquals(MultiStateView.ViewState.CONTENT, ((MultiStateView) page.findViewById(R.id.msv)).getViewState());
    }

    @Test
    public void aFollowedLinkStaysOnResumeAndClosingAtOnceDoesNotCrash() {
        Intent open = new Intent().putExtra(WebActivity.KEY_URL, WebActivity.URL_TERMS);
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, open).setup();
        WebView web = page.get().findViewById(R.id.wv_);
        StartSupport.waitFor("the page to load", () -> WebActivity.URL_TERMS.equals(shadowOf(web).getLastLoadedUrl()));
        // A link is followed through the client; after pause, resume and 200 ms of looper time the
        // last address must still be the privacy page, so resuming does not reload the first
        // address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, WebActivity.URL_PRIVACY);
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(WebActivity.URL_PRIVACY, shadowOf(web).getLastLoadedUrl());

        // A second page is destroyed straight after setup; the test passes if neither that nor 200
        // ms of posted work throws.
        Robolectric.buildActivity(WebActivity.class, open).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
