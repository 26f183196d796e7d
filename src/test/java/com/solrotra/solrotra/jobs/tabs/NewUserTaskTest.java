/*
 * Walks the first new-user task on the Task tab through its three button states against the local
 * server. "去完成" starts the interest test and stores the first two task ids in the solrotra
 * preferences. A UserMission row with status 1, plus the bus event, turns the button into "领取".
 * Claiming shows the +20 gold medal dialog, sets the row's status to 2 and finally shows "已领取".
 */
package com.solrotra.solrotra.jobs.tabs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import com.solrotra.solrotra.testing.AppTestSupport;

/** "去完成" opens the task's screen and remembers the first tasks; "领取" takes the gold once and shows the medal. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTaskTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Waits for more than two tasks and lays the screen out so that row 0 has a view holder. It
     * checks that row's button label before handing the button back to the caller.
     */
    private static TextView button(MainActivity main, RecyclerView rv, String text) {
        AppTestSupport.await("the tasks", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2);
        AppTestSupport.layout(main);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView b = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection);
        assertEquals(text, b.getText().toString());
        return b;
    }

    @Test
    public void goDoTheTaskThenClaimItsGold() throws Exception {
        String userId = Tabs.login().getString("objectId");
        MainActivity main = Tabs.main(2);
        RecyclerView rv = main.findViewById(R.id.rv_newUserTask);
        button(main, rv, "去完成").performClick();
        assertEquals("com.solrotra.solrotra.InterestTestActivity", AppTestSupport.target(AppTestSupport.nextStarted(main, "the interest test")));
        SharedPreferences sp = main.getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        assertEquals("5AH8ehH9Sp", sp.getString("mission1", ""));
        assertEquals("82rzustkxg", sp.getString("mission2", ""));

        // Stored with the master key and registered for cleanup. After the reload, the first row
        // reads as a task to claim.
        AppTestSupport.create("UserMission", new JSONObject().put("userId", userId).put("missionId", "5AH8ehH9Sp").put("status", 1));
        // the task done: the completed-task dialog has the task list read again
        com.blankj.utilcode.util.BusUtils.post("com.solrotra.solrotra.bus.main.fragment.task.newTask");
        // Lays out on every round because the reloaded list rebinds its rows, so row 0's holder
        // has to be looked up fresh each time.
        AppTestSupport.await("the task to claim", () -> {
            AppTestSupport.layout(main);
            return "领取".contentEquals(((TextView)
                    rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection)).getText());
        });
        button(main, rv, "领取").performClick();
        // dialogText gives null until a dialog is showing, so the wait keeps going until the medal
        // dialog is up.
        AppTestSupport.await("the medal dialog", () -> " +20".equals(AppTestSupport.dialogText(R.id.gold_amount)));
        Dialog medal = ShadowDialog.getLatestDialog();
        medal.findViewById(R.id.badge_btn).performClick();
        assertEquals("com.solrotra.solrotra.BadgeActivity", AppTestSupport.target(AppTestSupport.nextStarted(main, "the medal wall")));
        // rows also registers the found row for cleanup; create already did that, and removeAfter
        // skips the repeat.
        assertEquals(2, AppTestSupport.rows("UserMission", new JSONObject().put("userId", userId)).getJSONObject(0).getInt("status"));
        AppTestSupport.await("claimed", () -> {
            AppTestSupport.layout(main);
            return "已领取".contentEquals(((TextView)
                    rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection)).getText());
        });
    }
}
