/*
 * Opens OccupationActivity under Robolectric for records created per test and reads each tab
 * fragment's gate view to tell which of its states is visible. open returns only after the
 * fragments exist and the multi-state view shows content. state scans the gate's three views and
 * fails if more than one is visible. The first test takes one user through guest, logged-in and
 * member stages in order, so each stage rests on the login and payment made before it. The second
 * test counts tracking log lines.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.BaseOccupationFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListActivity;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.solrotra.testing.AppTestSupport;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * An occupation's detail page. The intro tab is open to everyone; tabs 2-6 show the login view to guests, the
 * membership offer to users without membership (unless the occupation is free), and their content to members.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    static OccupationActivity open(String id) {
        // The intent carries only the occupation id; the activity has to load the rest itself.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OccupationActivity.class)
                .putExtra(OccupationActivity.KEY_BUNDLE_OCCUPATION_ID, id);
        OccupationActivity a = Robolectric.buildActivity(OccupationActivity.class, i).setup().get();
        // Waiting on both conditions means callers never see fragments before the page content is
        // in place.
        AppTestSupport.await("the page", () -> a.getFragments() != null
                && ((com.solrotra.common.widget.MultiStateView) a.findViewById(R.id.msv)).getViewState() == com.solrotra.common.widget.MultiStateView.ViewState.CONTENT);
        return a;
    }

    /** Which of the tab's states (0 content, 1 membership offer, 2 login) is shown. */
    static int state(BaseOccupationFragment f) {
        VipStateView vsv = f.getView().findViewById(R.id.vsv);
        // -1 is returned when none of the three views is visible. If two are, for example states 1
        // and 2, the assertion fails when s reaches 2.
        int shown = -1;
        for (int s = 0; s <= 2; s++) {
            View v = vsv.getView(s);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                assertEquals("one state at a time", -1, shown);
                shown = s;
            }
        }
        return shown;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsTwoToSixAreForMembersUnlessTheOccupationIsFree() throws Exception {
        String title = AppTestSupport.unique("职业");
        // A record made with Occ.occupation is expected to give six tabs here. The free one below
        // is created with its two flags reversed and gives five.
        String id = AppTestSupport.create("Occupation", Occ.occupation(title, "t", false, true));
        String menu = AppTestSupport.unique("m");
        // A category of its own, sort 9000, whose name equals its code, so openCategory can find
        // its tab by menu.
        AppTestSupport.create("OccupationMenu", new JSONObject().put("code", menu).put("name", menu).put("sort", 9000));
        AppTestSupport.create("Occupation", Occ.occupation(title + "免费", menu, true, false));

        // Guest: intro open, the other five tabs ask to log in, and so does the header.
        OccupationActivity a = open(id);
        BaseOccupationFragment[] tabs = a.getFragments();
        assertEquals(6, tabs.length);
        // Tab 0 has no gate, so findViewById returns null for it.
        assertEquals("the intro tab has no gate", null, tabs[0].getView().findViewById(R.id.vsv));
        for (int i = 1; i < 6; i++) {
            assertEquals("tab " + i, 2, state(tabs[i]));
        }
        // The header has its own gate, the activity-level vsv; its view 2 is the login state
        // carrying login_play as its label.
        View header = ((VipStateView) a.findViewById(R.id.vsv)).getView(2);
        assertTrue(Occ.shown(header));
        assertEquals(a.getString(R.string.login_play), text(header, R.id.tv_nextTime));
        AppTestSupport.await("the intro", () -> text(tabs[0].getView(), R.id.etv_introduce).contains(title + "的工作内容"));
        ((VipStateView) tabs[3].getView().findViewById(R.id.vsv)).getView(2).findViewById(R.id.tv_c_3).performClick();
        // The tv_c_3 click was made in tab 3's login state and must start SmsVerifyLoginActivity.
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "login")));

        // Logged in without membership: the offer, which leads to the membership screen.
        JSONObject u = Occ.login();
        // A new activity is opened rather than reusing a, so the gates reflect the logged-in user.
        OccupationActivity b = open(id);
        for (int i = 1; i < 6; i++) {
            assertEquals("tab " + i, 1, state(b.getFragments()[i]));
        }
        assertTrue(Occ.shown(b.findViewById(R.id.ovv)));
        ((VipStateView) b.getFragments()[4].getView().findViewById(R.id.vsv)).getView(1).findViewById(R.id.tv_c_3).performClick();
        // The tv_c_3 click in tab 4's offer state leads to MemberActivity.
        assertEquals(MemberActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(b, "membership")));

        // A free occupation (no video: five tabs), opened from its list, shows its content without membership.
        OccupationListActivity list = Robolectric.buildActivity(OccupationListActivity.class).setup().get();
        // Child 1 is clicked although the category has a single row, so the list holds one more
        // child ahead of that row.
        EncyclopediaTest.openCategory(list, menu, 1).getChildAt(1).performClick();
        OccupationActivity c = Robolectric.buildActivity(OccupationActivity.class, AppTestSupport.nextStarted(list, "the free occupation")).setup().get();
        AppTestSupport.await("the page", () -> c.getFragments() != null
                && ((com.solrotra.common.widget.MultiStateView) c.findViewById(R.id.msv)).getViewState() == com.solrotra.common.widget.MultiStateView.ViewState.CONTENT);
        // Five tabs here, so the loop stops at 4.
        assertEquals(5, c.getFragments().length);
        for (int i = 1; i < 5; i++) {
            assertEquals("tab " + i, 0, state(c.getFragments()[i]));
        }
        // The header gate's view 3 is shown, a state outside the 0 to 2 that state() scans.
        assertTrue(Occ.shown(((VipStateView) c.findViewById(R.id.vsv)).getView(3)));
        ((androidx.viewpager.widget.ViewPager) c.findViewById(R.id.vp)).setCurrentItem(2);
        View develop = c.getFragments()[2].getView();
        AppTestSupport.await("pay per city", () -> "15001".equals(text(develop, R.id.tv_salary1)));

        // A member sees every tab's content: the courses and the pay per city.
        AppTestSupport.pay(u);
        // Reopened after AppTestSupport.pay so the gates are read for a member.
        OccupationActivity d = open(id);
        for (int i = 1; i < 6; i++) {
            assertEquals("tab " + i, 0, state(d.getFragments()[i]));
        }
        androidx.viewpager.widget.ViewPager vp = d.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        View course = d.getFragments()[1].getView();
        // layout runs on every poll so the RecyclerView binds the rows that withText searches.
        AppTestSupport.await("the course videos", () -> {
            AppTestSupport.layout(course);
            return Occ.withText(course, title + "第二节") != null;
        });
        vp.setCurrentItem(3);
        View develop2 = d.getFragments()[3].getView();
        // tv_salary5 must read 15005 and be shown, not merely exist.
        AppTestSupport.await("pay per city", () -> "15005".equals(text(develop2, R.id.tv_salary5)));
        assertTrue(Occ.shown(develop2.findViewById(R.id.tv_salary5)));
    }

    @Test
    public void tappingATabTracksItOnce() {
        // create returns the new id, which goes straight into open.
        OccupationActivity a = open(AppTestSupport.create("Occupation", Occ.occupation(AppTestSupport.unique("职业"), "t", false, true)));
        CommonNavigator nav = (CommonNavigator) ((MagicIndicator) a.findViewById(R.id.mi)).getNavigator();
        ((View) nav.getPagerTitleView(2)).performClick();
        // Exactly one log line tagged Zhuge containing I0303 must follow the click; any other
        // logging of that text during the test would break the count.
        assertEquals(1, ShadowLog.getLogsForTag("Zhuge").stream().filter(l -> l.msg.contains("I0303")).count());
    }
}
