/*
 * Flips the notification switch in settings. It checks that the value lands in the "solrotra"
 * preferences under "notification" and that the switch shows it again, both after a view rebuild
 * and in a new SettingsActivity.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.Switch;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The notification switch is stored and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void switchIsStoredAndRestored() {
        Member.login();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch sw = settings.findViewById(R.id.notification_switch);
        // A new user starts with notifications off, so one click turns them on.
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(settings.getSharedPreferences("solrotra", Context.MODE_PRIVATE).getBoolean("notification", false));
        // Back from the theme screen the views are rebuilt and keep the switch as the user left it.
        settings.findViewById(R.id.theme_select_btn).performClick();
        // The intent the theme button started is fed back as an OK result, which triggers the
        // rebuild. The switch is then found again by id rather than through sw.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(((Switch) settings.findViewById(R.id.notification_switch)).isChecked());

        // A second activity has only the stored value to go on.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.notification_switch)).isChecked());
    }
}
