/*
 * Checks the support QR code on the SMS login screen on a 360×720dp screen: tapping contact
 * support shows a dialog whose QR image takes at least half the screen's width, and its save
 * button writes a decodable JPEG into Downloads and shows a confirmation toast.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The support QR code on the login screen, saved to Downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SupportQrTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void theQrCodeIsSavedToDownloads() {
        // Both storage permissions are granted before the screen is built, so the save runs with
        // access already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SmsVerifyLoginActivity login = Robolectric.buildActivity(SmsVerifyLoginActivity.class).setup().get();
        login.findViewById(R.id.contact_support).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // ImageButton is a subclass of ImageView, so buttons are excluded and the first view
        // showing a drawable is taken as the QR code.
        ImageView qr = (ImageView) AppTestSupport.first(dialog.getWindow().getDecorView(),
                v -> v instanceof ImageView && !(v instanceof ImageButton) && ((ImageView) v).getDrawable() != null, true);
        // A view's width stays 0 until it is laid out, so the size check waits for layout first.
        AppTestSupport.await("the QR code laid out", () -> qr.getWidth() > 0);
        assertTrue("the QR code takes half the screen's width", qr.getWidth() >= login.getWindow().getDecorView().getWidth() / 2);

        dialog.findViewById(R.id.save_btn).performClick();

        File saved = new File(Environment.getExternalStorageDirectory() + "/Download", "星海鸥客服.jpg");
        assertTrue(saved.isFile());
        // decodeFile returns null for anything that is not an image, so this checks the content,
        // not only that the file exists.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()) != null);
        assertTrue("图片已保存到下载文件夹".equals(ShadowToast.getTextOfLatestToast()));
    }
}
