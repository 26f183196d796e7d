/*
 * Tests a university's page and how its tabs gate their content. The open helper builds the page
 * from an intent with the university's name and waits for the header and the pager's adapter.
 * Uni.tab switches the pager and waits for that tab's fragment to resume, and Uni.tabState reports
 * which view of the tab's state view is visible. One test walks a guest, a logged-in user and a
 * paid member through the same page. The other seeds a university whose only data is an enrolment
 * row without score lines, and checks that the admissions tab still shows its content.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrotra.common.widget.MultiStateView;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._1synopsis.School1Fragment;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank.School2Fragment;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.School3Fragment;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment.School4Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.solrotra.solrotra.testing.AppTestSupport;

/**
 * A university's page. The synopsis is open to everyone; admissions and employment show the login view to
 * guests, the membership offer to users without membership, and their content (the score table) to members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SchoolPageTest {

    @Before
    public void setUp() {
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Opens the university's page and waits for its header and tabs. */
    static ActivityController<SchoolActivity> open(String name) {
        // The page is keyed by the university's name in the name extra, not by an id.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SchoolActivity.class).putExtra("name", name);
        ActivityController<SchoolActivity> c = Robolectric.buildActivity(SchoolActivity.class, i).setup();
        SchoolActivity a = c.get();
        // The wait needs both the name view and the pager's adapter to be filled before any tab
        // can be switched.
        AppTestSupport.await("the header", () -> ((TextView) a.findViewById(R.id.tv_name)).length() > 0
                && ((ViewPager) a.findViewById(R.id.vp)).getAdapter() != null);
        // Returns the controller rather than the activity, so a caller can drive its lifecycle, as
        // the pause and resume after payment do.
        return c;
    }

    @Test
    public void synopsisIsOpenAndAdmissionsAndEmploymentAreForMembers() {
        SchoolActivity guest = open(Uni.SCHOOL).get();
        assertEquals(Uni.SCHOOL, ((TextView) guest.findViewById(R.id.tv_name)).getText().toString());
        School1Fragment synopsis = Uni.tab(guest, 0, School1Fragment.class);
        // The pager must get a real height on the 720dp-high screen that the Config sets.
        assertTrue("the pages have room under the tabs", guest.findViewById(R.id.vp).getHeight() > 0);
        AppTestSupport.await("the synopsis", () -> Uni.withText(synopsis.getView(), "北方大学是一所综合性大学") != null);
        // Even with the synopsis found, the tab must not also show the load failure text.
        assertNull(Uni.withText(synopsis.getView(), "加载失败"));
        School2Fragment rank = Uni.tab(guest, 1, School2Fragment.class);
        AppTestSupport.await("the ranks", () -> Uni.withText(rank.getView(), "校友会") != null);
        // A guest sees state 2, the login view, on both the admissions and employment tabs.
        assertEquals(2, Uni.tabState(Uni.tab(guest, 2, School3Fragment.class)));
        assertEquals(2, Uni.tabState(Uni.tab(guest, 3, School4Fragment.class)));

        JSONObject u = Uni.login();
        ActivityController<SchoolActivity> c = open(Uni.SCHOOL);
        // A fresh page after Uni.login, whose user has a lapsed membership, shows state 1, the
        // membership offer.
        assertEquals(1, Uni.tabState(Uni.tab(c.get(), 2, School3Fragment.class)));
        assertEquals(1, Uni.tabState(Uni.tab(c.get(), 3, School4Fragment.class)));

        AppTestSupport.pay(u);
        // The same page is paused and resumed after payment, and its tabs must then show their
        // content, state 0, without the page being reopened.
        c.pause().resume();
        assertEquals(0, Uni.tabState(Uni.tab(c.get(), 3, School4Fragment.class)));
        School3Fragment admissions = Uni.tab(c.get(), 2, School3Fragment.class);
        assertEquals(0, Uni.tabState(admissions));
        RecyclerView scores = admissions.getView().findViewById(R.id.rv_score);
        // More than one item means there is at least one score line below the header row.
        AppTestSupport.await("the score table", () -> scores.getAdapter() != null && scores.getAdapter().getItemCount() > 1);
        // a header row, then the lines: the newest year's line of the university in its first province
        assertNotNull(Uni.withText(Uni.item(scores, 0), "最低分"));
        // Uni.item binds the row through the adapter, so this check works even for rows not yet
        // laid out.
        assertNotNull(Uni.withText(Uni.item(scores, 1), "660"));
    }

    @Test
    public void admissionsTabOpensForMajorsWithoutScoreLines() throws Exception {
        // A unique name keeps this university's stored rows from clashing with the seeded
        // universities.
        String name = AppTestSupport.unique("东部大学");
        AppTestSupport.create("School", new JSONObject().put("name", name));
        // Its only data is an enrolment-number row for one major, with no score line.
        AppTestSupport.create("ProfessionScore", new JSONObject().put("school", name).put("profession", Uni.MAJOR)
                .put("province", "北京").put("year", 2024).put("artsSciences", "物理类").put("batch", "本科批").put("enrollmentNumber", 30));
        // The user is logged in and paid before the page opens, so the admissions tab reaches its
        // content state.
        AppTestSupport.pay(Uni.login());
        School3Fragment admissions = Uni.tab(open(name).get(), 2, School3Fragment.class);
        // g_score turning GONE shows that the tab has loaded and hidden its score section.
        AppTestSupport.await("the sections", () -> admissions.getView().findViewById(R.id.g_score).getVisibility() == View.GONE);
        assertEquals(MultiStateView.ViewState.CONTENT, ((MultiStateView) admissions.getView().findViewById(R.id.msv)).getViewState());
        // with no province to ask for, a year picked would have nothing to query
        admissions.getView().findViewById(R.id.piv2_profession).performClick();
        // The app must answer the click on piv2_profession with its 筛选数据出错 toast.
        assertEquals("筛选数据出错", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
