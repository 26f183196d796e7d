/*
 * Drives OccupationListActivity under Robolectric against a category created per test and reads
 * its adapter data and row views. openCategory finds the tab whose page title equals the name and
 * switches the ViewPager to it. It then waits for the resumed list fragment's adapter to hold the
 * expected row count. The test checks row types and the header's close behaviour, which is kept as
 * a timestamp in SPStaticUtils under PARTNER_CLOSED and read when later activities are built.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationMultipleAdapter;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The occupation encyclopedia by category: a "全部" tab and one tab per category, each a list whose rows show
 * free and new occupations as such; the partner header stays hidden for 24 hours after it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {

    /**
     * The test reads and writes this preference directly, so the key must match the one the list
     * code stores the close time under.
     */
    private static final String PARTNER_CLOSED = "SP_GONE_PARTNER_TIME";

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Opens the encyclopedia at the tab of the category with this name; returns that tab's list. */
    static RecyclerView openCategory(OccupationListActivity a, String name, int rows) {
        ViewPager vp = a.findViewById(R.id.vp);
        // More than one page is needed because page 0 is always 全部.
        AppTestSupport.await("the categories", () -> vp.getAdapter() != null && vp.getAdapter().getCount() > 1);
        PagerAdapter adapter = vp.getAdapter();
        assertEquals("全部", adapter.getPageTitle(0).toString());
        int index = -1;
        // There is no break, so the last matching title wins. The index > 0 check rejects both no
        // match (-1) and 全部.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getPageTitle(i).toString())) {
                index = i;
            }
        }
        assertTrue("tab " + name, index > 0);
        vp.setCurrentItem(index);
        // A one-element array, because the lambda cannot assign a local variable.
        RecyclerView[] rv = new RecyclerView[1];
        AppTestSupport.await("the list of " + name, () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The pager keeps fragments for other tabs alive; isResumed keeps only the current
                // one.
                if (f instanceof OccupationListFragment && f.getView() != null && f.isResumed()) {
                    rv[0] = f.getView().findViewById(R.id.rv);
                }
            }
            // An exact count, not a minimum, so a list with extra or missing rows keeps the wait
            // going.
            return rv[0] != null && rv[0].getAdapter() != null
                    && ((OccupationMultipleAdapter) rv[0].getAdapter()).getData().size() == rows;
        });
        // Laying out binds the rows as child views, which withText and getChildAt need.
        AppTestSupport.layout(rv[0]);
        return rv[0];
    }

    @Test
    public void categoriesListTheirOccupationsAndThePartnerHeaderStaysClosedForADay() throws Exception {
        String menu = AppTestSupport.unique("m");
        String name = AppTestSupport.unique("类别");
        AppTestSupport.create("OccupationMenu", new JSONObject().put("code", menu).put("name", name).put("sort", 9000));
        AppTestSupport.create("Occupation", Occ.occupation(name + "甲", menu, true, false));
        AppTestSupport.create("Occupation", Occ.occupation(name + "乙", menu, false, true).put("isNew", true));
        // Removing the key makes the header show at the start, whatever earlier tests stored.
        SPStaticUtils.remove(PARTNER_CLOSED);

        OccupationListActivity a = Robolectric.buildActivity(OccupationListActivity.class).setup().get();
        RecyclerView rv = openCategory(a, name, 2);
        OccupationMultipleAdapter adapter = (OccupationMultipleAdapter) rv.getAdapter();
        // The rows come in title order (乙 before 甲).
        OccupationBean second = adapter.getData().get(0);
        OccupationBean first = adapter.getData().get(1);
        assertEquals(name + "甲", first.getTitle());
        assertEquals(OccupationBean.FREE, first.getItemType());
        assertEquals(OccupationBean.NEW, second.getItemType());
        assertNotNull(Occ.withText(rv, name + "乙"));
        assertNotNull(Occ.withText(rv, "免费"));
        assertNotNull(Occ.withText(rv, "新增"));

        // The partner header shows until it is closed, and stays closed for 24 hours.
        assertTrue(adapter.hasHeaderLayout());
        View close = adapter.getHeaderLayout().findViewById(R.id.riv_partner);
        close.performClick();
        // Either no header or an empty header layout counts as hidden.
        assertFalse(adapter.hasHeaderLayout() && adapter.getHeaderLayout().getChildCount() > 0);
        long closedAt = SPStaticUtils.getLong(PARTNER_CLOSED);
        // The stored value is the close time in milliseconds and must lie within 60 seconds of
        // now.
        assertTrue(System.currentTimeMillis() - closedAt < 60000);

        // A fresh activity built while the stored time is recent must still hide the header.
        OccupationListActivity b = Robolectric.buildActivity(OccupationListActivity.class).setup().get();
        OccupationMultipleAdapter again = (OccupationMultipleAdapter) openCategory(b, name, 2).getAdapter();
        assertFalse(again.hasHeaderLayout() && again.getHeaderLayout().getChildCount() > 0);

        // 25 × 3600 × 1000 = 90,000,000 ms ago, past the 86,400,000 ms of a day, so the next
        // activity must show the header again.
        SPStaticUtils.put(PARTNER_CLOSED, System.currentTimeMillis() - 25 * 3600 * 1000L);
        OccupationListActivity c = Robolectric.buildActivity(OccupationListActivity.class).setup().get();
        OccupationMultipleAdapter later = (OccupationMultipleAdapter) openCategory(c, name, 2).getAdapter();
        assertTrue(later.hasHeaderLayout() && later.getHeaderLayout().getChildCount() > 0);
    }
}
