/*
 * Checks that tapping the text 换一批 on the recommendation title row makes the home adapter request
 * a new batch and then clear its change flag. The tap is made only after the adapter holds a
 * recommend-title row, since that row appears only once the server has answered.
 */
package com.solrotra.solrotra.jobs.start;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.home.HomeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** "换一批" asks the server for another batch of recommended occupations (through the bus to the home tab). */
@RunWith(RobolectricTestRunner.class)
public class ChangeBatchTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    @Test
    public void changeBatchLoadsTheRecommendationsAgain() throws Exception {
        StartSupport.login();
        RecyclerView rv = StartSupport.homeFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        HomeAdapter adapter = (HomeAdapter) rv.getAdapter();
        // Scanning the adapter's view types, not the visible children, finds the title row even
        // when it is off screen.
        StartSupport.waitFor("the recommendations", () -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == R.layout.home_dev2_rv_recommend_title) {
                    return true;
                }
            }
            return false;
        });

        StartSupport.tap(AppTestSupport.withText(StartSupport.row(rv, R.layout.home_dev2_rv_recommend_title), "换一批"));
        // The test treats isChangeRecommend turning false as the sign that the new batch has
        // arrived.
        StartSupport.waitFor("the new batch", () -> !adapter.isChangeRecommend());
    }
}
