/*
 * Logs in a complete user, opens Settings and follows the delete button to DeleteAccountActivity
 * and, after confirming, to DeleteAccountStatusActivity. The user record on the server must then
 * carry delete set to true. A second, newly built Settings screen must open the status screen
 * directly from its delete button, since a request now exists.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertTrue;

import com.parse.ParseUser;
import com.solrotra.solrotra.DeleteAccountActivity;
import com.solrotra.solrotra.DeleteAccountStatusActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Asking for the account to be deleted from Settings. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void theRequestIsSavedAndSettingsThenOpensItsStatus() throws Exception {
        ParseUser user = Account.loggedIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.delete_account_btn).performClick();
        DeleteAccountActivity delete = Account.follow(DeleteAccountActivity.class);

        delete.findViewById(R.id.confirm_btn).performClick();
        Account.follow(DeleteAccountStatusActivity.class);
        // Read from the server, so the request must have been saved there and not only shown on
        // screen.
        assertTrue(AppTestSupport.parse("GET", "/users/" + user.getObjectId(), null).getBoolean("delete"));

        // A new Settings instance, so the choice of the status screen must come from the stored
        // request and not from state left in the first screen.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        again.findViewById(R.id.delete_account_btn).performClick();
        AppTestSupport.started(DeleteAccountStatusActivity.class);
    }
}
