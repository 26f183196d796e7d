/*
 * Checks that following an occupation from the encyclopedia list needs login and is persisted. A
 * guest's tap on a row's follow button must start SMS login. A logged-in user's taps toggle the
 * button label between the follow and followed strings, and the server's favourite status with it.
 * The test creates its own menu category and occupation so their row can be found in that
 * category's tab. favourite() asks the server directly and is reused by FavouriteShareReportTest.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Following and unfollowing an occupation from the encyclopedia list, after logging in. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Whether the server has the occupation among the user's favourites. */
    static boolean favourite(JSONObject u, String id) throws Exception {
        // The query names the Occupation type, the occupation id and the user's objectId.
        String url = Config.serverUrl() + "/qzhv1.7/biz/favourite/verifyFavourite?type=Occupation&favouriteId=" + id
                + "&userId=" + u.getString("objectId");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // The endpoint is called with POST although its parameters are in the query string. The
        // session token and user id also go in request headers.
        c.setRequestMethod("POST");
        c.setRequestProperty("token", u.getString("sessionToken"));
        c.setRequestProperty("userId", u.getString("objectId"));
        // The \A delimiter makes next() return the whole body as one token; an empty body makes
        // next() throw NoSuchElementException. try-with-resources closes the scanner and with it
        // the stream.
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // A missing data object or favouriteStatus key makes org.json throw JSONException,
            // which fails the calling test.
            return new JSONObject(s.next()).getJSONObject("data").getBoolean("favouriteStatus");
        }
    }

    /** The follow button of the occupation's row in its category's tab. */
    static TextView followButton(OccupationListActivity a, String category, String title) {
        RecyclerView rv = EncyclopediaTest.openCategory(a, category, 1);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only rows currently laid out as children are searched, so the occupation must appear
            // among them; otherwise the AssertionError below ends the test.
            if (Occ.withText(rv.getChildAt(i), title) != null) {
                return rv.getChildAt(i).findViewById(R.id.tv_favour);
            }
        }
        throw new AssertionError("no row for " + title);
    }

    @Test
    public void followingNeedsLoginAndIsStoredOnTheServer() throws Exception {
        String menu = AppTestSupport.unique("m");
        String name = AppTestSupport.unique("类别");
        // A unique code and name, with sort 9000, give the occupation a category of its own, so
        // the tab named after it holds the test's row.
        AppTestSupport.create("OccupationMenu", new JSONObject().put("code", menu).put("name", name).put("sort", 9000));
        String id = AppTestSupport.create("Occupation", Occ.occupation(name + "职业", menu, false, false));

        // A guest who taps follow is sent to log in.
        OccupationListActivity a = Robolectric.buildActivity(OccupationListActivity.class).setup().get();
        followButton(a, name, name + "职业").performClick();
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "login")));

        JSONObject u = Occ.login();
        // A new list activity is built after login so its rows reflect the logged-in user.
        OccupationListActivity b = Robolectric.buildActivity(OccupationListActivity.class).setup().get();
        TextView follow = followButton(b, name, name + "职业");
        // Before any tap the label reads _follow, so the occupation starts out unfollowed for this
        // user.
        assertEquals(b.getString(R.string._follow), follow.getText().toString());
        follow.performClick();
        // The test waits for the label to read followed before asking the server, then expects
        // favouriteStatus true.
        AppTestSupport.await("followed", () -> b.getString(R.string.followed).contentEquals(follow.getText()));
        assertEquals(true, favourite(u, id));

        // A second tap on the same button toggles back: the label returns to _follow and the
        // server status to false.
        follow.performClick();
        AppTestSupport.await("unfollowed", () -> b.getString(R.string._follow).contentEquals(follow.getText()));
        assertEquals(false, favourite(u, id));
    }
}
