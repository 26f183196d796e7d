/*
 * Exercises the favourites screen against the server. Rows are seeded into UserFavourite with a
 * sort value, the screen is opened on a chosen tab, and each list's RecyclerView is reached
 * through its fragment. The helper some takes real objectIds so the seeds point at existing rows.
 * The helper stored reads favourites back ordered by sort, which is how reordering and removal are
 * checked. Loading and saving finish asynchronously, so checks go through AppTestSupport.await,
 * and layout is forced before rows are counted as child views.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.FavouriteAcademyFragment;
import com.solrotra.solrotra.FavouriteActivity;
import com.solrotra.solrotra.FavouriteOccupationFragment;
import com.solrotra.solrotra.FavouriteProfessionFragment;
import com.solrotra.solrotra.FavouriteQNAFragment;
import com.solrotra.solrotra.ItemTouchHelperAdapter;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The four favourite lists come from the server; a row opens its page; dragging and removing are sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Takes the first n rows of a class ordered by objectId, so repeated calls give the same rows.
     * The class must hold at least n rows, or the later getJSONObject calls throw.
     */
    private static JSONArray some(String className, int n) throws Exception {
        return AppTestSupport.parse("GET", "/classes/" + className + "?limit=" + n + "&order=objectId", null).getJSONArray("results");
    }

    /**
     * The fragments use two ids for their list, so recycler_view is tried first and rv is the
     * fallback. A page that is not attached fails the test with its name rather than with a null
     * pointer.
     */
    private static RecyclerView list(FavouriteActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                View v = f.getView().findViewById(R.id.recycler_view);
                return v != null ? (RecyclerView) v : f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * A list with no adapter yet counts as empty, so await can poll before the fragment has
     * loaded.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * The sort value is the starting position; for example, a at 0 and b at 1 lists a first.
     */
    private static String favourite(String userId, String type, String id, int sort) throws Exception {
        return AppTestSupport.create("UserFavourite", new JSONObject().put("userId", userId).put("type", type)
                .put("favouriteId", id).put("sort", sort));
    }

    /**
     * The where clause is JSON and has to be URL-encoded into the query string. Results come back
     * by ascending sort, so index 0 is the first row listed.
     */
    private static JSONArray stored(String userId, String type) throws Exception {
        return AppTestSupport.parse("GET", "/classes/UserFavourite?order=sort&where=" + java.net.URLEncoder.encode(
                new JSONObject().put("userId", userId).put("type", type).toString(), "UTF-8"), null).getJSONArray("results");
    }

    @Test
    public void fourListsOpenReorderAndRemove() throws Exception {
        String userId = Member.login().getString("objectId");
        JSONArray occ = some("Occupation", 2);
        String a = occ.getJSONObject(0).getString("objectId");
        String b = occ.getJSONObject(1).getString("objectId");
        favourite(userId, "Occupation", a, 0);
        favourite(userId, "Occupation", b, 1);
        favourite(userId, "Profession", some("Professional", 1).getJSONObject(0).getString("objectId"), 0);
        favourite(userId, "Academy", some("School", 1).getJSONObject(0).getString("objectId"), 0);
        favourite(userId, "Asking", some("Asking", 1).getJSONObject(0).getString("objectId"), 0);

        FavouriteActivity fav = Robolectric.buildActivity(FavouriteActivity.class,
                new android.content.Intent().putExtra(FavouriteActivity.KEY_INTENT_TAB, FavouriteActivity.KEY_INTENT_TAB_OCCUPATION))
                .setup().get();
        RecyclerView occupations = list(fav, FavouriteOccupationFragment.class);
        // Two separate waits are needed: the adapter holding both items does not mean the
        // RecyclerView has laid out child views, and getChildAt below needs those views.
        AppTestSupport.await("the favourite occupations", () -> count(occupations) == 2);
        AppTestSupport.await("the rows", () -> {
            AppTestSupport.layout(fav);
            return occupations.getChildCount() == 2;
        });
        // Tapping a row must start the detail page for that occupation.
        occupations.getChildAt(0).performClick();
        assertEquals(OccupationActivity.class.getName(), AppTestSupport.target(shadowOf(fav).getNextStartedActivity()));

        // a drag of the first row below the second, as the touch helper reports it, then the drop
        ItemTouchHelperAdapter dragged = (ItemTouchHelperAdapter) occupations.getAdapter();
        // Moves row 0 to position 1, and clearView ends the drag as a drop. Read back by sort, b
        // must then be at index 0.
        dragged.onItemMove(0, 1);
        dragged.clearView();
        AppTestSupport.await("the new order on the server", () -> {
            try {
                return stored(userId, "Occupation").getJSONObject(0).getString("favouriteId").equals(b);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Switches to edit mode, where the right label becomes the finish text and rows get a
        // remove button. The rows are waited for again because the mode change rebinds them.
        fav.findViewById(R.id.tv_right).performClick();
        assertEquals("完成", AppTestSupport.text(fav, R.id.tv_right));
        AppTestSupport.await("the rows in edit mode", () -> {
            AppTestSupport.layout(fav);
            return occupations.getChildCount() == 2;
        });
        View remove = occupations.getChildAt(0).findViewById(R.id.remove_btn);
        assertTrue(remove.isEnabled());
        remove.performClick();
        // The row leaves the adapter at once, before the server answers. Since b was moved to the
        // top, removing row 0 removes b, so only a should remain stored.
        assertEquals(1, count(occupations));
        AppTestSupport.await("the removal on the server", () -> {
            try {
                JSONArray left = stored(userId, "Occupation");
                return left.length() == 1 && left.getJSONObject(0).getString("favouriteId").equals(a);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        ViewPager pager = fav.findViewById(R.id.view_pager);
        // The tabs map to pager pages, with profession at 1 and QNA at 3. Leaving the occupation
        // tab also puts the right label back to the edit text.
        fav.findViewById(R.id.profession_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("编辑", AppTestSupport.text(fav, R.id.tv_right));
        AppTestSupport.await("the favourite majors", () -> count(list(fav, FavouriteProfessionFragment.class)) == 1);
        fav.findViewById(R.id.academy_tab).performClick();
        AppTestSupport.await("the favourite universities", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                list(fav, FavouriteAcademyFragment.class).getAdapter()).getData().size() == 1);
        fav.findViewById(R.id.qna_tab).performClick();
        assertEquals(3, pager.getCurrentItem());
        AppTestSupport.await("the favourite questions", () -> count(list(fav, FavouriteQNAFragment.class)) == 1);
    }

    /** Two universities removed one after the other, before the server has answered: both go, the third stays. */
    @Test
    public void twoUniversitiesRemovedBeforeTheRepliesLeaveTheThird() throws Exception {
        String userId = Member.login().getString("objectId");
        JSONArray schools = some("School", 3);
        for (int i = 0; i < 3; i++) {
            favourite(userId, "Academy", schools.getJSONObject(i).getString("objectId"), i);
        }
        FavouriteActivity fav = Robolectric.buildActivity(FavouriteActivity.class,
                new android.content.Intent().putExtra(FavouriteActivity.KEY_INTENT_TAB, FavouriteActivity.KEY_INTENT_TAB_ACADEMY))
                .setup().get();
        RecyclerView academies = list(fav, FavouriteAcademyFragment.class);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) academies.getAdapter();
        AppTestSupport.await("the rows", () -> {
            AppTestSupport.layout(fav);
            return adapter.getData().size() == 3 && academies.getChildCount() >= 3;
        });
        // This is the first removal. The loop then polls the server until only two favourites are
        // stored or 15 seconds pass, so the second click lands while the first reply may still be
        // unhandled by the screen.
        academies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_btn).performClick();
        // the first removal done on the server, its reply not yet handled by the screen
        for (long end = System.currentTimeMillis() + 15000; stored(userId, "Academy").length() == 3
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Position 1 is clicked without waiting for the screen to catch up. The assertions below
        // require the second school to go and the third to remain, both in the adapter and on the
        // server.
        academies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove_btn).performClick();
        AppTestSupport.await("both removals", () -> adapter.getData().size() == 1);
        String third = schools.getJSONObject(2).getString("objectId");
        assertEquals(third, ((com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean) adapter.getData().get(0)).getId());
        assertEquals(third, stored(userId, "Academy").getJSONObject(0).getString("favouriteId"));
    }

    /** A favourite occupation without tags is listed like any other. */
    @Test
    public void anOccupationWithoutTagsIsListed() throws Exception {
        String userId = Member.login().getString("objectId");
        // The empty tags array is the case under test. The count of 1 below shows the list neither
        // drops nor fails on such a row.
        String id = AppTestSupport.create("Occupation", new JSONObject().put("title", AppTestSupport.unique("无标签"))
                .put("active", true).put("image", com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/images/occupation.png")
                .put("tags", new JSONArray()));
        favourite(userId, "Occupation", id, 0);
        FavouriteActivity fav = Robolectric.buildActivity(FavouriteActivity.class,
                new android.content.Intent().putExtra(FavouriteActivity.KEY_INTENT_TAB, FavouriteActivity.KEY_INTENT_TAB_OCCUPATION))
                .setup().get();
        RecyclerView occupations = list(fav, FavouriteOccupationFragment.class);
        AppTestSupport.await("the favourite occupation", () -> count(occupations) == 1);
    }
}
