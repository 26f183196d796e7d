/*
 * Takes the Holland interest test through the UI with a fixed answer pattern and compares the
 * server's per-type scores with ones computed here. Questions are the HollandTopic rows in sort
 * order, one pager page each. Question k is answered with button k % 5, and the tapped answers'
 * scores, 0 to 4, are summed per type. After the last answer the result activity must start.
 * check_holland's spiderDiagram must then hold, for each type, its summed score as a rounded
 * percentage of the maximum.
 */
package com.solrotra.solrotra.jobs.quiz;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.InterestTestActivity;
import com.solrotra.solrotra.InterestTestResultActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Taking the Holland interest test; the server computes the result from the five-step answers. */
@RunWith(RobolectricTestRunner.class)
public class InterestQuizTest {

    /**
     * The test counts button index i as worth i points, from 0 for the first to 4 for the fifth.
     */
    private static final int[] BUTTONS = {R.id.interest_1_btn, R.id.interest_2_btn, R.id.interest_3_btn,
            R.id.interest_4_btn, R.id.interest_5_btn};

    @After
    public void tearDown() {
        // No @Before runs here; each test logs in through QuizSupport itself, and only Parse state
        // is reset afterwards.
        AppTestSupport.resetParse();
    }

    @Test
    public void answersToEveryQuestionGiveTheServersResult() throws Exception {
        QuizSupport.login();
        InterestTestActivity a = Robolectric.buildActivity(InterestTestActivity.class).setup().get();
        ViewPager answers = a.findViewById(R.id.answer_pager);
        // The adapter and the first answer button must exist before any tap.
        QuizSupport.waitFor("questions", () -> answers.getAdapter() != null && answers.findViewById(R.id.interest_1_btn) != null);
        JSONArray topics = QuizSupport.rows("HollandTopic", null, "sort");
        // The pager has one page per topic row, so k below indexes both the topics and the pages.
        assertEquals(topics.length(), answers.getAdapter().getCount());

        // question k gets the answer k % 5 (0..4); each type's score is its share of the most it could get
        Map<String, int[]> sums = new HashMap<>();
        for (int k = 0; k < topics.length(); k++) {
            // s[0] is the type's score so far and s[1] its maximum, which grows by 4 per question.
            int[] s = sums.computeIfAbsent(topics.getJSONObject(k).getString("type"), t -> new int[2]);
            s[0] += k % 5;
            s[1] += 4;
            View button = answers.findViewById(BUTTONS[k % 5]);
            button.performClick();
            QuizSupport.idle(); // the next question's page
        }
        QuizSupport.started(InterestTestResultActivity.class);

        JSONObject result = QuizSupport.rest("new/holland/check_holland", null);
        assertEquals(1, result.getInt("status"));
        JSONObject spider = result.getJSONObject("spiderDiagram");
        for (Map.Entry<String, int[]> e : sums.entrySet()) {
            // For example, a type asked at k = 0, 5 and 7 scores 0 + 0 + 2 = 2 of 12. Math.round(2
            // * 100f / 12) rounds 16.67 to 17, which spiderDiagram must hold under that type's
            // key.
            assertEquals(e.getKey(), Math.round(e.getValue()[0] * 100f / e.getValue()[1]), spider.getInt(e.getKey()));
        }
    }
}
