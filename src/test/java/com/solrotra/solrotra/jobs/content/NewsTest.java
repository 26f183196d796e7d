/*
 * Drives NewsActivity from intents built by hand. The first test creates a mission and an article
 * and opens the article as a guest. It then logs in and resumes the screen. It expects a
 * ViewArticle activity row, exactly one UserMission row and a hidden login banner. It also expects
 * a ShareArticle row after the share button and the library as the target of back. The second test
 * opens a page by its link alone, checks the default title, shares, and takes the screen down.
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.parse.ParseUser;
import com.solrotra.solrotra.Article;
import com.solrotra.solrotra.NewsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Reading a news article. Guests see the login banner and are not counted; a logged-in reader is counted, gets
 * the reading mission, and can share; back leads to the library the article came from.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * The ensured Mission row carries this code, and the UserMission row is matched on it.
     */
    private static final String MISSION = "YY21AeysA5";

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void aLoggedInReaderIsCountedAndCanShare() throws Exception {
        Content.ensure("Mission", new JSONObject().put("code", MISSION),
                new JSONObject().put("code", MISSION).put("name", "阅读一篇文章").put("gold", 10));
        String title = AppTestSupport.unique("新闻");
        String id = AppTestSupport.create("Article", new JSONObject().put("title", title).put("category", "新闻")
                .put("article", Content.url("/articles/" + title + ".html")).put("image", Content.url("/images/a.png")));
        // The article is fetched back through Article.getQuery so that a real Article object can
        // be put into the intent.
        Article article = Article.getQuery().get(id);

        // The history extra is set to list, and back is expected to start LibraryActivity at the
        // end.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("article", article).putExtra("history", "list");
        ActivityController<NewsActivity> c = Robolectric.buildActivity(NewsActivity.class, open).setup();
        NewsActivity news = c.get();
        assertEquals(title, AppTestSupport.text(news, R.id.tv_title));
        // Before login the banner must be VISIBLE; after login the test expects INVISIBLE, not
        // GONE.
        assertEquals("guests are asked to log in", View.VISIBLE, news.findViewById(R.id.layout_login).getVisibility());

        String userId = Content.login().getString("objectId");
        // The screen is paused and resumed after login so that its resume runs with a user
        // present, and the records below are awaited after that.
        c.pause().resume();
        JSONObject read = new JSONObject().put("userId", userId).put("activityType", "ViewArticle").put("activityName", id);
        AppTestSupport.await("the reading recorded", () -> AppTestSupport.rows("UserActivity", read).length() > 0);
        AppTestSupport.await("the mission done", () -> {
            // new JSONObject().put throws the checked JSONException, which the await condition
            // cannot pass on, so the exception is wrapped.
            try {
                // Exactly one row is expected, so the reading mission must be granted once and
                // only once.
                return AppTestSupport.rows("UserMission", new JSONObject().put("userId", userId).put("missionId", MISSION)).length() == 1;
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(View.INVISIBLE, news.findViewById(R.id.layout_login).getVisibility());

        news.findViewById(R.id.iv_right).performClick();
        // The share row is matched on ParseUser's current id, which must be the user logged in
        // above.
        JSONObject share = new JSONObject().put("userId", ParseUser.getCurrentUser().getObjectId())
                .put("activityType", "ShareArticle").put("activityName", id);
        AppTestSupport.await("the share recorded", () -> AppTestSupport.rows("UserActivity", share).length() > 0);

        news.onBackPressed();
        assertEquals(LibraryActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(news, "the library")));
    }

    @Test
    public void aPageOpenedByItsLinkAloneCanBeSharedAndLeft() {
        // With link set to true, only a url is given and no Article extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("link", true).putExtra("url", Content.url("/terms.html"));
        ActivityController<NewsActivity> c = Robolectric.buildActivity(NewsActivity.class, open).setup();
        // Without an article, the title shows 文章.
        assertEquals("文章", AppTestSupport.text(c.get(), R.id.tv_title));
        c.get().findViewById(R.id.iv_right).performClick();
        // The test passes as long as sharing and taking the screen down through pause, stop and
        // destroy throw nothing.
        c.pause().stop().destroy();
    }
}
