/*
 * Types the name of the first seeded Professional row into the search bar and waits for a list row
 * whose name label equals it, located by the row helper. Sending the IME search action must add
 * the name to the history_search set in the solrotra preferences. Clicking the row must start
 * ProfessionDetailsActivity with the major's objectId as the id extra.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotra.solrotra.ProfessionDetailsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SearchProfessionActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The legacy major search lists the server's majors for the typed name, keeps the term, and opens a major. */
@RunWith(RobolectricTestRunner.class)
public class MajorSearchTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void typingANameListsTheMajorsThatHoldIt() throws Exception {
        JSONObject major = Legacy.find("Professional", new JSONObject()).getJSONObject(0);
        String name = major.getString("name");
        SearchProfessionActivity screen = Robolectric.buildActivity(SearchProfessionActivity.class).setup().get();
        EditText bar = screen.findViewById(R.id.search_bar);
        LinearLayout list = screen.findViewById(R.id.profession_list);
        bar.setText(name);
        // The list fills from the text change alone, before the search action; the wait polls row
        // until the match appears.
        AppTestSupport.await("the majors", () -> row(list, name) != null);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getStringSet returns null when the key is absent, so a missing history fails here with a
        // NullPointerException rather than an assertion failure.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("solrotra", Context.MODE_PRIVATE)
                .getStringSet("history_search", null).contains(name));

        row(list, name).performClick();
        assertEquals(major.getString("objectId"), AppTestSupport.started(ProfessionDetailsActivity.class).getStringExtra("id"));
    }

    private static android.view.View row(LinearLayout list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child of the list is expected to have a name TextView; a child without one
            // would throw here.
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // null means no row shows the name yet, which keeps the await polling.
        return null;
    }
}
