/*
 * Drives the major library screen: it waits for the study and subject categories to load and
 * checks that they were also written to SQLite through DbHelper. It then clicks one subject
 * category to narrow the grid of majors, and clicks the one remaining major to check the intent
 * that opens its page. Uni.start runs before the test and AppTestSupport.cleanup after it.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solrotra.solrotra.DbHelper;
import com.solrotra.solrotra.ProfessionActivity;
import com.solrotra.solrotra.ProfessionListStudyCategory;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.ProfessionAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The major library lists study categories with their subject categories (kept in SQLite) and a category's majors. */
@RunWith(RobolectricTestRunner.class)
public class MajorLibraryTest {

    @Before
    public void setUp() {
        // Boots the test environment through AppTestSupport.boot before any activity is built.
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void categoriesAreCachedAndASubjectCategoryListsItsMajors() {
        ProfessionActivity a = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        LinearLayout categories = a.findViewById(R.id.category_layout);
        // The categories load after setup, so the test waits for a subject category label before
        // reading any. The study category label is matched with a line break between its two
        // characters, because that is how the view's text holds it.
        AppTestSupport.await("the categories", () -> Uni.withText(categories, "计算机类") != null);
        assertNotNull(Uni.withText(categories, "工\n学"));

        List<String> cached = new ArrayList<>();
        // Reads the categories back through DbHelper, which shows that loading them also stored
        // them locally.
        for (ProfessionListStudyCategory c : new DbHelper(a).getAllProfessionListStudyCategories()) {
            cached.add(c.getStudy_category());
        }
        // The stored names are the assertion message, so a failure shows what was actually cached.
        assertTrue(cached.toString(), cached.contains("工学") && cached.contains("医学"));

        // First all majors, then those of the chosen subject category.
        GridView grid = a.findViewById(R.id.profession_list);
        // Before a choice the grid must show at least three of the seeded majors. After the click,
        // waiting for exactly one item shows that the filter replaced the grid's content.
        AppTestSupport.await("all majors", () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3);
        Uni.withText(categories, "计算机类").performClick();
        AppTestSupport.await("the category's majors", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // A layout pass makes the grid create its item views, which withText needs because it only
        // finds shown views.
        AppTestSupport.layout(a.getWindow().getDecorView());
        assertNotNull(Uni.withText(grid, Uni.MAJOR));

        // Builds the first item's view through the adapter and clicks it. The captured target is
        // the ProfessionActivity of the dev2 profession module, a different class from the
        // imported ProfessionActivity this screen belongs to.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent detail = AppTestSupport.nextStarted(a, "the major's page");
        assertEquals(com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity.class.getName(), AppTestSupport.target(detail));
        // The extra must carry the major's objectId, looked up on the server by its name.
        assertEquals(Uni.id("Professional", "name", Uni.MAJOR), detail.getStringExtra(ProfessionAdapter.KEY_INTENT_PROFESSION_ID));
    }
}
