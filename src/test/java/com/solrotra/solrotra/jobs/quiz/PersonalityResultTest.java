/*
 * Drives the personality result screen and the quiz screen under Robolectric against the Parse
 * backend, with a fresh user logged in through QuizSupport for each test. The first test links the
 * user to a personality that has an occupation and checks that the pager's tabs switch pages. It
 * then saves QuizResult rows until the retake button is refused. The second test stops the quiz
 * before its questions load and checks that their fragment has a view when the quiz returns.
 */
package com.solrotra.solrotra.jobs.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.parse.ParseUser;
import com.solrotra.solrotra.PersonalityTestResultActivity;
import com.solrotra.solrotra.QuizActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The personality result's tabs, the retake limit of ten tests a day, and the retake quiz left before its questions arrive. */
@RunWith(RobolectricTestRunner.class)
public class PersonalityResultTest {

    /**
     * JUnit runs this after each test, passed or failed, so the next test starts from reset Parse
     * state.
     */
    @After
    public void tearDown() {
        AppTestSupport.resetParse();
    }

    @Test
    public void tabsShowThePersonalityAndItsOccupations_retakeStopsAfterTenToday() throws Exception {
        ParseUser user = QuizSupport.login();
        // Takes the first active occupation that has a personalities field, so the personality
        // looked up from it is linked to at least this occupation.
        JSONObject occupation = QuizSupport.rows("Occupation", new JSONObject().put("active", true)
                .put("personalities", new JSONObject().put("$exists", true)), null).getJSONObject(0);
        String title = occupation.getJSONArray("personalities").getString(0);
        // Finds the Personality row whose title is the occupation's first personality; its
        // objectId goes on the user and its result string into the saved quiz results.
        JSONObject personality = QuizSupport.rows("Personality", new JSONObject().put("title", title), null).getJSONObject(0);
        user.put("personality", personality.getString("objectId"));
        // The user is saved with the personality before the screen is built below.
        user.save();
        // This single row is one test today, below the limit, so the first retake should open the
        // quiz.
        saveQuizResult(user, personality.getString("result"));

        PersonalityTestResultActivity a = Robolectric.buildActivity(PersonalityTestResultActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // waitFor runs the main looper in 100 ms steps until the first page shows the
        // personality's title.
        QuizSupport.waitFor("traits of " + title, () -> AppTestSupport.withText(pager, title) != null);
        a.findViewById(R.id.rec_tab_title).performClick();
        // The recommendation tab selects pager index 3, and the trend tab below selects index 1.
        assertEquals(3, pager.getCurrentItem());
        String job = occupation.getString("title");
        QuizSupport.waitFor("recommended " + job, () -> AppTestSupport.withText(pager, job) != null);
        a.findViewById(R.id.trend_tab_title).performClick();
        assertEquals(1, pager.getCurrentItem());

        // one test today: the retake opens the quiz
        a.findViewById(R.id.tv_right).performClick();
        // started checks that the next started activity is the quiz, then idles the looper so
        // later clicks register.
        QuizSupport.started(QuizActivity.class);

        // ten tests today: the retake shows the message instead
        for (int i = 0; i < 9; i++) {
            // Nine more rows plus the one above make ten for this user.
            saveQuizResult(user, personality.getString("result"));
        }
        // A second screen is built after all ten rows exist, and its retake is clicked.
        PersonalityTestResultActivity b = Robolectric.buildActivity(PersonalityTestResultActivity.class).setup().get();
        b.findViewById(R.id.tv_right).performClick();
        QuizSupport.waitFor("limit message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal shows only a dialog; no activity may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingTheRetakeBeforeItsQuestionsArriveKeepsThemForTheReturn() throws Exception {
        QuizSupport.login();
        // The quiz is created, started and resumed, then at once paused, its state saved and
        // stopped, so it is in the background before the questions' reply is handled.
        ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class).create().start().resume();
        quiz.pause().saveInstanceState(new Bundle()).stop();
        // The looper runs while the quiz is stopped, until a fragment sits in quiz_frame.
        QuizSupport.waitFor("the questions", () -> quiz.get().getSupportFragmentManager().findFragmentById(R.id.quiz_frame) != null);
        quiz.start().resume();
        // After the return, that fragment must have built its view.
        assertNotNull(quiz.get().getSupportFragmentManager().findFragmentById(R.id.quiz_frame).getView());
    }

    /**
     * Adds one QuizResult row through the Parse REST call in AppTestSupport, tied to the user by
     * objectId.
     */
    private static void saveQuizResult(ParseUser user, String result) throws Exception {
        AppTestSupport.parse("POST", "/classes/QuizResult", new JSONObject().put("userId", user.getObjectId()).put("result", result));
    }
}
