/*
 * Checks the gold exchange end to end. A user is created with an empty jobsOwned array and 70 gold
 * in the GoldLog ledger. The mission screen's redeem button then opens GoldOccupationActivity,
 * where buying the 50-gold analyst leaves 20. The tile helper waits for the three-item grid and
 * returns the parent of the title text, price reads that tile's price label, and gold sums the
 * user's ledger amounts. The second screen class, GoldOccupationActivity_, must show the same
 * unlocked state and refuse a dearer occupation without changing jobsOwned or the ledger.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrotra.solrotra.GoldOccupationActivity;
import com.solrotra.solrotra.GoldOccupationActivity_;
import com.solrotra.solrotra.MissionActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The mission centre's gold exchange lists the occupations gold unlocks with their prices; gold from the ledger
 * unlocks one for the user, and with too little gold the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldOccupationTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.reset();
        AppTestSupport.cleanup();
    }

    /** The tile of the occupation with this title, once the screen's grid shows the three priced occupations. */
    private static View tile(Activity screen, String title) {
        GridView grid = screen.findViewById(R.id.gridview);
        // The adapter is filled after the screen opens, so the grid is polled until it holds
        // exactly three occupations; any other count keeps the wait going.
        AppTestSupport.await("the occupations", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Laying out the screen makes the grid create its child views, which withText then
        // searches.
        AppTestSupport.layout(screen);
        View text = AppTestSupport.withText(grid, title);
        assertNotNull(title, text);
        // The title TextView sits directly inside the tile, so its parent is the tile that also
        // holds the price label and the button.
        return (View) text.getParent();
    }

    private static String price(View tile) {
        return ((TextView) tile.findViewById(R.id.price)).getText().toString();
    }

    private static int gold(String userId) throws Exception {
        // Gold is computed as the sum of every GoldLog amount for the user rather than read from a
        // balance field; for example, the seeded 70 less the 50 analyst price gives the 20 checked
        // later.
        JSONArray log = AppTestSupport.rows("GoldLog", new JSONObject().put("userId", userId));
        int sum = 0;
        for (int i = 0; i < log.length(); i++) {
            sum += log.getJSONObject(i).getInt("amount");
        }
        return sum;
    }

    @Test
    public void goldUnlocksAnOccupationAndTooLittleGoldIsRefused() throws Exception {
        String phone = Legacy.newPhone();
        String userId = AppTestSupport.createUser(phone, "pass1234", new JSONObject().put("Name", "测试").put("Gender", "F")
                .put("jobsOwned", new JSONArray())).getString("objectId");
        AppTestSupport.removeAfter("/users/" + userId);
        Legacy.logIn(phone, "pass1234");
        // 70 gold from tasks, in the gold ledger (test data)
        AppTestSupport.create("GoldLog", new JSONObject().put("userId", userId).put("amount", 70).put("reason", "mission"));

        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class).setup().get();
        mission.findViewById(R.id.redeem_gold_btn).performClick();
        // The exchange screen is built from the intent the mission screen started, so it receives
        // whatever extras the redeem button passed.
        GoldOccupationActivity screen = Robolectric.buildActivity(GoldOccupationActivity.class,
                AppTestSupport.started(GoldOccupationActivity.class)).setup().get();
        View analyst = tile(screen, "数据分析师");
        assertEquals("50金币", price(analyst));
        // Pressing the analyst tile's button spends 50 of the user's 70 gold.
        analyst.findViewById(R.id.button).performClick();
        AppTestSupport.await("the exchange", () -> "兑换成功".equals(AppTestSupport.dialogText(R.id.dialog_text)));
        // The analyst's objectId is read from the server so it can be compared with the id stored
        // on the user.
        String analystId = Legacy.find("Occupation", new JSONObject().put("title", "数据分析师")).getJSONObject(0).getString("objectId");
        // tile is called again inside the wait, so the refreshed grid views are read rather than
        // the tile captured before the purchase.
        AppTestSupport.await("the unlocked tile", () -> "已兑换".equals(price(tile(screen, "数据分析师"))));
        // jobsOwned started empty, so the unlocked occupation must be its first and only entry.
        assertEquals(analystId, Legacy.storedUser(phone).getJSONArray("jobsOwned").getString(0));
        assertEquals(20, gold(userId));

        // the other gold screen: 20 gold is short of the teacher's 60
        GoldOccupationActivity_ other = Robolectric.buildActivity(GoldOccupationActivity_.class).setup().get();
        assertEquals("已兑换", price(tile(other, "数据分析师")));
        tile(other, "中学教师").findViewById(R.id.button).performClick();
        // The refusal is found by searching the latest dialog's whole view tree for the expected
        // text, not through dialog_text.
        AppTestSupport.await("not enough gold", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "金币不足") != null);
        // The refused purchase must leave jobsOwned at one entry and the ledger sum at 20.
        assertEquals(1, Legacy.storedUser(phone).getJSONArray("jobsOwned").length());
        assertEquals(20, gold(userId));
    }
}
