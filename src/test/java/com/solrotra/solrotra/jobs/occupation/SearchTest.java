/*
 * Exercises occupation search. A keyword submitted through the search editor action must show the
 * matching occupation in the result fragment, and tapping it must start the detail page. The
 * history and result fragments are found by their class names as tags; an empty submission brings
 * the history fragment back. The history keeps the ten newest keywords, newest first, and tapping
 * a tag repeats its search. The bin hides the history block and empties the stored list in
 * SearchHistoryUtils.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.SearchHistoryFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.SearchOccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.SearchResultFragment;
import com.solrotra.solrotra.dev2.utils.SearchHistoryUtils;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Searching occupations by keyword, with a history of the last ten keywords that can be reused and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Submits a keyword as the keyboard's search key would: the text is set, then
     * IME_ACTION_SEARCH is sent to the field. Nothing here waits, so callers wait for the outcome
     * themselves.
     */
    static void type(SearchOccupationActivity a, String keyword) {
        EditText et = a.findViewById(R.id.search_et);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsOccupationsAndKeepsTheLastTenKeywords() {
        String title = AppTestSupport.unique("搜索职业");
        AppTestSupport.create("Occupation", Occ.occupation(title, "t", false, false));

        SearchOccupationActivity a = Robolectric.buildActivity(SearchOccupationActivity.class).setup().get();
        // Both fragments must already be attached under their class-name tags once setup() has
        // returned.
        SearchHistoryFragment history = (SearchHistoryFragment) a.getSupportFragmentManager()
                .findFragmentByTag(SearchHistoryFragment.class.getName());
        SearchResultFragment results = (SearchResultFragment) a.getSupportFragmentManager()
                .findFragmentByTag(SearchResultFragment.class.getName());
        RecyclerView rv = results.getView().findViewById(R.id.school_rv);

        type(a, title);
        // The title is unique, so exactly one result row is expected; any other count means extra
        // or missing matches.
        AppTestSupport.await("the result", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        // The result fragment must also become visible before its rows are laid out and read.
        AppTestSupport.await("the results page", results::isVisible);
        AppTestSupport.layout(rv);
        View row = rv.getChildAt(0);
        assertNotNull(Occ.withText(row, title));
        row.performClick();
        Intent detail = AppTestSupport.nextStarted(a, "the detail page");
        assertEquals(OccupationActivity.class.getName(), AppTestSupport.target(detail));

        // Ten more keywords: the history keeps the newest ten, newest first.
        for (int i = 0; i < 10; i++) {
            // Eleven keywords are submitted in all, the title plus these ten. With ten kept, the
            // title must drop out, and 关键词9, typed last, must head the list.
            type(a, "关键词" + i);
        }
        // These submissions have no waits, so the history must already reflect each one when it is
        // read here.
        List<String> kept = history.getHistory();
        assertEquals(10, kept.size());
        assertEquals("关键词9", kept.get(0));
        assertTrue(!kept.contains(title));

        // A history tag searches again; the bin clears the history.
        type(a, "");
        // An empty submission switches back to the history page.
        AppTestSupport.await("the history page", history::isVisible);
        RecyclerView tags = history.getView().findViewById(R.id.rv_history);
        // The whole history view is laid out so the tag list has child views to click.
        AppTestSupport.layout(history.getView());
        // Child 0 is the newest tag. Clicking it must put 关键词9 back into the search field and show
        // the results again.
        tags.getChildAt(0).performClick();
        assertEquals("关键词9", ((EditText) a.findViewById(R.id.search_et)).getText().toString());
        AppTestSupport.await("the results page", results::isVisible);

        type(a, "");
        AppTestSupport.await("the history page", history::isVisible);
        history.getView().findViewById(R.id.trash_iv).performClick();
        // After the bin is tapped the history block must be GONE. The stored occupation history
        // may be null or empty; both are accepted.
        assertEquals(View.GONE, history.getView().findViewById(R.id.ll_history).getVisibility());
        List<String> stored = SearchHistoryUtils.getInstance().getOccupation();
        assertTrue(stored == null || stored.isEmpty());
    }
}
