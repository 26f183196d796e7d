/*
 * Logs in a user, opens the Me tab of MainActivity on a screen of fixed size and waits for the
 * user's name to show there. Tapping the name opens ProfileActivity, whose name field must hold
 * the stored name. The name, city, age and gender are then edited and saved, and the server record
 * and the local preferences must hold the new values.
 */
package com.solrotra.solrotra.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;
import com.solrotra.solrotra.ProfileActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Viewing and editing my profile from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ProfileTest {

    @Before
    public void setUp() {
        Account.boot();
    }

    @After
    public void tearDown() {
        Account.reset();
    }

    @Test
    public void theProfileShowsAndSavesTheAccount() throws Exception {
        ParseUser user = Account.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Account.meTab(main);
        TextView userName = main.findViewById(R.id.tv_userName);
        // The Me tab fills in the name later, so the test waits until it matches the Name that
        // Account.user gave the user.
        AppTestSupport.await("the Me tab", () -> user.getString("Name").contentEquals(userName.getText()));
        userName.performClick();
        ProfileActivity profile = Account.follow(ProfileActivity.class);
        EditText name = profile.findViewById(R.id.et_name);
        assertEquals(user.getString("Name"), name.getText().toString());

        name.setText("新名字");
        ((EditText) profile.findViewById(R.id.et_city)).setText("杭州");
        ((EditText) profile.findViewById(R.id.et_age)).getText().append("16岁");
        profile.findViewById(R.id.rb_male).performClick();
        // Male then female leaves female chosen, and the stored Gender must be F.
        profile.findViewById(R.id.rb_female).performClick();
        assertEquals("保存", AppTestSupport.text(profile, R.id.tv_right));
        profile.findViewById(R.id.tv_right).performClick();
        // Running the main looper's pending tasks lets the save go ahead before the test waits for
        // the screen to finish.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.await("the save", profile::isFinishing);

        JSONObject stored = AppTestSupport.parse("GET", "/users/" + user.getObjectId(), null);
        assertEquals("新名字", stored.getString("Name"));
        assertEquals("杭州", stored.getString("City"));
        assertEquals(16, stored.getInt("Age"));
        assertEquals("F", stored.getString("Gender"));
        // The saved name must also reach the local preferences under Name, not only the server.
        assertEquals("新名字", com.blankj.utilcode.util.SPStaticUtils.getString("Name"));
    }
}
