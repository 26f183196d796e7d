/*
 * Checks the interest result screen against answers stored straight on the server. Every question
 * of type s gets 4 and every other question 0, sent to addCalculateNew for the current user. The
 * radar must then show 100 for s and 0 for the other five types. The pager must show the s type's
 * name, and after the recommendation tab is tapped, the title of an active occupation whose
 * holland_code1 is S. Sharing must write a non-empty share.jpg and show the share board, and
 * tv_right must start the test activity again.
 */
package com.solrotra.solrotra.jobs.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.DataSet;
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

/** The interest result: radar of the six types, their analysis, occupations of the leading type, sharing it, retake. */
@RunWith(RobolectricTestRunner.class)
public class InterestResultTest {

    @After
    public void tearDown() {
        AppTestSupport.resetParse();
    }

    @Test
    public void resultShowsRadarAnalysisAndOccupationsOfTheLeadingType() throws Exception {
        QuizSupport.login();
        // every "social" question answered with the strongest answer, all others with the weakest
        JSONArray topics = QuizSupport.rows("HollandTopic", null, "sort");
        // Answers go in the query string as q1, q2 and so on, numbered from one in the topics'
        // sort order, for the current Parse user.
        StringBuilder answers = new StringBuilder("new/holland/addCalculateNew?userId=" + com.parse.ParseUser.getCurrentUser().getObjectId());
        for (int k = 0; k < topics.length(); k++) {
            answers.append("&q").append(k + 1).append("=").append("s".equals(topics.getJSONObject(k).getString("type")) ? 4 : 0);
        }
        QuizSupport.rest(answers.toString(), null);
        // The expected texts come from the server's own rows: the first HollandType with code s
        // and the first matching occupation. An empty result makes getJSONObject(0) throw
        // JSONException.
        String social = QuizSupport.rows("HollandType", new JSONObject().put("code", "s"), null).getJSONObject(0).getString("name");
        String job = QuizSupport.rows("Occupation", new JSONObject().put("active", true).put("holland_code1", "S"), null)
                .getJSONObject(0).getString("title");

        InterestTestResultActivity a = Robolectric.buildActivity(InterestTestResultActivity.class).setup().get();
        RadarChart chart = a.findViewById(R.id.rc_);
        QuizSupport.waitFor("radar", () -> chart.getData() != null);
        // Entry i of data set 0 is compared with expected[i]. With every s question at the
        // maximum, s scores 4n of 4n, which is 100, and every other type scores 0.
        DataSet<?> scores = (DataSet<?>) chart.getData().getDataSetByIndex(0);
        float[] expected = {0, 0, 0, 100, 0, 0}; // r, i, a, s, e, c
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], scores.getEntryForIndex(i).getY(), 0.01f);
        }
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The type's name is looked for anywhere in the pager, and the wait covers the analysis
        // loading.
        QuizSupport.waitFor("analysis of " + social, () -> AppTestSupport.withText(pager, social) != null);
        a.findViewById(R.id.occupation_recommendation_tab_title).performClick();
        // The recommended occupation's title is also looked for anywhere in the pager once the
        // recommendation tab title has been clicked.
        QuizSupport.waitFor("recommended " + job, () -> AppTestSupport.withText(pager, job) != null);

        // sharing: a picture of the result saved as share.jpg, then the share board
        AppTestSupport.layout(a);
        // Layout just above gives the views their sizes before tv_share is tapped. The file in the
        // app's external files directory must then be non-empty and the latest alert dialog
        // showing.
        a.findViewById(R.id.tv_share).performClick();
        assertTrue(new java.io.File(a.getExternalFilesDir(null), "share.jpg").length() > 0);
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());

        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife: one tap a looper turn
        // tv_right must start InterestTestActivity as the next activity.
        a.findViewById(R.id.tv_right).performClick();
        QuizSupport.started(InterestTestActivity.class);
    }
}
