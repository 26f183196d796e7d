/*
 * Checks the cache display in Settings. The test writes a 3.5 MiB file into cacheDir/images and
 * expects "3M", which shows the size is rounded down to whole megabytes. Clearing must delete the
 * file, show "0M" and open a dialog with the completed message.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Settings show the cache size in whole megabytes; clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        Member.login();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        dir.mkdirs();
        File cached = new File(dir, "picture.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1,048,576 + 524,288 = 3,670,016 bytes, which is 3.5 MiB and is shown as 3M.
            out.write(new byte[3 * 1024 * 1024 + 512 * 1024]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("3M", AppTestSupport.text(settings, R.id.cache_size));

        settings.findViewById(R.id.clear_cache_btn).performClick();
        // The label is updated in the same click, so no waiting is needed.
        assertEquals("0M", AppTestSupport.text(settings, R.id.cache_size));
        assertFalse(cached.exists());
        // The message is compared with the string resource, not fixed text, so it follows
        // localisation.
        assertEquals(settings.getString(R.string.text_clear_cache_completed), AppTestSupport.dialogText(R.id.dialog_text));
    }
}
