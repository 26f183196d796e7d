/*
 * Checks the privacy dialog that the splash shows on first launch. Its message holds two clickable
 * links, which open the terms and privacy pages in the web screen. Agreeing stores the privacy
 * flag, closes the dialog, logs an analytics init and starts the guide; refusing exits the app and
 * leaves the flag unset. launch builds the splash and returns the latest dialog, which must be a
 * CommonDialog that is showing.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.splash.GuideActivity;
import com.solrotra.solrotra.dev2.module_mvc.splash.SplashActivity;
import com.solrotra.solrotra.dev2.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The privacy dialog at first launch, its two links, agreeing (SDKs start, the guide follows) and refusing (exit). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    /**
     * The splash is passed back through a one-element array so the helper can also return the
     * dialog; tests then read splash[0].
     */
    private CommonDialog launch(SplashActivity[] splash) {
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("privacy dialog shows", dialog instanceof CommonDialog && dialog.isShowing());
        return (CommonDialog) dialog;
    }

    @Test
    public void linksOpenTheTermsAndAgreeingStartsTheSdksAndTheGuide() {
        SplashActivity[] splash = new SplashActivity[1];
        CommonDialog dialog = launch(splash);
        TextView message = dialog.getMessageTv();
        // Exactly two spans are expected over the whole message: the first opens the terms, the
        // second the privacy page.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each span is clicked directly with the message view, as a tap on the linked text would
        // do.
        links[0].onClick(message);
        assertEquals(Config.serverUrl() + "/terms.html", StartSupport.nextStarted(WebActivity.class).getStringExtra(WebActivity.KEY_URL));
        links[1].onClick(message);
        assertEquals(Config.serverUrl() + "/privacy.html", StartSupport.nextStarted(WebActivity.class).getStringExtra(WebActivity.KEY_URL));

        // The agree button is found by the splash's own string resource, so whatever text the
        // resources hold is what gets matched.
        StartSupport.click(AppTestSupport.withText(dialog.getWindow().getDecorView(), splash[0].getString(R.string.agree)));

        assertTrue(SPStaticUtils.getBoolean("privacy", false));
        assertFalse(dialog.isShowing());
        // The analytics start is detected from a log line under the analytics tag that begins with
        // init.
        assertTrue("analytics started", ShadowLog.getLogsForTag("Zhuge").stream().anyMatch(l -> l.msg.startsWith("init")));
        StartSupport.nextStarted(GuideActivity.class);
    }

    @Test
    public void refusingExitsTheApp() {
        SplashActivity[] splash = new SplashActivity[1];
        CommonDialog dialog = launch(splash);
        // The refusal button is matched by its literal text 取消, and exits checks that clicking it
        // ends the app.
        assertTrue(StartSupport.exits(() ->
                AppTestSupport.withText(dialog.getWindow().getDecorView(), "取消").performClick()));
        assertTrue(splash[0].isFinishing());
        assertFalse(SPStaticUtils.getBoolean("privacy", false));
    }
}
