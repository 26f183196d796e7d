/*
 * Walks the occupational-values test from the quiz menu under Robolectric. A logged-in user whose
 * membership has expired gets a join dialog, and no screen starts. After QuizSupport.pay the same
 * entry opens the guide, the guide opens the test, and each of the 20 topics is sorted by tapping
 * one of five options. The intent that starts the result screen must hold every topic in the group
 * it was tapped into, with satisfaction 5 minus that group.
 */
package com.solrotra.solrotra.jobs.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectQuizActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationGuideActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationTestActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.OccupationResultActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The occupational-values test: members only; the topic cards are sorted into five satisfaction groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a screen tall enough to lay out all five options
public class ValuesQuizTest {

    @After
    public void tearDown() {
        // Resets Parse after each test, passed or failed.
        AppTestSupport.resetParse();
    }

    @Test
    public void membersSortEveryTopicIntoTheGroups_othersAreAskedToJoin() throws Exception {
        // login leaves the membership expired, so the first click is a non-member's.
        QuizSupport.login();
        SelectQuizActivity menu = Robolectric.buildActivity(SelectQuizActivity.class).setup().get();
        menu.findViewById(R.id.ib_occupation).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        assertNotNull(join);
        // The dialog's text is looked up in its decor view, so the message is matched wherever the
        // layout puts it.
        assertNotNull(AppTestSupport.withText(join.getWindow().getDecorView(), "成为会员即可测试"));
        // The non-member must not reach the guide.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // pay makes the user a member and fetches the user again, so the menu's next check sees
        // the membership.
        QuizSupport.pay();
        QuizSupport.idle(); // the button takes clicks again once the looper has run
        menu.findViewById(R.id.ib_occupation).performClick();
        Intent guide = QuizSupport.started(OccupationGuideActivity.class);
        // The guide and the test are built from the intents the app started, so they get the same
        // extras as in the app.
        OccupationGuideActivity g = Robolectric.buildActivity(OccupationGuideActivity.class, guide).setup().get();
        g.findViewById(R.id.tv_startTest).performClick();
        OccupationTestActivity t = Robolectric.buildActivity(OccupationTestActivity.class,
                QuizSupport.started(OccupationTestActivity.class)).setup().get();

        // Copied before any tap; the loop below assumes the cards are presented in this order.
        List<OccupationTestBean> topics = new ArrayList<>(t.getTestAllBean().list);
        assertEquals(20, topics.size());
        // Example: each achievement topic goes to group 0, the first four other topics to group 1,
        // the next four to group 2, and so on.
        int[] groups = QuizSupport.valuesGroups(topics);
        RecyclerView options = t.findViewById(R.id.rv_select);
        for (int k = 0; k < topics.size(); k++) {
            int group = groups[k];
            // The option at adapter position group is that group's button, and the test waits
            // until its view holder exists before clicking.
            QuizSupport.waitFor("option " + group, () -> options.findViewHolderForAdapterPosition(group) != null);
            options.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.cl_select).performClick();
        }
        // The finish button is awaited until it is shown after the last tap.
        QuizSupport.waitFor("finish", () -> t.findViewById(R.id.tv_finish) != null && t.findViewById(R.id.tv_finish).isShown());
        t.findViewById(R.id.tv_finish).performClick();

        Intent result = QuizSupport.started(OccupationResultActivity.class);
        // The sorted bean travels to the result screen under TEST_BEAN.
        OccupationTestAllBean sorted = (OccupationTestAllBean) result.getSerializableExtra(OccupationTestAllBean.TEST_BEAN);
        for (int k = 0; k < topics.size(); k++) {
            int group = groups[k];
            int id = topics.get(k).getId();
            // Looks for the topic by id in its group's items; null means it was placed elsewhere
            // or dropped.
            OccupationTestBean placed = sorted.satisfactionGroupList.get(group).itemDateList.stream()
                    .filter(b -> b.getId() == id).findFirst().orElse(null);
            assertNotNull("topic " + id + " in group " + group, placed);
            // Group g gives satisfaction 5 - g: group 0 gives 5 and group 4 gives 1.
            assertEquals(5 - group, placed.getSatisfaction());
        }
    }
}
