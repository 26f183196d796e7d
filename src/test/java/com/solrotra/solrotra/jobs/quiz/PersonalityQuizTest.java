/*
 * Takes the personality test through the UI with answers planned from the Quiz rows and checks
 * what gets saved. On question q the test taps one choice of each pair, the first on even q and
 * the second on odd q, and expects an alternating L and R string. The Personality row with that
 * result is the one the user must be given. Afterwards the user's personality field, the single
 * QuizResult row and the freshly fetched user must all agree, and the result activity must start.
 * fragment() reads whatever fills quiz_frame, where the start and question fragments are shown in
 * turn.
 */
package com.solrotra.solrotra.jobs.quiz;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.parse.ParseUser;
import com.solrotra.solrotra.PersonalityTestActivity;
import com.solrotra.solrotra.PersonalityTestResultActivity;
import com.solrotra.solrotra.PreQuizFragment;
import com.solrotra.solrotra.QuizItemFragment;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Taking the personality test; the letters come from the answers and pick the user's personality. */
@RunWith(RobolectricTestRunner.class)
public class PersonalityQuizTest {

    @After
    public void tearDown() {
        AppTestSupport.resetParse();
    }

    @Test
    public void answersGiveTheLettersThatPickThePersonality() throws Exception {
        ParseUser user = QuizSupport.login();
        // first choice on even questions, second on odd ones: "LRLR..." (one letter per question)
        JSONArray quizzes = QuizSupport.rows("Quiz", null, "order");
        List<String> taps = new ArrayList<>();
        StringBuilder letters = new StringBuilder();
        for (int q = 0; q < quizzes.length(); q++) {
            JSONArray choices = quizzes.getJSONObject(q).getJSONArray("choices");
            // Choices are read in pairs (i, i + 1), and adding q % 2 picks the first of each pair
            // on even questions and the second on odd ones. With four choices on question 1, the
            // taps are choices 1 and 3. An unpaired last choice is skipped by the i + 1 < length
            // test.
            for (int i = 0; i + 1 < choices.length(); i += 2) {
                taps.add(choices.getString(i + q % 2));
            }
            letters.append(q % 2 == 0 ? "L" : "R");
        }
        // The expected row is found before the test starts; if no Personality has this result,
        // getJSONObject(0) throws.
        String expected = QuizSupport.rows("Personality", new JSONObject().put("result", letters.toString()), null)
                .getJSONObject(0).getString("objectId");

        PersonalityTestActivity a = Robolectric.buildActivity(PersonalityTestActivity.class).setup().get();
        // The wait needs the start fragment in quiz_frame and its view created before start_btn
        // can be found.
        QuizSupport.waitFor("start screen", () -> fragment(a) instanceof PreQuizFragment && fragment(a).getView() != null);
        fragment(a).getView().findViewById(R.id.start_btn).performClick();
        QuizSupport.waitFor("questions", () -> fragment(a) instanceof QuizItemFragment && fragment(a).getView() != null);
        View questions = fragment(a).getView();
        // The question fragment has its own start_btn, clicked before any choice is tapped.
        questions.findViewById(R.id.start_btn).performClick();
        for (String tap : taps) {
            // Each choice is found by its text anywhere in the question view, and the wait covers
            // the change to the next question.
            QuizSupport.waitFor("choice " + tap, () -> AppTestSupport.withText(questions, tap) != null);
            AppTestSupport.withText(questions, tap).performClick();
        }

        // The local user object's personality must equal the objectId of the expected Personality
        // row.
        QuizSupport.waitFor("personality stored on the user", () -> expected.equals(user.getString("personality")));
        QuizSupport.started(PersonalityTestResultActivity.class);
        JSONArray saved = QuizSupport.rows("QuizResult", new JSONObject().put("userId", user.getObjectId()), null);
        // Exactly one QuizResult must exist for this user, holding the letter string and one
        // stored choice per tap.
        assertEquals(1, saved.length());
        assertEquals(letters.toString(), saved.getJSONObject(0).getString("result"));
        assertEquals(taps.size(), saved.getJSONObject(0).getJSONArray("choice").length());
        // fetch() reloads the current user from the server, so this compares the stored value with
        // the local one.
        assertEquals(user.getString("personality"), ParseUser.getCurrentUser().fetch().getString("personality"));
    }

    private static Fragment fragment(PersonalityTestActivity a) {
        // Returns whatever fragment currently fills quiz_frame, or null while none has been added.
        return a.getSupportFragmentManager().findFragmentById(R.id.quiz_frame);
    }
}
