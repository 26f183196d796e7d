package com.solrotra.solrotra.jobs.quiz;

import com.solrotra.solrotra.InterestTestActivity;
import com.solrotra.solrotra.InterestTestResultActivity;
import com.solrotra.solrotra.PersonalityTestActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectQuizActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test menu; the interest entry asks the server whether the test was taken. */
@RunWith(RobolectricTestRunner.class)
public class QuizMenuTest {

    @After
    public void tearDown() {
        AppTestSupport.resetParse();
    }

    @Test
    public void interestEntryOpensTheTestUntilTakenThenItsResult() throws Exception {
        QuizSupport.login();
        SelectQuizActivity a = Robolectric.buildActivity(SelectQuizActivity.class).setup().get();
        a.findViewById(R.id.ib_interest).performClick();
        QuizSupport.started(InterestTestActivity.class);
        // no personality yet: the personality entry opens the test
        a.findViewById(R.id.ib_personality).performClick();
        QuizSupport.started(PersonalityTestActivity.class);

        // the interest test taken (answers sent to the server as the test screen sends them)
        int n = QuizSupport.rest("new/holland/getHollandTopic", null).getJSONArray("data").length();
        StringBuilder answers = new StringBuilder("new/holland/addCalculateNew?userId=" + com.parse.ParseUser.getCurrentUser().getObjectId());
        for (int i = 1; i <= n; i++) {
            answers.append("&q").append(i).append("=2");
        }
        QuizSupport.rest(answers.toString(), null);

        SelectQuizActivity b = Robolectric.buildActivity(SelectQuizActivity.class).setup().get();
        b.findViewById(R.id.ib_interest).performClick();
        QuizSupport.started(InterestTestResultActivity.class);
    }
}
