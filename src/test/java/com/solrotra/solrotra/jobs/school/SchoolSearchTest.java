/*
 * Tests the university search. A keyword sent with the keyboard's search action fills the result
 * list and is saved at the head of SearchHistoryUtils' school history. A second search screen
 * built afterwards shows the keyword as a history tag. Clicking the tag puts the keyword back into
 * the box and searches again, and a result row then opens the university's page.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.SchoolListAdapter;
import com.solrotra.solrotra.dev2.module_mvc.school.SearchSchoolActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.utils.SearchHistoryUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Searching universities keeps the keyword in the history, and a history tag searches again. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSearchTest {

    @Before
    public void setUp() {
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void aSearchIsRememberedAndItsResultOpensTheUniversity() {
        SearchSchoolActivity a = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        EditText box = a.findViewById(R.id.search_et);
        box.setText("师范");
        // The editor action starts the search, and the adapter is filled after it, hence the wait
        // below.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = a.findViewById(R.id.school_rv);
        SchoolListAdapter adapter = (SchoolListAdapter) rv.getAdapter();
        AppTestSupport.await("the results", () -> !adapter.getData().isEmpty());
        // The keyword 师范 must bring 西部师范大学 first.
        assertEquals("西部师范大学", adapter.getData().get(0).getName());
        // The keyword must sit at index 0 of the stored school history.
        assertEquals("师范", SearchHistoryUtils.getInstance().getSchool().get(0));

        // A later visit offers the keyword as a tag, which searches again.
        SearchSchoolActivity b = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        // The history is read from a new activity, which shows that the keyword outlived the first
        // screen.
        RecyclerView history = b.findViewById(R.id.rv_history);
        // A layout pass is needed before Uni.row, which only looks at the list's child views.
        AppTestSupport.layout(b.getWindow().getDecorView());
        View tag = Uni.row(history, "师范");
        assertNotNull(tag);
        tag.performClick();
        RecyclerView rv2 = b.findViewById(R.id.school_rv);
        SchoolListAdapter adapter2 = (SchoolListAdapter) rv2.getAdapter();
        AppTestSupport.await("the results again", () -> !adapter2.getData().isEmpty());
        // Clicking the tag must also put its keyword back into the search box.
        assertTrue(((EditText) b.findViewById(R.id.search_et)).getText().toString().equals("师范"));

        AppTestSupport.layout(b.getWindow().getDecorView());
        View row = Uni.row(rv2, "西部师范大学");
        assertNotNull(row);
        row.performClick();
        Intent school = AppTestSupport.nextStarted(b, "the university's page");
        assertEquals(SchoolActivity.class.getName(), AppTestSupport.target(school));
        assertEquals("西部师范大学", school.getStringExtra("name"));
    }
}
