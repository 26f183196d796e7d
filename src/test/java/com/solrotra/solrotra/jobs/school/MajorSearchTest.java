/*
 * Runs a major search from the search screen. The keyword is sent through the keyboard's search
 * action, which must start the result screen with the keyword, store it in the preferences history
 * and show it as a history tag. The captured intent is then used to build the result screen, whose
 * single match is checked for its degree and subject category. That match is clicked to check the
 * intent for the major's page.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solrotra.solrotra.ProfessionSearchActivity;
import com.solrotra.solrotra.ProfessionSearchResultActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Searching majors by name keeps the search in the history and opens the result's page. */
@RunWith(RobolectricTestRunner.class)
public class MajorSearchTest {

    @Before
    public void setUp() {
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void aSearchIsRememberedAndItsResultOpensTheMajor() {
        ProfessionSearchActivity a = Robolectric.buildActivity(ProfessionSearchActivity.class).setup().get();
        EditText bar = a.findViewById(R.id.search_bar);
        // The user taps the search bar, which takes the focus.
        bar.requestFocus();
        // Also records the bar as the activity's current focus through its shadow, so any code
        // that asks the activity for its focused view gets the bar.
        shadowOf(a).setCurrentFocus(bar);
        bar.setText("计算机");
        // Fires the editor action that the keyboard's search key sends; this is what starts the
        // search.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = AppTestSupport.nextStarted(a, "the results");
        assertEquals(ProfessionSearchResultActivity.class.getName(), AppTestSupport.target(results));
        assertEquals("计算机", results.getStringExtra("search_text"));
        // The history is a single string under profession_search_history in the solrotra
        // preferences, with an empty default when nothing is stored, so the check is only that it
        // contains the keyword.
        assertTrue(a.getSharedPreferences("solrotra", Context.MODE_PRIVATE).getString("profession_search_history", "").contains("计算机"));
        assertNotNull("the history tag", Uni.withText(a.findViewById(R.id.search_layout), "计算机"));

        // Started activities are only recorded, not launched, so the result screen is built from
        // the captured intent, which carries the search_text extra.
        ProfessionSearchResultActivity r = Robolectric.buildActivity(ProfessionSearchResultActivity.class, results).setup().get();
        LinearLayout list = r.findViewById(R.id.profession_list);
        AppTestSupport.await("the matches", () -> list.getChildCount() > 0);
        // The wait ends at the first row, and the seeded data must give exactly one match.
        assertEquals(1, list.getChildCount());
        View item = list.getChildAt(0);
        assertNotNull(Uni.withText(item, Uni.MAJOR));
        assertNotNull(Uni.withText(item, "学位：本科"));
        assertNotNull(Uni.withText(item, "专业门类：计算机类"));

        item.performClick();
        Intent detail = AppTestSupport.nextStarted(r, "the major's page");
        assertEquals(ProfessionActivity.class.getName(), AppTestSupport.target(detail));
        // The objectId is read under the dev2 ProfessionActivity's own bundle key constant.
        assertEquals(Uni.id("Professional", "name", Uni.MAJOR), detail.getStringExtra(ProfessionActivity.KEY_BUNDLE_PROFESSION_ID));
    }
}
