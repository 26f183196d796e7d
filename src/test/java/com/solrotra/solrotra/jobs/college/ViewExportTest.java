/*
 * saveTable stores a three-university table through addVolunteerScoreDirectory and is also used by
 * SavedTablesTest. The test maps that saved data to an ExcelSchoolListBean with Gson and passes it
 * to ViewExcelActivity as FILL_TABLE. It grants the storage permission, taps save, and waits for
 * exactly one matching .xls file in FileUtil.getSDPath(). jxl then reads the file back so the
 * headers and rows can be checked. Finally, the one-to-one banner must start
 * ServiceRecommendationDetailsActivity, and once closed it must stay hidden on a new instance
 * built from the same intent.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.ServiceRecommendationDetailsActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ViewExcelActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.ExcelSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.FileUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import com.solrotra.solrotra.testing.AppTestSupport;

/** A saved table is shown, exported to an Excel file that jxl reads back, and links to the one-to-one service. */
@RunWith(RobolectricTestRunner.class)
public class ViewExportTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Saves a table of three universities on the server (as the preview does) and returns it as the app reads it. */
    static JSONObject saveTable(JSONObject u) throws Exception {
        // Each row is a university and its single major; the order fixes the export rows checked
        // below.
        String[][] rows = {{"北方大学", "临床医学"}, {"南方理工大学", "计算机科学与技术"}, {"西部师范大学", "汉语言文学"}};
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length; i++) {
            // isRegulate is i != 1, so it is true for the first and third rows and false for the
            // second; the export shows these as "是" and "否".
            list.put(new JSONObject().put("index", 0).put("isRegulate", i != 1).put("academyName", rows[i][0])
                    .put("academyId", "a" + i).put("professionalGroup", new JSONArray()
                            .put(new JSONObject().put("professionName", rows[i][1]).put("professionId", "p" + i))));
        }
        JSONObject body = new JSONObject().put("batch", "本科").put("type", "").put("schoolList", list);
        // Returns the "data" object of the server reply, including the "_id" that SavedTablesTest
        // compares.
        return College.rest(u, "addVolunteerScoreDirectory", body.toString()).getJSONObject("data");
    }

    @Test
    public void tableIsShownExportedAndLinksToTheService() throws Exception {
        JSONObject u = College.login();
        // Gson turns the server's JSON into the bean the activity expects, so the screen gets the
        // same shape the app would read.
        ExcelSchoolListBean table = new Gson().fromJson(saveTable(u).toString(), ExcelSchoolListBean.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ViewExcelActivity.class)
                .putExtra(ViewExcelActivity.FILL_TABLE, table);
        ViewExcelActivity a = Robolectric.buildActivity(ViewExcelActivity.class, start).setup().get();
        assertEquals(a.getString(R.string.fill_result_title_bk), ((TextView) a.findViewById(R.id.tv_batch)).getText().toString());

        // Granting the permission before the tap lets the save go ahead instead of stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        College.click(a.findViewById(R.id.tv_save));
        File dir = new File(FileUtil.getSDPath());
        File[] saved = new File[1];
        AppTestSupport.await("the exported file", () -> {
            // The name must start with the batch in parentheses and end in .xls; the found file is
            // kept in the one-slot array because a lambda cannot assign a local variable.
            File[] files = dir.listFiles((d, name) -> name.startsWith("志愿表(本科)_") && name.endsWith(".xls"));
            return files != null && files.length == 1 && (saved[0] = files[0]) != null;
        });
        Workbook book = Workbook.getWorkbook(saved[0]);
        Sheet sheet = book.getSheet(0);
        // jxl's getCell takes column then row, both from zero: row 1 holds the headers and the
        // data starts at row 3.
        assertEquals("院校名称", sheet.getCell(2, 1).getContents());
        assertEquals("专业代码", sheet.getCell(4, 1).getContents());
        // Column 0 numbers the universities from 1.
        assertEquals("1", sheet.getCell(0, 3).getContents());
        assertEquals("北方大学", sheet.getCell(2, 3).getContents());
        assertEquals("临床医学", sheet.getCell(4, 3).getContents());
        // The first university was saved with isRegulate true, which the export writes as "是"; the
        // second, saved false, gives "否".
        assertEquals("是", sheet.getCell(10, 3).getContents());
        assertEquals("南方理工大学", sheet.getCell(2, 4).getContents());
        assertEquals("否", sheet.getCell(10, 4).getContents());
        assertEquals("西部师范大学", sheet.getCell(2, 5).getContents());
        // Closing the workbook releases the file jxl read.
        book.close();

        // The one-to-one service, and its banner hidden once closed.
        College.click(a.findViewById(R.id.riv_one2one));
        Intent service = AppTestSupport.nextStarted(a, "one-to-one service");
        assertEquals(ServiceRecommendationDetailsActivity.class.getName(), AppTestSupport.target(service));
        // The banner always sends this fixed service id.
        assertEquals("DXhw27dUQR", service.getStringExtra("service_id"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_one2one).getVisibility());
        College.click(a.findViewById(R.id.riv_close));
        // A new instance from the same intent shows whether closing the banner is remembered
        // beyond the first instance.
        ViewExcelActivity again = Robolectric.buildActivity(ViewExcelActivity.class, start).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.cl_one2one).getVisibility());
        assertNotNull(again.findViewById(R.id.table));
    }
}
