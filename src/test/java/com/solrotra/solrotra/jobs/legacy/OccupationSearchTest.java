/*
 * Loads every Occupation through its Parse query and takes the first one, using the first two
 * characters of its title as the search term. The occupation_search_history preference is seeded
 * as a JSON array string. The search screen must show the term first, and clearing must empty both
 * the chips and the stored array. The result screen is built directly with the search_text and
 * occupations extras, and its even-indexed rows are scanned for the wanted title. A search for a
 * name that matches nothing must empty the list and leave that name as the only history entry.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseObject;
import com.solrotra.solrotra.Occupation;
import com.solrotra.solrotra.OccupationSearchActivity;
import com.solrotra.solrotra.OccupationSearchResultActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The legacy occupation search shows and clears its history; the result screen lists the occupations whose name holds the term. */
@RunWith(RobolectricTestRunner.class)
public class OccupationSearchTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void aSearchListsTheMatchingOccupationsAndOpensOne() throws Exception {
        ArrayList<Occupation> occupations = new ArrayList<>(Occupation.getQuery().find());
        Occupation wanted = occupations.get(0);
        // substring(0, 2) needs a title of at least two characters; since every title holds its
        // own first two characters, the wanted occupation must appear in the results.
        String term = wanted.getTitle().substring(0, 2);
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        // The term is stored last in the array yet expected first on screen, so the screen shows
        // the history in reverse order.
        sp.edit().putString("occupation_search_history", "[\"医生\",\"" + term + "\"]").commit();
        // The search screen is given the occupation list through the intent rather than fetching
        // it.
        Intent start = new Intent().putParcelableArrayListExtra("occupations", occupations);
        OccupationSearchActivity search = Robolectric.buildActivity(OccupationSearchActivity.class, start).setup().get();
        com.google.android.flexbox.FlexboxLayout chips = search.findViewById(R.id.search_layout);
        assertEquals("newest term first", term, ((TextView) chips.getChildAt(0)).getText().toString());
        search.findViewById(R.id.clear_history_btn).performClick();
        assertEquals(0, chips.getChildCount());
        // Clearing writes an empty JSON array, not an empty or missing value.
        assertEquals("[]", sp.getString("occupation_search_history", ""));

        // the result screen as the search screen starts it (its own start needs a focused window, which the host lacks)
        Intent next = new Intent().putExtra("search_text", term).putParcelableArrayListExtra("occupations", occupations);
        OccupationSearchResultActivity result = Robolectric.buildActivity(OccupationSearchResultActivity.class, next).setup().get();
        LinearLayout list = result.findViewById(R.id.occupation_list);
        boolean found = false;
        // Rows sit at even indexes with another view after each one, so the loop steps by 2 and
        // ORs in any title match.
        for (int i = 0; i < list.getChildCount(); i += 2) {
            found |= wanted.getTitle().equals(((TextView) list.getChildAt(i).findViewById(R.id.job_title)).getText().toString());
        }
        assertTrue("the occupation whose name holds the term is listed", found);
        // Child 0 is any matching occupation, not necessarily the wanted one, so the check below
        // accepts the term in either the title or the keywords.
        list.getChildAt(0).performClick();
        ParseObject opened = AppTestSupport.started(OccupationActivity.class).getParcelableExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT);
        assertTrue(opened.getString("title").contains(term) || opened.getString("keywords").contains(term));

        EditText again = result.findViewById(R.id.search_bar);
        again.setText("没有这种职业");
        // Searching from the result screen's own bar replaces both the list and the history; the
        // earlier term was already cleared, so the new name becomes the only entry.
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, list.getChildCount());
        assertEquals("[\"没有这种职业\"]", sp.getString("occupation_search_history", ""));
    }
}
