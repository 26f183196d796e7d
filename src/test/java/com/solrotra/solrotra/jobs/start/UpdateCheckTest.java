/*
 * Checks the main screen's update offer against the running server. setUp makes the installed
 * version older and finds the newest Android AppVersion row; offered edits that row and opens
 * MainActivity until the UpdateDialog shows. downloadsAndInstalls taps update and checks both the
 * installer intent and the downloaded file. tearDown puts the row back to not forced with an empty
 * address, so later tests are not offered an update.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.azhon.appupdate.dialog.UpdateDialog;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Half a second after the main screen opens, a newer version is offered (optional or forced) and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * objectId of the version row that both tests edit and tearDown restores.
     */
    private String versionId;

    @Before
    public void setUp() throws Exception {
        StartSupport.boot();
        Application app = RuntimeEnvironment.getApplication();
        // an older install than the server's newest Android version (the seed's)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        // Filters on platform Android, sorts newest first and keeps one; getJSONObject(0) throws
        // when no row exists, so setUp needs at least one Android version on the server.
        versionId = AppTestSupport.parse("GET", "/classes/AppVersion?where="
                + java.net.URLEncoder.encode("{\"platform\":\"Android\"}", "UTF-8") + "&order=-createdAt&limit=1", null)
                .getJSONArray("results").getJSONObject(0).getString("objectId");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.parse("PUT", "/classes/AppVersion/" + versionId,
                new JSONObject().put("force", false).put("download_url", ""));
        StartSupport.reset();
    }

    private UpdateDialog offered(boolean force) throws Exception {
        // Both fields are written before the main screen opens, since the screen reads the row
        // when it checks for an update.
        AppTestSupport.parse("PUT", "/classes/AppVersion/" + versionId, new JSONObject().put("force", force)
                .put("download_url", Config.serverUrl() + "/product_download.html"));
        // The controller is not kept; the dialog appears after a delay, so waitFor steps the
        // looper until it shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both checks are needed: the latest dialog may be another kind, or an update dialog not
        // yet showing.
        StartSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    private static void downloadsAndInstalls(UpdateDialog dialog) {
        StartSupport.click(dialog.getView().findViewById(R.id.btn_update));
        Application app = RuntimeEnvironment.getApplication();
        // The download runs in the background, and the installer is started only once it ends.
        StartSupport.waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // ACTION_VIEW with the APK MIME type is how an Android package installer is requested.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Uses the external cache directory when one exists, else the internal cache; a missing
        // file has length 0, so the check below fails for both missing and empty.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        File apk = new File(dir, "solrotra.apk");
        assertTrue("downloaded " + apk, apk.length() > 0);
    }

    @Test
    public void anOptionalUpdateOffersClosingAndDownloads() throws Exception {
        UpdateDialog dialog = offered(false);
        assertTrue(dialog.isShowing());
        // withText returns null when no view shows the text, as the forced test relies on, so
        // non-null means a close choice is present.
        assertNotNull("a close choice", AppTestSupport.withText(dialog.getView(), "以后再说"));
        downloadsAndInstalls(dialog);
        // The optional dialog closes once the update is tapped, while the forced one stays open.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeClosed() throws Exception {
        Dialog dialog = offered(true);
        assertNull(AppTestSupport.withText(((UpdateDialog) dialog).getView(), "以后再说"));
        downloadsAndInstalls((UpdateDialog) dialog);
        assertTrue("stays over the app", dialog.isShowing());
    }
}
