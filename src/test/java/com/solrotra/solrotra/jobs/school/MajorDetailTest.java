/*
 * Opens a major's page under Robolectric as a guest, as a logged-in user without membership and as
 * a paid member, and checks what each tab shows. Uni.start runs before each test and
 * AppTestSupport.cleanup after it. The open helper builds the page from an intent with the major's
 * id and waits for the header. Uni.tabState then reads the two locked tabs: 2 for the guest, 1 for
 * the user without membership and 0 once paid.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.Profession1Fragment;
import com.solrotra.solrotra.dev2.module_mvc.profession.Profession2Fragment;
import com.solrotra.solrotra.dev2.module_mvc.profession.Profession3Fragment;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import com.solrotra.solrotra.testing.AppTestSupport;

/**
 * A major's page. The introduction is open to everyone; subject advice and employment show the login view to
 * guests, the membership offer to users without membership, and their content to members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MajorDetailTest {

    @Before
    public void setUp() {
        // Runs Uni.start before each test.
        Uni.start();
    }

    @After
    public void tearDown() {
        // Cleans up through AppTestSupport after each test, passed or failed.
        AppTestSupport.cleanup();
    }

    /** Opens the major's page and waits for its header and tabs. */
    static ActivityController<ProfessionActivity> open(String id) {
        // The major is chosen by its id, passed in the KEY_BUNDLE_PROFESSION_ID extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfessionActivity.class)
                .putExtra(ProfessionActivity.KEY_BUNDLE_PROFESSION_ID, id);
        // setup takes the activity through create, start, resume and visible.
        ActivityController<ProfessionActivity> c = Robolectric.buildActivity(ProfessionActivity.class, i).setup();
        ProfessionActivity a = c.get();
        // The page counts as loaded only when getNetData is non-null and the header name has text.
        AppTestSupport.await("the header", () -> a.getNetData() != null && ((TextView) a.findViewById(R.id.tv_name_img)).length() > 0);
        return c;
    }

    @Test
    public void introductionIsOpenAndTheOtherTabsAreForMembers() {
        // Looks up the id of the Professional row whose name is Uni.MAJOR.
        String id = Uni.id("Professional", "name", Uni.MAJOR);

        ProfessionActivity guest = open(id).get();
        assertEquals(Uni.MAJOR, ((TextView) guest.findViewById(R.id.tv_name_img)).getText().toString());
        Profession1Fragment intro = Uni.tab(guest, 0, Profession1Fragment.class);
        assertTrue("the pages have room under the tabs", guest.findViewById(R.id.vp).getHeight() > 0);
        // The literal is text expected in this major's introduction.
        AppTestSupport.await("the introduction", () -> Uni.withText(intro.getView(), "研究计算机系统与软件") != null);
        // As a guest, both the advice tab and the employment tab report state 2.
        assertEquals(2, Uni.tabState(Uni.tab(guest, 1, Profession2Fragment.class)));
        assertEquals(2, Uni.tabState(Uni.tab(guest, 2, Profession3Fragment.class)));

        JSONObject u = Uni.login();
        // A new page is opened after the login, so the tabs are read as the logged-in user.
        ActivityController<ProfessionActivity> c = open(id);
        Profession2Fragment advice = Uni.tab(c.get(), 1, Profession2Fragment.class);
        // A logged-in user without membership gets state 1 on both tabs.
        assertEquals(1, Uni.tabState(advice));
        assertEquals(1, Uni.tabState(Uni.tab(c.get(), 2, Profession3Fragment.class)));

        // Once paid, coming back to the page shows the subject advice.
        AppTestSupport.pay(u);
        // Only pause and resume run, with no new page, so the same page must update on return.
        c.pause().resume();
        Profession3Fragment employment = Uni.tab(c.get(), 2, Profession3Fragment.class);
        // The member's employment tab reports state 0 and then shows its content.
        assertEquals(0, Uni.tabState(employment));
        AppTestSupport.await("the employment", () -> Uni.withText(employment.getView(), "计算机科学与技术、相关专业") != null);
        advice = Uni.tab(c.get(), 1, Profession2Fragment.class);
        assertEquals(0, Uni.tabState(advice));
        RecyclerView selection = advice.getView().findViewById(R.id.rv_node_xk);
        // The advice list is awaited until its adapter has items.
        AppTestSupport.await("the subject advice", () -> selection.getAdapter() != null && selection.getAdapter().getItemCount() > 0);
        // The first advice item must show the expected subject text.
        assertNotNull(Uni.withText(Uni.item(selection, 0), "物理"));
    }
}
