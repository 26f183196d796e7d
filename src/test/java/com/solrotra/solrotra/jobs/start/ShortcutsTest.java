/*
 * Checks that each of the eight shortcut cells in the home feed starts exactly one activity of the
 * expected class, after a login has made the home screen reload its feed. The test builds the main
 * screen and waits for its feed. It hooks an adapter observer to notice the reload, logs in, then
 * finds the shortcut row by its layout and taps each label in turn. StartSupport.boot and reset
 * clear preferences and cached answers around each test.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The eight home shortcuts open their screens, each once, also after a login. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    /**
     * Package prefix shared by every expected class name, so each target holds only the part after
     * it.
     */
    private static final String P = "com.solrotra.solrotra.";

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    @Test
    public void eachShortcutOpensItsScreen() throws Exception {
        // homeFeed returns only once the adapter holds more than three items, so the observer
        // registered next sees only a later reload, not the first load.
        RecyclerView rv = StartSupport.homeFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        // A one-element array, because the anonymous observer can only capture an effectively
        // final variable; only onChanged sets it.
        boolean[] rebuilt = {false};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuilt[0] = true;
            }
        });
        StartSupport.login(); // the home screen reads its feed again
        // Without this wait the row could be taken from the feed as it was before login and be
        // replaced under the taps.
        StartSupport.waitFor("the feed read again", () -> rebuilt[0]);
        // row takes the first adapter position whose view type equals this layout id, scrolls to
        // it and returns its laid-out view.
        View shortcuts = StartSupport.row(rv, R.layout.home_dev2_rv_tl);
        // Pairs of shown label and fully qualified class of the activity it must start.
        String[][] targets = {
                {"测一测", P + "SelectQuizActivity"},
                {"职业百科", P + "dev2.module_mvc.occupation.list.OccupationListActivity"},
                {"职业专访", P + "InterviewActivity"},
                {"推荐服务", P + "ServiceRecommendationActivity"},
                {"高考助手", P + "dev1.college_entrance.CollegeEntranceAssistantActivity"},
                {"专业库", P + "ProfessionActivity"},
                {"院校库", P + "dev2.module_mvc.school.FilterActivity"},
                {"图书馆", P + "dev2.module_mvc.library.LibraryActivity"},
        };
        for (String[] t : targets) {
            // withText finds the view showing the label, and tap climbs to its nearest clickable
            // parent, the grid cell.
            StartSupport.tap(AppTestSupport.withText(shortcuts, t[0]));
            // nextStarted pops the started intent and asserts its class name.
            StartSupport.nextStarted(t[1]);
            // With the one expected intent consumed the queue must be empty, so a tap that starts
            // two screens fails here, naming its label.
            assertNull(t[0] + " started a second screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
