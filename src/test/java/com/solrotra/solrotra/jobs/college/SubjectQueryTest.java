/*
 * Tests the subject-combination query in a 360×720 dp window. pickPhysicsChemistryBiology builds a
 * fresh SelectSubjectActivity with the three subjects tapped, and tries reads its remaining-query
 * counter. In the first test an SMS-registered non-member starts at 3, and one search opens
 * SelectActivity and lowers the server count to 2. Two direct REST calls then use up the rest, so
 * a new screen shows 0, one history entry and an offer leading to MemberActivity. After pay, the
 * counter is hidden and the search goes through. The second test checks that a manual refresh of
 * an empty result stops the spinner.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectSubjectActivity;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.solrotra.dev2.module_mvc.screen.SelectActivity;
import com.solrotra.solrotra.dev2.module_mvc.screen.Screen1RFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import com.solrotra.solrotra.testing.AppTestSupport;

/**
 * Which majors fit physics + chemistry + biology (all three stored majors: 计算机科学与技术, 临床医学, 汉语言文学).
 * A non-member has three queries; each result costs one; with none left the membership offer shows. Members are
 * not counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SubjectQueryTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Each call builds a new activity, so the counter and history are loaded again from the server
     * state of that moment.
     */
    private static SelectSubjectActivity pickPhysicsChemistryBiology() {
        SelectSubjectActivity a = Robolectric.buildActivity(SelectSubjectActivity.class).setup().get();
        College.click(a.findViewById(R.id.physics_btn));
        College.click(a.findViewById(R.id.chemistry_btn));
        College.click(a.findViewById(R.id.biology_btn));
        return a;
    }

    private static String tries(SelectSubjectActivity a) {
        return ((TextView) a.findViewById(R.id.number_of_tries)).getText().toString();
    }

    @Test
    public void queriesAreCountedForNonMembersOnly() throws Exception {
        AppTestSupport.boot();
        JSONObject u = AppTestSupport.smsSignUp("考生"); // an account the SMS login made
        SelectSubjectActivity a = pickPhysicsChemistryBiology();
        // The counter fills asynchronously; "3" is the non-member's full allowance before any
        // query.
        AppTestSupport.await("remaining queries", () -> tries(a).equals("3"));
        assertTrue(a.findViewById(R.id.search_btn).isEnabled());
        College.click(a.findViewById(R.id.search_btn));
        Intent query = AppTestSupport.nextStarted(a, "results");
        assertEquals(SelectActivity.class.getName(), AppTestSupport.target(query));
        assertEquals("物理", query.getStringExtra(SelectActivity.INTENT_FIRST_CHOICE));

        SelectActivity r = Robolectric.buildActivity(SelectActivity.class, query).setup().get();
        RecyclerView majors = r.findViewById(R.id.rv);
        // All three stored majors fit this combination, so the list must reach at least three
        // items.
        AppTestSupport.await("majors", () -> majors.getAdapter() != null && majors.getAdapter().getItemCount() >= 3);
        // The Config qualifiers give the screen a fixed size; a zero-height pager would mean the
        // tabs took all the room.
        assertTrue("the pages have room under the tabs", r.findViewById(R.id.vp).getHeight() > 0);
        // Laying out binds the rows, so withText can find a major's text in them.
        AppTestSupport.layout(majors);
        assertNotNull(AppTestSupport.withText(majors, "临床医学"));
        // courseCount is read back with the user's objectId; 3 minus the one search gives 2.
        AppTestSupport.await("one query used", () -> College.rest(u, "getUserCourseCount?userId=" + u.optString("objectId"), null)
                .optJSONObject("data").optInt("courseCount") == 2);

        // The last two queries used up: the offer instead of a query; the history shows the combination.
        College.rest(u, "getCourseSelectionCount", null);
        // This is the second of two direct decrements; together with the search they use all three
        // queries, so the next screen should show 0.
        College.rest(u, "getCourseSelectionCount", null);
        SelectSubjectActivity b = pickPhysicsChemistryBiology();
        AppTestSupport.await("no queries left", () -> tries(b).equals("0"));
        LinearLayout history = b.findViewById(R.id.history_list);
        // The one combination queried so far appears as a single child, with its subjects joined
        // by "、".
        AppTestSupport.await("history", () -> history.getChildCount() == 1);
        assertNotNull(AppTestSupport.withText(history, "物理、化学、生物"));
        College.click(b.findViewById(R.id.search_btn));
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer's title must state that zero queries remain.
        assertEquals("剩余选科次数为 0", ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
        College.click(offer.findViewById(R.id.confirm_btn));
        assertEquals(MemberActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(b, "membership")));

        // A member queries without a count.
        AppTestSupport.pay(u);
        SelectSubjectActivity c = pickPhysicsChemistryBiology();
        // For a member the whole counter row is gone, not just set to zero.
        assertEquals(View.GONE, c.findViewById(R.id.tries_layout).getVisibility());
        College.click(c.findViewById(R.id.search_btn));
        assertEquals(SelectActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(c, "member's results")));
    }

    @Test
    public void pullingDownAnEmptyResultStopsTheSpinner() throws Exception {
        AppTestSupport.boot();
        AppTestSupport.smsSignUp("考生");
        // These are the extras the search sends; the category "理学" matches none of the stored
        // majors, so the result is empty.
        Intent query = new Intent().putExtra(SelectActivity.INTENT_FIRST_CHOICE, "物理").putExtra(SelectActivity.INTENT_SECOND_CHOICE, "化学")
                .putExtra(SelectActivity.INTENT_THIRD_CHOICE, "生物").putExtra(SelectActivity.INTENT_PROFESSION_TYPE, "理学"); // no stored major is of this category
        SelectActivity r = Robolectric.buildActivity(SelectActivity.class, query).setup().get();
        // The majors page is the Screen1RFragment among the activity's fragments; its view holds
        // the state view and the refresh layout.
        View majors = r.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Screen1RFragment).findFirst().get().getView();
        MultiStateView msv = majors.findViewById(R.id.msv);
        AppTestSupport.await("no majors", () -> msv.getViewState() == MultiStateView.ViewState.EMPTY);
        SwipeRefreshLayout srl = majors.findViewById(R.id.srl);
        // setRefreshing(true) shows the spinner as a pull would, and the listener is then read
        // from SwipeRefreshLayout's private mListener field and called directly, without a swipe
        // gesture.
        srl.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        // This passes only if the refresh handler turns the spinner off even though the result
        // stays empty.
        AppTestSupport.await("the spinner to stop", () -> !srl.isRefreshing());
    }
}
