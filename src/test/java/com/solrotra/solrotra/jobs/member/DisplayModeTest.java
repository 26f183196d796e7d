/*
 * Checks that dark mode is chosen, stored and applied. The test takes the bgColor3 background from
 * the light and dark themes, picks dark on SelectDisplayModeActivity and confirms the dialog. It
 * then expects the stored preference, a relaunch to SplashActivity and a dark background on the
 * next Settings screen. AppCompat's night mode and activity list are static, so tearDown clears
 * the list and restores the mode for later tests.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AppCompatDelegate;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectDisplayModeActivity;
import com.solrotra.solrotra.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Choosing dark mode asks to relaunch, stores the mode, relaunches, and the next screens are dark. */
@RunWith(RobolectricTestRunner.class)
public class DisplayModeTest {

    /**
     * Read when the test instance is built, before the test changes the mode, so tearDown can put
     * back the previous value.
     */
    private final int nightModeBefore = AppCompatDelegate.getDefaultNightMode();

    /** AppCompat keeps the activities of every test (of this one and earlier ones) to recreate on a night-mode change. */
    private static void forgetActivities() {
        // The field name must match AppCompat's private static; if it is renamed, the reflection
        // fails and the test stops with an AssertionError.
        try {
            Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            f.setAccessible(true);
            ((Collection<?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        forgetActivities();
        // Restores the static field directly by reflection instead of calling the public setter.
        Field mode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
        mode.setAccessible(true);
        mode.setInt(null, nightModeBefore);
        AppTestSupport.cleanup();
    }

    /**
     * Resolves the theme attribute with references followed, and returns the raw data int so
     * themes and activities can be compared by value.
     */
    private static int background(Context themed) {
        TypedValue v = new TypedValue();
        themed.getTheme().resolveAttribute(R.attr.bgColor3, v, true);
        return v.data;
    }

    @Test
    public void darkModeIsStoredAndFollowedByEveryScreen() {
        Member.login();
        Context app = RuntimeEnvironment.getApplication();
        int light = background(new ContextThemeWrapper(app, R.style.AppTheme));
        int dark = background(new ContextThemeWrapper(app, R.style.DarkTheme));
        // The final assertion only means something if the two themes give different backgrounds.
        assertNotEquals(light, dark);
        assertEquals(light, background(Robolectric.buildActivity(SettingsActivity.class).setup().get()));

        SelectDisplayModeActivity select = Robolectric.buildActivity(SelectDisplayModeActivity.class).setup().get();
        // Cleared just before the click, so the mode change finds no earlier activities to
        // recreate.
        forgetActivities();
        select.findViewById(R.id.dark_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(AppTestSupport.withText(confirm.getWindow().getDecorView(), "确定"));
        AppTestSupport.withText(confirm.getWindow().getDecorView(), "确定").performClick();

        // The value 2 must be stored under "darkmode" in the "solrotra" preferences, with 0 as the
        // default when the key is missing.
        assertEquals(2, app.getSharedPreferences("solrotra", Context.MODE_PRIVATE).getInt("darkmode", 0));
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app is relaunched", relaunch);
        // The target is compared by class name string, since the splash class is not imported
        // here.
        assertEquals("com.solrotra.solrotra.dev2.module_mvc.splash.SplashActivity", AppTestSupport.target(relaunch));

        // A Settings screen built after the change must resolve bgColor3 to the dark theme's
        // value.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(dark, background(settings));
    }
}
