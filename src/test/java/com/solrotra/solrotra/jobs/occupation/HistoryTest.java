/*
 * Verifies the viewing history. While logged in, opening two occupations' detail pages must store
 * one BrowsingHistory record each. The history screen must then list both with the most recently
 * viewed first. viewed() waits for the server record after each opening, so the two views are
 * recorded in a known order before the history loads. Tapping a listed row must start the
 * occupation detail activity.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.module_mvc.history.HistoryActivity_;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** The occupations the user viewed, newest first, each leading back to its detail page. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Waits until the server has recorded that the user viewed the occupation. */
    static void viewed(JSONObject u, String id) throws Exception {
        // The where filter is JSON holding userId and targetId. It is URL-encoded because it goes
        // into the query string.
        String where = URLEncoder.encode(new JSONObject().put("userId", u.getString("objectId")).put("targetId", id).toString(), "UTF-8");
        // Exactly one record must exist; two records for the same user and occupation keep the
        // condition false. optJSONArray returns null when results is absent, which would throw
        // here.
        AppTestSupport.await("the view of " + id, () -> AppTestSupport.parse("GET", "/classes/BrowsingHistory?where=" + where, null)
                .optJSONArray("results").length() == 1);
    }

    @Test
    public void viewedOccupationsAreListedNewestFirst() throws Exception {
        String title = AppTestSupport.unique("职业");
        String first = AppTestSupport.create("Occupation", Occ.occupation(title + "一", "t", false, false));
        String second = AppTestSupport.create("Occupation", Occ.occupation(title + "二", "t", false, false));
        JSONObject u = Occ.login();

        DetailTest.open(first);
        // Waiting between the two openings fixes their order, so second is the newer view.
        viewed(u, first);
        DetailTest.open(second);
        viewed(u, second);

        HistoryActivity_ a = Robolectric.buildActivity(HistoryActivity_.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The adapter can still be unset at first, so it is checked before the cast; a size of 2
        // means both views have loaded.
        AppTestSupport.await("the history", () -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Index 0 holds the newest item, the occupation opened second; index 1 holds the first.
        assertEquals(title + "二", ((OccupationBean) adapter.getData().get(0)).getTitle());
        assertEquals(title + "一", ((OccupationBean) adapter.getData().get(1)).getTitle());

        // Layout turns the adapter's items into child views; child 1 must be the older occupation,
        // matching data index 1.
        AppTestSupport.layout(rv);
        assertNotNull(Occ.withText(rv.getChildAt(1), title + "一"));
        rv.getChildAt(1).performClick();
        assertEquals(OccupationActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "the detail page")));
    }
}
