/*
 * Checks that tapping home feed rows starts the expected screens: a hot occupation, the occupation
 * list, a Q&A thread, a major and the partner list. It waits for the partner title row to be
 * present, then taps each row's first touchable view or its see-more text and reads the next
 * started intent. Screen class names are built from the prefix P, and no login is done.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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
import com.solrotra.solrotra.testing.AppTestSupport;

/** Home rows open an occupation, the occupation list, a Q&A thread, a major and the partner list. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

    /**
     * Joined with each screen's sub-package and class name, this matches started intents by class
     * name string.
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

    /** The first item of a row that holds a horizontal or nested list. */
    private static View firstItem(View row, int listId) {
        // The nested list fills only after its own adapter binds, so the test waits for a first
        // child before returning it.
        RecyclerView list = row.findViewById(listId);
        StartSupport.waitFor("the row's items", () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /**
     * getTouchables lists the views in the item that accept touch. Only the first is clicked, and
     * an item with none fails the test.
     */
    private static void tapFirstClickable(View item) {
        for (View v : item.getTouchables()) {
            StartSupport.click(v);
            return;
        }
        throw new AssertionError("nothing to tap in " + item);
    }

    @Test
    public void rowsOpenTheirItems() {
        RecyclerView rv = StartSupport.homeFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        StartSupport.waitFor("the partner row", () -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                if (rv.getAdapter().getItemViewType(i) == R.layout.home_dev2_rv_partner_title) {
                    return true;
                }
            }
            return false;
        });

        tapFirstClickable(StartSupport.row(rv, R.layout.home_dev2_rv_hot_item));
        // Only checks that the occupation screen received extras, not which occupation they name.
        assertNotNull(StartSupport.nextStarted(P + "dev2.module_mvc.occupation.detail.OccupationActivity").getExtras());

        StartSupport.tap(AppTestSupport.withText(StartSupport.row(rv, R.layout.home_dev2_rv_hot_title), rv.getResources().getString(R.string.see_more)));
        StartSupport.nextStarted(P + "dev2.module_mvc.occupation.list.OccupationListActivity");

        tapFirstClickable(firstItem(StartSupport.row(rv, R.layout.home_dev2_rv_qna_item), R.id.rv_qna));
        // The Q&A and major screens must each get a non-empty id extra, taken from the first item
        // of the nested lists rv_qna and rv_my.
        assertFalse(StartSupport.nextStarted(P + "QNADetailsActivity").getStringExtra("question_id").isEmpty());

        tapFirstClickable(firstItem(StartSupport.row(rv, R.layout.home_dev2_rv_my_vh), R.id.rv_my));
        assertFalse(StartSupport.nextStarted(P + "dev2.module_mvc.profession.ProfessionActivity").getStringExtra("profession_id").isEmpty());

        StartSupport.tap(AppTestSupport.withText(StartSupport.row(rv, R.layout.home_dev2_rv_partner_title), rv.getResources().getString(R.string.see_more)));
        StartSupport.nextStarted(P + "dev1.module_mvc.partner.PartnerActivity");
    }
}
