/*
 * Follows the link between an occupation and a major in both directions. The occupation names a
 * newly created major among its professions and in become.professionalArrayList. On its detail
 * page, pager item 3 lists that major, and tapping it must start ProfessionActivity with the
 * major's id. That activity's employment tab lists the occupation, and tapping it must start
 * OccupationActivity carrying an OccupationBean with the same id. row() lays a list out and
 * returns the row showing a given text, so await can retry it until the data arrives.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.Profession3Fragment;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From an occupation's recommended majors to the major's page, and from its employment tab back to the occupation. */
@RunWith(RobolectricTestRunner.class)
public class MajorLinkTest {

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** The row of the list that shows this text, after laying the list out. */
    static View row(RecyclerView rv, String text) {
        // Without layout the list may have no child views yet, and no row could be found.
        AppTestSupport.layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Occ.withText(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        // Returning null rather than failing lets callers retry inside await until the row
        // appears.
        return null;
    }

    @Test
    public void recommendedMajorOpensTheMajorWhoseOccupationsLeadBack() throws Exception {
        String title = AppTestSupport.unique("职业");
        String major = AppTestSupport.unique("专业");
        String majorId = AppTestSupport.create("Professional", new JSONObject().put("name", major).put("study_category", "工学"));
        JSONObject fields = Occ.occupation(title, "t", false, false);
        // Occ.occupation fills both lists with a default major. Both are replaced here with only
        // the new major's name, so the recommendation must come from this major.
        fields.put("professions", new org.json.JSONArray().put(major));
        fields.getJSONObject("become").put("professionalArrayList", new org.json.JSONArray().put(new JSONObject().put("name", major)));
        String id = AppTestSupport.create("Occupation", fields);
        // The user returned by login() is the one given to pay(), before the detail page is
        // opened.
        AppTestSupport.pay(Occ.login());

        // The "成为" tab (the fourth of five without video) lists the major.
        OccupationActivity a = DetailTest.open(id);
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(3);
        // getFragments()[3] is the fragment behind pager item 3, and its rv_1 list holds the
        // recommended majors.
        RecyclerView majors = a.getFragments()[3].getView().findViewById(R.id.rv_1);
        // A one-element array lets the lambdas store the found row, since locals captured by a
        // lambda must be effectively final.
        View[] found = new View[1];
        AppTestSupport.await("the recommended major", () -> majors.getAdapter() != null && (found[0] = row(majors, major)) != null);
        found[0].performClick();
        Intent toMajor = AppTestSupport.nextStarted(a, "the major");
        assertEquals(ProfessionActivity.class.getName(), AppTestSupport.target(toMajor));
        // The intent must carry the created major's id under KEY_BUNDLE_PROFESSION_ID.
        assertEquals(majorId, toMajor.getStringExtra(ProfessionActivity.KEY_BUNDLE_PROFESSION_ID));

        // The major's employment tab lists the occupation, which opens its page again.
        ProfessionActivity p = Robolectric.buildActivity(ProfessionActivity.class, toMajor).setup().get();
        Profession3Fragment[] tab = new Profession3Fragment[1];
        // The employment fragment is found by type among the attached fragments. The wait also
        // needs its view, which is searched below; if several match, the last one found is kept.
        AppTestSupport.await("the major's tabs", () -> {
            for (Fragment f : p.getSupportFragmentManager().getFragments()) {
                if (f instanceof Profession3Fragment) {
                    tab[0] = (Profession3Fragment) f;
                }
            }
            return tab[0] != null && tab[0].getView() != null;
        });
        ViewPager pvp = p.findViewById(R.id.vp);
        // The employment tab is taken to be the pager's last page, so the item is set to its count
        // minus one.
        pvp.setCurrentItem(pvp.getAdapter().getCount() - 1);
        RecyclerView occupations = tab[0].getView().findViewById(R.id.cl_zy3);
        AppTestSupport.await("the occupations of the major", () -> occupations.getAdapter() != null && (found[0] = row(occupations, title)) != null);
        found[0].performClick();
        Intent back = AppTestSupport.nextStarted(p, "the occupation");
        assertEquals(OccupationActivity.class.getName(), AppTestSupport.target(back));
        // The occupation travels as a serialized OccupationBean, and its id must be the created
        // occupation's, so the link leads back to the same record.
        OccupationBean bean = (OccupationBean) back.getSerializableExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_DATA);
        assertNotNull(bean);
        assertEquals(id, bean.getId());
    }
}
