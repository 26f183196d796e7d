/*
 * Drives the article library end to end under Robolectric. One Article row with a unique title and
 * category is created on the server. LibraryActivity must show the article in its main list and
 * the category in its pinned row. Clicking the article must start WebActivity with the article's
 * link. Clicking the category must start CategoryActivity, whose title, list size and article link
 * are then checked. Each test starts from Content.boot(), and AppTestSupport.cleanup() runs after
 * it.
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.dev2.module_mvc.library.category.CategoryActivity;
import com.solrotra.solrotra.dev2.module_mvc.library.category.CategoryAdapter;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The article library lists the newest articles under the pinned categories; a category lists its own. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void latestArticlesAndACategoryOpenTheirPages() throws Exception {
        // Unique names keep this test's category and article apart from rows other tests may
        // leave, so the text lookups below can only match these.
        String category = AppTestSupport.unique("分类");
        String title = AppTestSupport.unique("文章");
        String link = Content.url("/articles/" + title + ".html");
        AppTestSupport.create("Article", new JSONObject().put("title", title).put("category", category)
                .put("article", link).put("image", Content.url("/images/article.png")));

        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // A one-element array carries the found row out of the lambda, because locals captured by
        // a lambda must be effectively final.
        View[] row = new View[1];
        // The list fills after a fetch, so each poll lays the activity out again before it
        // searches the recycler for the title.
        AppTestSupport.await("the article in the list", () -> {
            AppTestSupport.layout(library);
            return (row[0] = AppTestSupport.withText(library.findViewById(R.id.rv), title)) != null;
        });
        // the newest category leads the pinned row
        View pinned = AppTestSupport.withText(library.findViewById(R.id.rv_top), category);
        assertNotNull("pinned category", pinned);

        Content.clickable(row[0]).performClick();
        Intent web = AppTestSupport.nextStarted(library, "the article page");
        assertEquals(WebActivity.class.getName(), AppTestSupport.target(web));
        // The link passed under WebActivity.KEY_URL must equal the article field stored when the
        // row was created.
        assertEquals(link, web.getStringExtra(WebActivity.KEY_URL));

        Content.clickable(pinned).performClick();
        Intent open = AppTestSupport.nextStarted(library, "the category");
        assertEquals(CategoryActivity.class.getName(), AppTestSupport.target(open));
        // The category screen is built from the exact intent the library started, so that intent's
        // extras decide which category it loads.
        CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
        // The action bar title must show the category name carried by that intent.
        assertEquals(category, ((ActionBarSolrotra) list.findViewById(R.id.ab)).getTitleTextView().getText().toString());
        AppTestSupport.await("the category's article", () -> {
            AppTestSupport.layout(list);
            return AppTestSupport.withText(list.findViewById(R.id.rv), title) != null;
        });
        // only the category's own article
        assertEquals(1, ((CategoryAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).getData().size());
        // Opening the article from the category list must pass the same link as opening it from
        // the library.
        Content.clickable(AppTestSupport.withText(list.findViewById(R.id.rv), title)).performClick();
        assertEquals(link, AppTestSupport.nextStarted(list, "the article page").getStringExtra(WebActivity.KEY_URL));
    }
}
