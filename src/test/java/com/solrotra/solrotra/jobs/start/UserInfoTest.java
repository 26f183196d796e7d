/*
 * Tests the role, gender and grade screen in its two entries. From the splash on a first start,
 * where no account exists, the answers land in preferences under keys ending in _SPLASH. After a
 * login they are written to the Parse user on the server. Both tests drive the screen through
 * choose, which also checks when the next button turns on, and both expect MainActivity to start
 * next.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.splash.SplashActivity;
import com.solrotra.solrotra.dev3.activity.GetUserInfoActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Role, gender and grade, asked by the splash when missing (kept in preferences) and after a login (saved on the account). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    /**
     * The next button turns on only once role, gender and grade are all chosen; tapping the chosen
     * gender again takes it back, so it is tapped a third time before next.
     */
    private static void choose(GetUserInfoActivity screen) {
        View next = screen.findViewById(R.id.gotoNext_btn);
        StartSupport.click(screen.findViewById(R.id.student_btn));
        StartSupport.click(screen.findViewById(R.id.gender_male));
        assertFalse("two of three chosen", next.isEnabled());
        StartSupport.click(screen.findViewById(R.id.btn_height));
        assertTrue("all three chosen", next.isEnabled());
        // A second tap on the same gender clears it, which must turn the button off again.
        StartSupport.click(screen.findViewById(R.id.gender_male));
        assertFalse("gender taken back", next.isEnabled());
        StartSupport.click(screen.findViewById(R.id.gender_male));
        StartSupport.click(next);
    }

    /**
     * Peeks without popping, so nextStarted can still take the intent and check its class
     * afterwards.
     */
    private static void waitForStart() {
        StartSupport.waitFor("the next screen", () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void theSplashAsksAndKeepsTheAnswersBeforeLogin() {
        // With privacy accepted and this flag set, the splash skips the privacy dialog and the
        // guide and starts the user-info screen, as asserted below.
        SPStaticUtils.put("privacy", true);
        SPStaticUtils.put("firsttime", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForStart();
        Intent intent = StartSupport.nextStarted(GetUserInfoActivity.class);
        // The splash finishes itself as it hands over, so pressing back does not return to it.
        assertTrue(splash.isFinishing());
        GetUserInfoActivity screen = Robolectric.buildActivity(GetUserInfoActivity.class, intent).setup().get();

        choose(screen);

        // The answers are kept locally under _SPLASH keys because no account exists yet.
        assertEquals("学生", SPStaticUtils.getString("role_SPLASH"));
        assertEquals("M", SPStaticUtils.getString("Gender_SPLASH"));
        assertEquals("高中", SPStaticUtils.getString("class_level_SPLASH"));
        StartSupport.nextStarted(MainActivity.class);
    }

    @Test
    public void afterALoginTheAnswersAreSavedOnTheAccount() throws Exception {
        // A unique name keeps repeated runs against the same server apart; the account holds only
        // Name, so role, gender and grade are missing.
        String name = AppTestSupport.unique("a3");
        AppTestSupport.createUser(name, "pw", new JSONObject().put("Name", name));
        ParseUser user = ParseUser.logIn(name, "pw");
        // as a login screen opens it (BaseActivity.checkHaveUser) when the account lacks them
        GetUserInfoActivity screen = Robolectric.buildActivity(GetUserInfoActivity.class, new Intent()
                .putExtra("origin", "others").putExtra("eventName", "e").putExtra("eventValue", "v")).setup().get();

        choose(screen);
        waitForStart();
        StartSupport.nextStarted(MainActivity.class);

        // Read back over REST from the server rather than from the cached user, to prove the save;
        // the last assert checks the local current user as well.
        JSONObject stored = AppTestSupport.parse("GET", "/users/" + user.getObjectId(), null);
        assertEquals("M", stored.getString("Gender"));
        assertEquals("学生", stored.getString("role"));
        assertEquals("高中", stored.getString("class_level"));
        assertEquals("M", ParseUser.getCurrentUser().getString("Gender"));
    }
}
