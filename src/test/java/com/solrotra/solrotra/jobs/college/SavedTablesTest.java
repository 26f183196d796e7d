/*
 * Saves a three-row table on the server through ViewExportTest.saveTable, then checks that
 * HistoryFillActivity lists it. The test taps the first row's details view and checks that the
 * started intent targets HistoryExcelActivity and carries the saved id. It then builds
 * HistoryExcelActivity from that same intent and checks its rows and batch title.
 * AppTestSupport.cleanup runs after the test.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryExcelActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryExcelSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryFillActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** My saved tables, and one of them opened from the list. */
@RunWith(RobolectricTestRunner.class)
public class SavedTablesTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void savedTableIsListedAndOpens() throws Exception {
        JSONObject u = College.login();
        // The id is the "_id" field of the data object the server returned for the save; the
        // opened screen must receive exactly this value.
        String id = ViewExportTest.saveTable(u).getString("_id");
        HistoryFillActivity list = Robolectric.buildActivity(HistoryFillActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The list fills asynchronously, so await polls until an adapter exists and holds at least
        // the one saved table.
        AppTestSupport.await("my tables", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 1);
        // Without a layout pass the RecyclerView has no bound holders, and
        // findViewHolderForAdapterPosition(0) below would return null.
        AppTestSupport.layout(rv);
        College.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_details));
        Intent open = AppTestSupport.nextStarted(list, "the table");
        assertEquals(HistoryExcelActivity.class.getName(), AppTestSupport.target(open));
        assertEquals(id, open.getStringExtra(HistoryExcelActivity.TABLE_ID));

        // Building from the captured intent gives the table screen the TABLE_ID extra just as the
        // list sent it.
        HistoryExcelActivity a = Robolectric.buildActivity(HistoryExcelActivity.class, open).setup().get();
        SmartTable<HistoryExcelSchoolBean> table = a.findViewById(R.id.table);
        AppTestSupport.await("the table's rows", () -> table.getTableData() != null);
        // saveTable stores three universities in order, so index 1 is its second row.
        assertEquals(3, table.getTableData().getT().size());
        assertEquals("南方理工大学", table.getTableData().getT().get(1).getName());
        // The table was saved with batch "本科", which the screen shows as the fill_result_title_bk
        // string.
        assertEquals(a.getString(R.string.fill_result_title_bk), ((TextView) a.findViewById(R.id.tv_batch)).getText().toString());
    }
}
