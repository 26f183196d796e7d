/*
 * Checks the college-entrance assistant's application and subject buttons in three states. Logged
 * out, both open SMS login. Logged in without a score, the subject button opens subject selection
 * and the application button opens score entry. Once a score is stored on the server, the
 * application button opens the admission score card. AppTestSupport.cleanup runs after the test.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectSubjectActivity;
import com.solrotra.solrotra.dev1.college_entrance.CollegeEntranceAssistantActivity;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.AdmissionActivity;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.CompleteProfileActivity2;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The college-entrance assistant's two buttons. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void buttonsNeedLoginAndApplicationsGoToScoreEntryOrScoreCard() throws Exception {
        CollegeEntranceAssistantActivity a = Robolectric.buildActivity(CollegeEntranceAssistantActivity.class).setup().get();
        // The application button is found by its label; College.click also runs the main looper
        // after the press.
        College.click(AppTestSupport.withText(a.getWindow().getDecorView(), "志愿填报"));
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "login")));
        College.click(a.findViewById(R.id.bt_subject));
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "login")));

        // Logged in without a score: the score entry; the subject query opens.
        JSONObject u = College.login();
        // A new screen is built after logging in, so the remaining checks use a screen created in
        // the logged-in state.
        a = Robolectric.buildActivity(CollegeEntranceAssistantActivity.class).setup().get();
        College.click(a.findViewById(R.id.bt_subject));
        assertEquals(SelectSubjectActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "subject query")));
        College.click(a.findViewById(R.id.bt_admission));
        assertEquals(CompleteProfileActivity2.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "score entry")));

        // With a score the server reports, the score card.
        College.score(u, "物理", "化学,生物", 640, 2300);
        CollegeEntranceAssistantActivity b = Robolectric.buildActivity(CollegeEntranceAssistantActivity.class).setup().get();
        // Each try presses again and pops one started intent, so intents left from presses before
        // the score arrived are dropped until the score card shows up.
        AppTestSupport.waitFor("score card", () -> {
            College.click(b.findViewById(R.id.bt_admission));
            Intent i = shadowOf(b).getNextStartedActivity();
            return i != null && AppTestSupport.target(i).equals(AdmissionActivity.class.getName());
        });
    }
}
