/*
 * Walks the gender screen and then the education-level screen for a logged-in user. Each choice is
 * checked twice: in the SPUtils store named by Config.SP_NAME and in the user row read back from
 * the server. The intent the gender screen starts is reused to build the level screen, so the
 * origin extra is carried across. The closing loop drains the remaining started activities to
 * prove that the double tap on the gender button opened only one level page.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.solrotra.solrotra.GetEducationLevelActivity;
import com.solrotra.solrotra.GetGenderActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gender and education level: each choice is kept on the device and on the user; the gender page leads to the level page. */
@RunWith(RobolectricTestRunner.class)
public class GenderEducationTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void theChosenGenderAndLevelAreSaved() throws Exception {
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        String id = Legacy.logIn(phone, "pass1234").getObjectId();
        GetGenderActivity gender = Robolectric.buildActivity(GetGenderActivity.class,
                new Intent().putExtra("origin", "闪屏页")).setup().get();
        gender.findViewById(R.id.female_btn).performClick();
        gender.findViewById(R.id.female_btn).performClick(); // a second tap while saving
        // The origin extra given to the gender screen must reach the level screen unchanged.
        Intent next = AppTestSupport.started(GetEducationLevelActivity.class);
        assertEquals("闪屏页", next.getStringExtra("origin"));
        assertEquals("F", SPUtils.getInstance(Config.SP_NAME).getString("Gender"));
        assertEquals("F", AppTestSupport.parse("GET", "/users/" + id, null).getString("Gender"));

        // Building from next gives the level screen exactly the extras the gender screen sent.
        GetEducationLevelActivity level = Robolectric.buildActivity(GetEducationLevelActivity.class, next).setup().get();
        level.findViewById(R.id.choice_2_btn).performClick();
        // Waiting for the page to finish means the choice has been handled before the stored
        // values are read.
        AppTestSupport.await("the page to close", level::isFinishing);
        assertEquals("高中", SPUtils.getInstance(Config.SP_NAME).getString("EducationLevel"));
        JSONObject user = AppTestSupport.parse("GET", "/users/" + id, null);
        assertEquals("高中", user.getString("EducationLevel"));
        // started has already taken the first level-page start from the queue, so any further
        // level page left there would be a duplicate caused by the second tap.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals("one level page", GetEducationLevelActivity.class.getName(), AppTestSupport.target(i));
        }
    }
}
