/*
 * Checks the values result screen against server data without tapping through the test. A paid
 * user's sorted bean is built from the bundled topic JSON with the groups from
 * QuizSupport.valuesGroups, and the expected score of each of the six values is worked out
 * locally. The result screen is started with that bean. The radar must show those scores, the
 * first interpretation must be the top value's high text, and the first occupation must be the
 * first by title among occupations of the top two values. The test then checks the menu entry and
 * the retake.
 */
package com.solrotra.solrotra.jobs.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.DataSet;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectQuizActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationGuideActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.InterpretationAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.InterpretationBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.OccupationResultActivity;
import com.solrotra.solrotra.dev2.utils.ParseLocalJsonUtils;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The occupational-values result: the server's radar and interpretation of the sorted topics, its occupations, retake. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ValuesResultTest {

    /** The radar's order of the six values. */
    private static final List<String> VALUES = Arrays.asList("a", "i", "rec", "rel", "s", "w");

    @After
    public void tearDown() {
        // Resets Parse after each test, passed or failed.
        AppTestSupport.resetParse();
    }

    @Test
    public void sortedTopicsGiveTheServersScoresInterpretationAndOccupations() throws Exception {
        QuizSupport.login();
        // The user is made a member before the menu is used, since the values entry asks
        // non-members to join.
        QuizSupport.pay();
        // the test screen's data, sorted as a user sorts it
        Context app = RuntimeEnvironment.getApplication();
        // The topic ids in this bundled JSON are the keys looked up in the server's
        // OccupationValueTopic rows below.
        OccupationTestAllBean bean = ParseLocalJsonUtils.getBean(app, "occupation_test_list.json", OccupationTestAllBean.class);
        List<OccupationTestBean> topics = new ArrayList<>(bean.list);
        int[] groups = QuizSupport.valuesGroups(topics);
        // Maps topic id to value code, such as "a", so agreement can be summed per value.
        Map<Integer, String> typeOf = QuizSupport.valueTypes();
        // Maps each value code to a pair: the total agreement of its topics and their count.
        Map<String, int[]> sums = new HashMap<>();
        for (int k = 0; k < topics.size(); k++) {
            // Sets satisfaction to 5 - group, as the test screen does, and adds the topic to that
            // group's item list.
            topics.get(k).setSatisfaction(5 - groups[k]);
            bean.satisfactionGroupList.get(groups[k]).itemDateList.add(topics.get(k));
            int[] s = sums.computeIfAbsent(typeOf.get(topics.get(k).getId()), t -> new int[2]);
            // Agreement is (4 - group) * 25, so group 0 gives 100 and group 4 gives 0. Example:
            // topics in groups 0, 1 and 4 sum to 175 over 3, a mean of 58.33, which is stored as
            // 58.
            s[0] += (4 - groups[k]) * 25;
            s[1]++;
        }
        List<String> byScore = new ArrayList<>(VALUES);
        // Orders the values by score, highest first; List.sort is stable, so equal scores keep
        // VALUES order.
        byScore.sort((x, y) -> score(sums, y) - score(sums, x));

        SelectQuizActivity menu = Robolectric.buildActivity(SelectQuizActivity.class).setup().get();
        // Starts the result screen from the menu with the bean; the intent it fires is then used
        // to build the screen.
        OccupationResultActivity.start(menu, bean);
        OccupationResultActivity a = Robolectric.buildActivity(OccupationResultActivity.class,
                QuizSupport.started(OccupationResultActivity.class)).setup().get();
        RadarChart chart = a.findViewById(R.id.rc_);
        QuizSupport.waitFor("radar", () -> chart.getData() != null);
        // The radar's first data set holds one entry per value, in VALUES order.
        DataSet<?> radar = (DataSet<?>) chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < VALUES.size(); i++) {
            // Each entry must equal the rounded mean within 0.01.
            assertEquals(VALUES.get(i), score(sums, VALUES.get(i)), radar.getEntryForIndex(i).getY(), 0.01f);
        }
        ViewPager pager = a.findViewById(R.id.vp);
        assertTrue("the pages have room under the tabs", pager.getHeight() > 0);
        // The OccupationValueType row of the top-scoring value; its high field is the expected
        // first interpretation.
        JSONObject best = QuizSupport.rows("OccupationValueType", new JSONObject().put("code", byScore.get(0)), null).getJSONObject(0);
        QuizSupport.waitFor("interpretation", () -> {
            List<?> items = QuizSupport.listData(pager, InterpretationAdapter.class);
            // The interpretation list must have six items, one per value, with the top value's
            // high text first.
            return items != null && items.size() == VALUES.size()
                    && best.optString("high").equals(((InterpretationBean) items.get(0)).getInterpretation());
        });
        // Occupations whose values field is one of the two top codes, ordered by title; the first
        // is expected first on the occupation page.
        JSONArray jobs = QuizSupport.rows("Occupation", new JSONObject()
                .put("values", new JSONObject().put("$in", new JSONArray(byScore.subList(0, 2)))), "title");
        String job = jobs.getJSONObject(0).getString("title");
        // Page 1 holds the occupations; listData finds the adapter's data under the pager even
        // before layout.
        pager.setCurrentItem(1);
        QuizSupport.waitFor("recommended " + job, () -> {
            List<?> items = QuizSupport.listData(pager, OccupationAdapter.class);
            return items != null && !items.isEmpty() && job.equals(((OccupationBean) items.get(0)).getTitle());
        });

        // the test taken: the menu entry goes straight to the result; its retake opens the guide again
        menu = Robolectric.buildActivity(SelectQuizActivity.class).setup().get();
        menu.findViewById(R.id.ib_occupation).performClick();
        QuizSupport.started(OccupationResultActivity.class);
        // The retake button of the earlier result screen leads to the guide, not straight into the
        // test.
        a.findViewById(R.id.tv_right).performClick();
        QuizSupport.started(OccupationGuideActivity.class);
    }

    /** A value's score as the server rounds it: the mean agreement of its topics, 0..100. */
    private static int score(Map<String, int[]> sums, String value) {
        // A value with no topics scores 0, which also avoids dividing by a zero count.
        int[] s = sums.get(value);
        // Math.round on the float mean rounds halves up, so 62.5 gives 63.
        return s == null ? 0 : Math.round((float) s[0] / s[1]);
    }
}
