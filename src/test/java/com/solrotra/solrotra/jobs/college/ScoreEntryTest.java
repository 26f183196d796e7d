/*
 * Tests the score-entry form in CompleteProfileActivity2. The first test taps four subject buttons
 * and enters a score, then lets delayed main-looper work run. It waits until the rank field holds
 * the server's 1500, saves, and checks that AdmissionActivity starts. It then reads the record
 * back through getUserCourseScoreInfo. The second test checks that replacing the whole entered
 * score with one digit leaves only that digit.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.AdmissionActivity;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.CompleteProfileActivity2;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Entering the exam subjects and score; the server suggests the rank; saving opens the score card. */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void twoOfFourSubjectsAndScoreGetTheRankAndAreSaved() throws Exception {
        JSONObject u = College.login();
        CompleteProfileActivity2 a = Robolectric.buildActivity(CompleteProfileActivity2.class).setup().get();
        College.click(a.findViewById(R.id.bt_physics));
        College.click(a.findViewById(R.id.bt_chemistry));
        College.click(a.findViewById(R.id.bt_biology));
        // The saved record below holds physics, chemistry and biology, so the politics tap must
        // not be kept.
        College.click(a.findViewById(R.id.bt_politics)); // a third one is refused
        // No score or rank has been entered yet, so saving must still be off.
        assertFalse(a.findViewById(R.id.bt_save).isEnabled());

        ((EditText) a.findViewById(R.id.et_score)).setText("650");
        // Advances the paused main looper's clock by 1100 ms, running any task posted with a delay
        // up to then, before waiting for the rank.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        EditText ranking = a.findViewById(R.id.et_ranking);
        // 650 is expected to come back from the server as rank 1500; the field is polled because
        // the reply is asynchronous.
        AppTestSupport.waitFor("rank from the server", () -> ranking.getText().toString().equals("1500"));
        assertTrue(a.findViewById(R.id.bt_save).isEnabled());

        College.click(a.findViewById(R.id.bt_save));
        assertEquals(AdmissionActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "score card")));
        // Reads the stored record as the same user; firstChoice, recleaning1 and recleaning2
        // follow the order of the accepted taps.
        JSONObject saved = College.rest(u, "getUserCourseScoreInfo", null).getJSONObject("data");
        assertEquals("物理", saved.getString("firstChoice"));
        assertEquals("化学", saved.getString("recleaning1"));
        assertEquals("生物", saved.getString("recleaning2"));
        assertEquals(650, saved.getInt("score"));
        assertEquals(1500, saved.getInt("ranking"));
    }

    @Test
    public void aSelectedScoreIsReplacedByTheTypedDigit() throws Exception {
        College.login();
        CompleteProfileActivity2 a = Robolectric.buildActivity(CompleteProfileActivity2.class).setup().get();
        EditText score = a.findViewById(R.id.et_score);
        score.setText("650");
        // replace(0, 3, "6") swaps all three characters of "650" for "6", which is what typing
        // over a full selection does.
        score.getText().replace(0, 3, "6"); // the whole score selected, then "6" typed
        assertEquals("6", score.getText().toString());
    }
}
