/*
 * Tests the ProfessionDetailsActivity page as a shared link opens it. The open helper fetches the
 * major by objectId, passes the object with a history extra and waits for its name to show. A
 * guest must see the login overlay while the introduction, universities and occupations still load
 * beneath it. A logged-in user without membership sees the membership overlay, can favourite and
 * share the major, and is sent on to the membership page.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.Profession;
import com.solrotra.solrotra.ProfessionDetailsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The old major page that a shared link opens: the major with its universities and occupations, behind the
 * login and membership overlays; favourite, share and the way to membership.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedMajorPageTest {

    @Before
    public void setUp() {
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Opens the page as the deep link does, with the major fetched through Parse. */
    static ProfessionDetailsActivity open(String id) throws Exception {
        // The major is fetched from the server by objectId and handed over whole in the profession
        // extra, so the page starts from the object rather than from an id.
        Profession p = Profession.getQuery().get(id);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfessionDetailsActivity.class)
                .putExtra("profession", p).putExtra("history", "splash");
        ProfessionDetailsActivity a = Robolectric.buildActivity(ProfessionDetailsActivity.class, i).setup().get();
        // Waits until the name view shows the major's name, as taken from the passed object.
        AppTestSupport.await("the major", () -> Uni.MAJOR.equals(((TextView) a.findViewById(R.id.profession_name)).getText().toString()));
        return a;
    }

    @Test
    public void theSharedMajorShowsItsUniversitiesAndOccupationsForMembersToBe() throws Exception {
        String job = "软件工程师"; // a seeded major and its seeded occupation
        // The same objectId opens the page and is later checked among the user's favourites.
        String id = Uni.id("Professional", "name", Uni.MAJOR);

        ProfessionDetailsActivity guest = open(id);
        // A guest sees the login overlay, while the introduction text is still filled in.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_overlay).getVisibility());
        assertEquals("研究计算机系统与软件的理论和应用。", ((TextView) guest.findViewById(R.id.introduction_text)).getText().toString());
        GridView schools = guest.findViewById(R.id.recommended_school_a);
        AppTestSupport.await("the universities", () -> schools.getAdapter() != null);
        // The universities grid needs a layout pass, after its adapter arrives, before its item
        // views exist.
        AppTestSupport.layout(guest.getWindow().getDecorView());
        assertNotNull(Uni.withText(schools, Uni.SCHOOL));
        AppTestSupport.await("the occupations", () -> Uni.withText(guest.findViewById(R.id.occupation_layout), job) != null);

        JSONObject u = Uni.login();
        ProfessionDetailsActivity a = open(id);
        // The logged-in user from Uni.login has a lapsed membership and sees the membership
        // overlay.
        assertEquals(View.VISIBLE, a.findViewById(R.id.member_overlay).getVisibility());
        a.findViewById(R.id.iv_right).performClick();
        // The test polls the server until it reports the major among the user's favourites.
        AppTestSupport.await("the favourite", () -> Uni.favourite(u, "Profession", id));

        a.findViewById(R.id.share_btn).performClick();
        AppTestSupport.await("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The share board is dismissed before the membership button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        a.findViewById(R.id.member_btn).performClick();
        assertEquals(MemberActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(a, "the membership page")));
    }
}
