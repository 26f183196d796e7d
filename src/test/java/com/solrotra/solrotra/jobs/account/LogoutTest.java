/*
 * Logs in a user, opens Settings, presses logout and confirms in the dialog that appears. The main
 * screen must then open with target 3, Settings must be finishing, the dialog must be gone, and
 * the stored login flag, userId and sessionToken must be cleared. Parse must no longer hold the
 * user that was logged in.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Logging out from Settings. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void loggingOutClearsTheAccountAndReturnsToTheMainScreen() {
        ParseUser user = Account.loggedIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.logout_btn).performClick();
        // The logout button only opens a confirmation; the most recent dialog is taken and its
        // confirm button pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();

        // getIntExtra defaults to 0 here, so a missing target extra fails the check.
        assertEquals(3, AppTestSupport.started(MainActivity.class).getIntExtra("target", 0));
        assertTrue(settings.isFinishing());
        assertFalse(confirm.isShowing());
        assertFalse(SPStaticUtils.getBoolean("loggedIn"));
        // SPStaticUtils.getString returns an empty string for a missing key, so either a removed
        // key or an emptied value passes.
        assertEquals("", SPStaticUtils.getString("userId"));
        assertEquals("", SPStaticUtils.getString("sessionToken"));
        ParseUser now = ParseUser.getCurrentUser();
        // After logout Parse may hold no user or an anonymous one; either passes as long as it is
        // not the account that was logged in.
        assertTrue("logged out", now == null || !user.getObjectId().equals(now.getObjectId()));
    }
}
