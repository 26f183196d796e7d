/*
 * Tests the university library and its drop-down filters for region, level and type. The pick
 * helper opens a filter by the text its tab currently shows and clicks an entry in that filter's
 * list. The only helper checks that the adapter's names hold one university and none of the listed
 * others. The test chains picks, waiting after each one for the list to change, then clicks a row
 * and checks the intent for the university's page.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.common.widget.dropdownmenu.DropDownMenu;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.FilterActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.SchoolListAdapter;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The university library lists universities and narrows them by region, level and type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SchoolLibraryTest {

    @Before
    public void setUp() {
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Picks an entry of the filter whose tab shows this title (0 region, 1 level, 2 type). */
    static void pick(DropDownMenu menu, String tab, int filter, String entry) {
        // A tab shows its chosen entry once one is picked, so after choosing 广东 the region tab is
        // found by that word rather than by 院校地区.
        Uni.withText(menu, tab).performClick();
        // The filters' ListViews share one parent, so the first ListView found leads to that
        // parent. The filter index then picks its child, which relies on the children being
        // ordered region, level, type.
        ListView list = (ListView) ((android.view.ViewGroup) Uni.find(menu, ListView.class).getParent()).getChildAt(filter);
        // The value stays -1 when no entry equals the text. The loop never stops early, so with
        // duplicate entries the last match is the one clicked.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                position = i;
            }
        }
        // Clicks by position without an item view, passing the position as the id as well.
        list.performItemClick(null, position, position);
    }

    /** Whether the list holds the first university and none of the others (other data may be stored too). */
    static boolean only(SchoolListAdapter adapter, String shown, String... hidden) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            names.add(adapter.getData().get(i).getName());
        }
        // Other stored universities may appear, so the check is containment plus no overlap with
        // hidden. For example, names [北方大学, 南方理工大学] with shown 南方理工大学 and hidden 北方大学 gives false.
        return names.contains(shown) && java.util.Collections.disjoint(names, Arrays.asList(hidden));
    }

    @Test
    public void filtersNarrowTheListAndARowOpensTheUniversity() {
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        RecyclerView rv = Uni.find(menu, RecyclerView.class);
        SchoolListAdapter adapter = (SchoolListAdapter) rv.getAdapter();
        // Waits until at least three universities have loaded before any filter is used.
        AppTestSupport.await("the universities", () -> adapter.getData().size() >= 3);
        TextView tab = (TextView) Uni.withText(menu, "院校地区");
        // getTextSize is in pixels, so 12 sp is converted with scaledDensity. At xhdpi and default
        // font scale that factor is 2, so the tab's text must be at least 24 px.
        assertTrue("the tab's word at a readable size", tab.getTextSize() >= 12 * a.getResources().getDisplayMetrics().scaledDensity);

        pick(menu, "院校地区", 0, "广东");
        AppTestSupport.await("the region's universities", () -> only(adapter, "南方理工大学", Uni.SCHOOL, "西部师范大学"));

        pick(menu, "广东", 0, "全部");
        // After 全部 both names must be present again; neither call passes hidden names, so only
        // presence is checked.
        AppTestSupport.await("all universities again", () -> only(adapter, Uni.SCHOOL) && only(adapter, "南方理工大学"));
        pick(menu, "院校类型", 2, "师范");
        AppTestSupport.await("the type's universities", () -> only(adapter, "西部师范大学", Uni.SCHOOL, "南方理工大学"));
        pick(menu, "院校层次", 1, "专科");
        // The level 专科 must leave the list empty.
        AppTestSupport.await("no 专科 universities", () -> adapter.getData().isEmpty());
        // The level tab now shows 专科. Picking 本科 keeps the type filter 师范, so 西部师范大学 must remain
        // and the other two must not.
        pick(menu, "专科", 1, "本科");
        AppTestSupport.await("the level's universities", () -> only(adapter, "西部师范大学", Uni.SCHOOL, "南方理工大学"));

        // Rows exist as child views only after a layout pass, which Uni.row needs because it walks
        // the list's children.
        AppTestSupport.layout(a.getWindow().getDecorView());
        View row = Uni.row(rv, "西部师范大学");
        assertNotNull(row);
        row.performClick();
        Intent school = AppTestSupport.nextStarted(a, "the university's page");
        assertEquals(SchoolActivity.class.getName(), AppTestSupport.target(school));
        assertEquals("西部师范大学", school.getStringExtra("name"));
    }
}
