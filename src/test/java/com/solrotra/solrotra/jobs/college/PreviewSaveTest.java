/*
 * Checks saving on the preview screen. The university list is built from the same REST calls the
 * app makes: for a 650-point user, the server's 本科 universities, each given its first unchosen
 * major. A preview with only two universities must start nothing. With all three, after moving the
 * first to the end, the save must open the table view with the new order and order numbers, and
 * the server must then list exactly one saved table for the user.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.PreviewAdapter;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.PreviewAdmissionActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ResultSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ViewExcelActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.ExcelSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.popup.FillProfessionBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The preview of the chosen universities: at least three, reordered by dragging, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSaveTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** The universities the server offers for 650 points, each with its first major chosen, as the mock application hands them on. */
    static List<FillSchoolBean> chosenSchools(JSONObject u) throws Exception {
        Gson gson = new Gson();
        // Asks for the first page, up to 10, of 本科 universities with empty filters; the TypeToken
        // keeps the generic list type that Gson needs.
        String page = College.rest(u, "getVolunteerScoreDirectory?screen=&batch=" + College.enc("本科")
                + "&regions=&profession=&pageSize=10&pageNo=0", null).getJSONObject("data").getJSONArray("result").toString();
        List<FillSchoolBean> schools = gson.fromJson(page, new TypeToken<List<FillSchoolBean>>() { }.getType());
        for (FillSchoolBean s : schools) {
            // For each university, the majors not yet chosen come from its major group.
            String majors = College.rest(u, "getAcademyProfessionalGroup?batch=" + College.enc("本科") + "&name="
                    + College.enc(s.getName()) + "&profession=", null).getJSONObject("data").getJSONArray("notChoose").toString();
            List<FillProfessionBean> list = gson.fromJson(majors, new TypeToken<List<FillProfessionBean>>() { }.getType());
            // subList is only a view of list, so it is copied into a new list; a university with
            // no majors makes subList throw.
            s.setFillProfessionList(new ArrayList<>(list.subList(0, 1)));
        }
        return schools;
    }

    static PreviewAdmissionActivity preview(List<FillSchoolBean> schools) {
        ResultSchoolListBean result = new ResultSchoolListBean("本科", "", "");
        result.addFillSchoolList(schools);
        // The preview reads the chosen universities and the batch from this extra during setup.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PreviewAdmissionActivity.class)
                .putExtra(PreviewAdmissionActivity.FILL_RESULT, result);
        return Robolectric.buildActivity(PreviewAdmissionActivity.class, start).setup().get();
    }

    @Test
    public void atLeastThreeUniversitiesReorderedAndSaved() throws Exception {
        JSONObject u = College.login();
        College.score(u, "物理", "化学,生物", 650, 1500);
        List<FillSchoolBean> schools = chosenSchools(u);
        // Three universities match 650 points: 北方大学, 南方理工大学 and 西部师范大学.
        assertEquals(3, schools.size());

        // The two-university list is copied so the preview cannot change the full list used later.
        PreviewAdmissionActivity two = preview(new ArrayList<>(schools.subList(0, 2)));
        College.click(two.findViewById(R.id.bt_save));
        AppTestSupport.await("a moment", () -> true);
        // Null means the save tap started no screen.
        assertNull("fewer than three are not saved", shadowOf(two).getNextStartedActivity());

        PreviewAdmissionActivity a = preview(schools);
        RecyclerView rv = a.findViewById(R.id.rv);
        ((PreviewAdapter) rv.getAdapter()).onItemMove(0, 2); // dragged the first to the end
        College.click(a.findViewById(R.id.bt_save));
        Intent view = AppTestSupport.nextStarted(a, "saved table");
        assertEquals(ViewExcelActivity.class.getName(), AppTestSupport.target(view));
        ExcelSchoolListBean table = (ExcelSchoolListBean) view.getSerializableExtra(ViewExcelActivity.FILL_TABLE);
        assertEquals("本科", table.getBatch());
        assertEquals(3, table.getSchoolList().size());
        assertEquals("南方理工大学", table.getSchoolList().get(0).getName());
        assertEquals("北方大学", table.getSchoolList().get(2).getName());
        // Order numbers start at 1, so the third place has order 3.
        assertEquals(3, table.getSchoolList().get(2).getOrder());
        // P1 is the first major, the one chosenSchools gave 南方理工大学.
        assertEquals("计算机科学与技术", table.getSchoolList().get(0).getP1().getName());
        // Exactly one table is saved, because the two-university attempt stored nothing.
        assertEquals(1, College.rest(u, "getUserVolunteerPage?pageSize=15&skip=0", null)
                .getJSONObject("data").getJSONArray("result").length());
    }
}
