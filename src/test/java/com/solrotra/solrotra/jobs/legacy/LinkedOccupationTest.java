/*
 * Hosts LinkedOccupationFragment and SchoolIntroductionFragment in a bare FragmentActivity, with
 * the screen size set by the qualifiers, and inspects the views they build. For a major,
 * occupation titles are taken from the seeded Occupation rows through Legacy.find and joined with
 * commas into recommended_employment. A name that matches no occupation is added too, and the list
 * must hold one row plus one spacer for each real match. Clicking a row must start
 * OccupationActivity with the tapped occupation as a parcelable ParseObject. The school test calls
 * setIntroductionInformations directly and checks visibility with isShown.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.parse.ParseObject;
import com.solrotra.solrotra.LinkedOccupationFragment;
import com.solrotra.solrotra.Profession;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SchoolIntroductionFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Legacy detail tabs: the occupations a major names are listed and open the occupation page; a school's
 * introduction hides the phone and website rows it has no data for, with their buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class LinkedOccupationTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void theNamedOccupationsAreListed() throws Exception {
        JSONArray occupations = Legacy.find("Occupation", new JSONObject());
        String first = occupations.getJSONObject(0).getString("title");
        String second = occupations.getJSONObject(1).getString("title");
        Profession major = ParseObject.create(Profession.class);
        // The third name matches no occupation, so two real titles should give 2 rows plus 2
        // spacers, 4 children, not 6.
        major.put("recommended_employment", first + "," + second + ",没有这种职业");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LinkedOccupationFragment fragment = LinkedOccupationFragment.newInstance(major);
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        LinearLayout list = fragment.getView().findViewById(R.id.occupation_layout);
        // The titles arrive after the view exists, so the test waits for the first child before
        // counting.
        AppTestSupport.await("the occupations", () -> list.getChildCount() > 0);
        assertEquals("two rows and their spaces", 4, list.getChildCount());
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.job_title)).getText().toString();
        // Child 0 is the first row; child 1 is the spacer after it.
        list.getChildAt(0).performClick();
        ParseObject opened = AppTestSupport.started(OccupationActivity.class).getParcelableExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT);
        assertEquals(shown, opened.getString("title"));

        // back from the first occupation, another one opens
        controller.pause().resume();
        // Index 2 skips the first row and its spacer, so this is the second named occupation;
        // after the resume, clicking it must start a new OccupationActivity with that title.
        String next = ((TextView) list.getChildAt(2).findViewById(R.id.job_title)).getText().toString();
        list.getChildAt(2).performClick();
        opened = AppTestSupport.started(OccupationActivity.class).getParcelableExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT);
        assertEquals(next, opened.getString("title"));
    }

    @Test
    public void leavingBeforeTheOccupationsArriveLetsTheNextListFill() throws Exception {
        Profession major = ParseObject.create(Profession.class);
        // A single title means exactly one row is expected.
        major.put("recommended_employment", Legacy.find("Occupation", new JSONObject()).getJSONObject(0).getString("title"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkedOccupationFragment left = LinkedOccupationFragment.newInstance(major);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        // The first fragment is removed straight after it is added, before its occupations can
        // arrive, so a late result for it must not stop the second fragment from filling its own
        // list.
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        LinkedOccupationFragment next = LinkedOccupationFragment.newInstance(major);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, next).commitNow();

        LinearLayout list = next.getView().findViewById(R.id.occupation_layout);
        AppTestSupport.await("the occupations", () -> list.getChildCount() > 0);
        // One matched title gives one row plus its spacer.
        assertEquals("one row and its space", 2, list.getChildCount());
    }

    @Test
    public void aSchoolWithOnePhoneAndNoWebsiteShowsOneDialButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchoolIntroductionFragment intro = SchoolIntroductionFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, intro).commitNow();
        // The call passes a one-element phone array and empty strings, zeros and an empty array
        // for the other parameters.
        intro.setIntroductionInformations(new JSONArray().put("020-12345678"), "", 0, 0, "", new JSONArray());
        // isShown is false if the view or any ancestor is not visible, so these checks also hold
        // when a whole row is hidden rather than just its button.
        assertTrue(intro.getView().findViewById(R.id.phone_1).isShown());
        assertFalse("no second number to dial", intro.getView().findViewById(R.id.phone_2).isShown());
        assertFalse("no website to copy", intro.getView().findViewById(R.id.copy_btn).isShown());
    }
}
