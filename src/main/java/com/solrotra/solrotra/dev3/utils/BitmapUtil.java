/*
 * Renders a laid-out view onto a white ARGB_8888 bitmap, writes it as a JPEG at quality 90 to
 * share.jpg in the app's external files folder, and then calls savePicSuccToShare on the activity
 * when it is one of three test-result screens. A zero-sized view or a failed write shows a toast
 * and returns before that call, so a screen is only asked to share after the file was written. The
 * file name is fixed, so each call overwrites the picture from the call before.
 */
package com.solrotra.solrotra.dev3.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.solrotra.solrotra.InterestTestResultActivity;
import com.solrotra.solrotra.PersonalityTestResultActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.OccupationResultActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture of a screen's view as share.jpg in the app's external files folder, then hands
 * it to the test-result screen that shares it.
 */
public class BitmapUtil {

    public static void getViewBitmap(Activity activity, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet has width or height 0, and createBitmap cannot
        // make an empty bitmap, so the method stops here with a toast.
        if (width <= 0 || height <= 0) {
            SolrotraToast.showMiddleToast("图片生成失败", false);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no transparency, so this fill decides the colour that shows behind any
        // transparent part of the view.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        File file = new File(activity.getExternalFilesDir(null) + "/share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            SolrotraToast.showMiddleToast("图片保存失败", false);
            return;
        } finally {
            // Runs on success and on failure alike, so the pixel memory is freed in both cases;
            // the bitmap must not be touched after this block.
            bitmap.recycle();
        }

        // Only these three activity types get the callback; any other activity still gets the file
        // but nothing follows.
        if (activity instanceof InterestTestResultActivity) {
            ((InterestTestResultActivity) activity).savePicSuccToShare(activity);
        } else if (activity instanceof PersonalityTestResultActivity) {
            ((PersonalityTestResultActivity) activity).savePicSuccToShare(activity);
        } else if (activity instanceof OccupationResultActivity) {
            ((OccupationResultActivity) activity).savePicSuccToShare(activity);
        }
    }
}
