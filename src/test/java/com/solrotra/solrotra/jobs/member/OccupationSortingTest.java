/*
 * Opens the sorting screen from settings. It checks that rb1 is checked by default, that the
 * double option unchecks it and stores "double" under "occupation_sort", and that a fresh screen
 * shows rb2 and can switch back to "single". The empty default in the reads makes an unset key
 * fail the equality check rather than throw.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.solrotra.solrotra.OccupationSortingActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The occupation sorting choice (single by default) is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class OccupationSortingTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void choiceIsStoredAndShown() {
        Member.login();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.occupation_sort_btn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(OccupationSortingActivity.class.getName(), AppTestSupport.target(next));

        // The screen is built from the intent settings started, so it receives whatever extras
        // settings sent.
        OccupationSortingActivity sorting = Robolectric.buildActivity(OccupationSortingActivity.class, next).setup().get();
        assertTrue(((RadioButton) sorting.findViewById(R.id.rb1)).isChecked());
        sorting.findViewById(R.id.double_sort_btn).performClick();
        assertFalse(((RadioButton) sorting.findViewById(R.id.rb1)).isChecked());
        assertEquals("double", sorting.getSharedPreferences("solrotra", Context.MODE_PRIVATE).getString("occupation_sort", ""));

        // This screen is built without that intent, so the stored choice alone decides which
        // button is checked.
        OccupationSortingActivity again = Robolectric.buildActivity(OccupationSortingActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb2)).isChecked());
        again.findViewById(R.id.single_sort_btn).performClick();
        assertEquals("single", again.getSharedPreferences("solrotra", Context.MODE_PRIVATE).getString("occupation_sort", ""));
    }
}
