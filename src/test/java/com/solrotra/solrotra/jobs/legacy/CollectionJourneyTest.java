/*
 * Checks the legacy collection and journey screens against UserActivity rows posted straight to
 * the server through record. A new user favourites two occupations and then unfavourites one of
 * them. The user also records one registration and two surveys. The collection must then show only
 * the occupation still favourited and open it. The journey must show two steps, one for each kind.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.ParseObject;
import com.solrotra.solrotra.CollectionActivity;
import com.solrotra.solrotra.JourneyActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legacy collection lists the occupations whose latest mark is a favourite; the journey lists each first step once. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJourneyTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    /**
     * Posts one UserActivity row directly through the API, so the screens see exactly the marks
     * these rows set.
     */
    private static void record(String userId, String type, String name) throws Exception {
        AppTestSupport.parse("POST", "/classes/UserActivity", new JSONObject().put("userId", userId)
                .put("activityType", type).put("activityName", name));
    }

    @Test
    public void theCollectionKeepsTheFavouritesAndTheJourneyTheFirstSteps() throws Exception {
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        String id = Legacy.logIn(phone, "pass1234").getObjectId();
        // The first two occupations found serve as the kept one and the dropped one, so at least
        // two must exist.
        JSONArray occupations = Legacy.find("Occupation", new JSONObject());
        JSONObject kept = occupations.getJSONObject(0);
        String dropped = occupations.getJSONObject(1).getString("objectId");
        // Order matters here. Dropped is favourited first and unfavourited last, so its latest
        // mark is not a favourite, while kept's only mark is a favourite.
        record(id, "FavouriteOccupation", dropped);
        record(id, "FavouriteOccupation", kept.getString("objectId"));
        record(id, "UnfavouriteOccupation", dropped);
        // Registration and Survey carry an empty name, and the second Survey is there to be folded
        // into the same single step.
        record(id, "Registration", "");
        record(id, "Survey", "");
        record(id, "Survey", "");

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        LinearLayout cards = collection.findViewById(R.id.collection_layout);
        AppTestSupport.await("the collection", () -> cards.getChildCount() > 0);
        // One card gives two children, because the layout adds a spacing view after it.
        assertEquals("one card and its space", 2, cards.getChildCount());
        assertEquals(kept.getString("title"), ((TextView) cards.getChildAt(0).findViewById(R.id.occupation_title)).getText().toString());
        cards.getChildAt(0).performClick();
        // The opened occupation is passed as a parcelled ParseObject under
        // KEY_BUNDLE_PROFESSION_PARSEOBJECT.
        ParseObject opened = AppTestSupport.started(OccupationActivity.class).getParcelableExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT);
        assertEquals(kept.getString("objectId"), opened.getObjectId());

        JourneyActivity journey = Robolectric.buildActivity(JourneyActivity.class).setup().get();
        LinearLayout steps = journey.findViewById(R.id.journey_layout);
        AppTestSupport.await("the journey", () -> steps.getChildCount() > 0);
        // Three rows give two steps, registration then survey, so the repeated survey is listed
        // once.
        assertEquals(2, steps.getChildCount());
        assertEquals("注册成为千职鹤用户", ((TextView) steps.getChildAt(0).findViewById(R.id.desc)).getText().toString());
        assertEquals("完成了千职鹤调查反馈并获得一张代金券", ((TextView) steps.getChildAt(1).findViewById(R.id.desc)).getText().toString());
    }
}
