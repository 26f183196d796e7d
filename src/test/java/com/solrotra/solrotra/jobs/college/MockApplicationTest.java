/*
 * Walks the university-first mock application for a paid user with 650 points. The test checks the
 * three tab counts. It then picks the only 冲 university and, in the popup, chooses one major and
 * refuses adjustment, then closes the popup with Back. Next, it checks that the preview intent
 * carries that single school, its major, the refusal and the batch. Finally, it picks 广东 in the
 * filter tab's region list and checks that the counts change.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.PreviewAdmissionActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.FillFragment;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.ResultSchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.FilterActivity;
import com.samluys.filtertab.FilterTabView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import com.solrotra.solrotra.testing.AppTestSupport;

/**
 * University first. With 650 points (physics) and the stored admission lines (北方大学 660, 南方理工大学 610,
 * 西部师范大学 560) the server counts 1 冲, 0 稳, 2 保; the user picks a major of 北方大学, refuses adjustment and
 * previews the table; then the region filter counts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MockApplicationTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void pickUniversityMajorAndAdjustmentThenPreview() throws Exception {
        JSONObject u = College.login();
        College.score(u, "物理", "化学,生物", 650, 1500);
        // The membership from College.login is expired, so it is made paid before the screen
        // opens.
        AppTestSupport.pay(u);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MockFillActivity.class)
                .putExtra(MockFillActivity.INTENT_BATCH, "本科");
        MockFillActivity a = Robolectric.buildActivity(MockFillActivity.class, start).setup().get();
        // Tab titles are filled from the server, so the test waits until three exist before
        // reading them.
        AppTestSupport.await("tab counts", () -> a.getFragmentAdapter() != null && a.getFragmentAdapter().getCount() == 3);
        assertEquals("冲击 1所", a.getFragmentAdapter().getPageTitle(0).toString());
        assertEquals("稳妥 0所", a.getFragmentAdapter().getPageTitle(1).toString());
        assertEquals("保底 2所", a.getFragmentAdapter().getPageTitle(2).toString());
        assertTrue("the pages have room under the tabs", a.findViewById(R.id.vp).getHeight() > 0);

        // The first tab shows after setup, so this fragment holds the 冲 list.
        FillFragment rush = a.getCurrentShowFragment();
        AppTestSupport.await("冲 schools", () -> rush.getSchoolAdapter() != null && rush.getSchoolAdapter().getData().size() == 1);
        assertEquals("北方大学", rush.getSchoolAdapter().getData().get(0).getName());
        RecyclerView schools = rush.getView().findViewById(R.id.rv_school);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so layout comes
        // first.
        AppTestSupport.layout(schools);
        schools.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The university's majors in the bottom popup: pick one, refuse adjustment (confirmed), close.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The popup is attached under the activity's decor view, so its views are looked up from
        // there.
        RecyclerView majors = decor.findViewById(R.id.rv_profession);
        AppTestSupport.await("majors", () -> majors.getAdapter() != null && majors.getAdapter().getItemCount() == 3);
        AppTestSupport.layout(majors);
        // Only rows that are laid out are scanned; just the row named 计算机科学与技术 gets its fill
        // button pressed.
        for (int i = 0; i < majors.getChildCount(); i++) {
            View row = majors.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_professionName);
            if (name != null && name.getText().toString().equals("计算机科学与技术")) {
                College.click(row.findViewById(R.id.tv_professionFill));
            }
        }
        // This press brings up a confirmation dialog; pressing its 继续取消 button sets the refusal,
        // which isObey() false later confirms.
        College.click(decor.findViewById(R.id.rb_obey));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppTestSupport.withText(confirm.getWindow().getDecorView(), "继续取消").performClick();
        View popup = decor.findViewById(R.id.outmost_container);
        // Climbs from the popup's content to the decor's direct child, which is the popup's root,
        // so the Back key reaches the view holding the popup.
        while (popup.getParent() != decor) {
            popup = (View) popup.getParent();
        }
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TextView rushCount = a.findViewById(R.id.tv_Chong);
        // The 冲 counter shows 1 once the chosen major is recorded.
        AppTestSupport.await("one school chosen", () -> rushCount.getText().toString().equals("1"));

        College.click(a.findViewById(R.id.tv_next));
        Intent preview = AppTestSupport.nextStarted(a, "preview");
        assertEquals(PreviewAdmissionActivity.class.getName(), AppTestSupport.target(preview));
        ResultSchoolListBean result = (ResultSchoolListBean) preview.getSerializableExtra("fill_result");
        assertEquals(1, result.getFillSchoolList().size());
        FillSchoolBean school = (FillSchoolBean) result.getFillSchoolList().get(0);
        assertEquals("北方大学", school.getName());
        // False because adjustment was refused in the popup.
        assertFalse(school.isObey());
        assertEquals("计算机科学与技术", school.getFillProfessionList().get(0).getName());
        assertEquals("本科", result.getBatch());

        // The region filter: only 南方理工大学 (保) is in 广东.
        ListView regions = (ListView) ((FilterTabView) a.findViewById(R.id.ftb_filter)).getPopupWindows().get(0).getContentView();
        // The position is looked up in FilterActivity.REGIONS, so it follows that array's order;
        // it is passed as both position and id, with no view.
        int guangdong = Arrays.asList(FilterActivity.REGIONS).indexOf("广东");
        regions.performItemClick(null, guangdong, guangdong);
        // The counts reload after the filter, so the test waits on the 保 title; 北方大学 drops out of
        // the 冲 count.
        AppTestSupport.await("广东 counts", () -> a.getFragmentAdapter().getPageTitle(2).toString().equals("保底 1所"));
        assertEquals("冲击 0所", a.getFragmentAdapter().getPageTitle(0).toString());
    }
}
