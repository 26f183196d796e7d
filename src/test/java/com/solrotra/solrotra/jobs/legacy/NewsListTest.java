/*
 * Marks the newest Article as viewed by posting a UserActivity row of type ViewArticle for the
 * logged-in user, then opens NewsListActivity. The list holds two children per article, so article
 * rows sit at even indexes. The first row must carry the newest title with its badge gone, and the
 * next row must show its badge. Clicking the first row must start NewsActivity with that article
 * as a parcelable extra.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseUser;
import com.solrotra.solrotra.NewsActivity;
import com.solrotra.solrotra.NewsListActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legacy news list shows the articles newest first, marks the unread ones, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void theArticlesShowNewestFirstWithTheReadOnesUnmarked() throws Exception {
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        ParseUser user = Legacy.logIn(phone, "pass1234");
        JSONArray articles = Legacy.find("Article", new JSONObject());
        // Legacy.find orders rows by -createdAt, so index 0 is the newest article.
        JSONObject newest = articles.getJSONObject(0);
        AppTestSupport.parse("POST", "/classes/UserActivity", new JSONObject().put("userId", user.getObjectId())
                .put("activityType", "ViewArticle").put("activityName", newest.getString("objectId")));

        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        LinearLayout list = screen.findViewById(R.id.news_list_layout);
        // Waiting for twice the article count means every article's row and the view after it are
        // in place; reading index 2 below needs at least two seeded articles.
        AppTestSupport.await("the articles", () -> list.getChildCount() == 2 * articles.length());
        View first = list.getChildAt(0);
        assertEquals(newest.getString("title"), ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("read", View.GONE, first.findViewById(R.id.notification_badge).getVisibility());
        // Index 2 is the second article, and only the newest was marked viewed, so this badge must
        // be visible.
        assertEquals("unread", View.VISIBLE, list.getChildAt(2).findViewById(R.id.notification_badge).getVisibility());

        first.performClick();
        ParseObject opened = AppTestSupport.started(NewsActivity.class).getParcelableExtra("article");
        assertEquals(newest.getString("objectId"), opened.getObjectId());
    }
}
