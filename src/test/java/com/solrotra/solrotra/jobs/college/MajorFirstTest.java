/*
 * Checks the major-first path: a paid user with 650 points opens the 本科 major list and taps the 工学
 * category. The test checks that this starts the mock application with the category passed on. The
 * mock application is then built from that intent, and the test checks that its three tabs count
 * only universities with an engineering major and that its filter tab shows 工学.
 */
package com.solrotra.solrotra.jobs.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.filt.FillProfessionActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Major first. 工学 keeps the universities that have an engineering major (北方大学 冲, 南方理工大学 保). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MajorFirstTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void aMajorCategoryFiltersTheMockApplication() throws Exception {
        JSONObject u = College.login();
        College.score(u, "物理", "化学,生物", 650, 1500);
        // College.login leaves the membership expired, so it is paid here before the major screen
        // opens.
        AppTestSupport.pay(u);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FillProfessionActivity.class).putExtra("batch", "本科");
        FillProfessionActivity f = Robolectric.buildActivity(FillProfessionActivity.class, start).setup().get();
        RecyclerView rv = f.findViewById(R.id.rv);
        // A RecyclerView creates no rows until it is measured and laid out, so the label search
        // needs this first.
        AppTestSupport.layout(rv);
        View engineering = AppTestSupport.withText(rv, "工学");
        ((View) engineering.getParent()).performClick();
        Intent mock = AppTestSupport.nextStarted(f, "mock application");
        assertEquals(MockFillActivity.class.getName(), AppTestSupport.target(mock));
        assertEquals("工学", mock.getStringExtra(MockFillActivity.INTENT_PROFESSION));

        MockFillActivity a = Robolectric.buildActivity(MockFillActivity.class, mock).setup().get();
        // Titles come from the server's counts, so the test waits until all three tabs exist.
        AppTestSupport.await("tab counts", () -> a.getFragmentAdapter() != null && a.getFragmentAdapter().getCount() == 3);
        assertEquals("冲击 1所", a.getFragmentAdapter().getPageTitle(0).toString());
        assertEquals("稳妥 0所", a.getFragmentAdapter().getPageTitle(1).toString());
        // One 保 university here against two without the category: the engineering filter drops
        // one.
        assertEquals("保底 1所", a.getFragmentAdapter().getPageTitle(2).toString());
        // The pager must keep a nonzero height on the 720dp screen after the tabs are laid out.
        assertTrue("the pages have room under the tabs", a.findViewById(R.id.vp).getHeight() > 0);
        assertNotNull("the major tab shows the category", AppTestSupport.withText(a.findViewById(R.id.ftb_filter), "工学"));
    }
}
