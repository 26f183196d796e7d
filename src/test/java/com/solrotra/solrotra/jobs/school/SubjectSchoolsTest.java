/*
 * Tests the path from a major's subject advice to universities. A paid user opens the major's page
 * and clicks the first node in the advice tab's subject list. The started intent builds the
 * recommendation screen, which must list the major's universities for that combination but not
 * 西部师范大学. Clicking a row must open the chosen university's page.
 */
package com.solrotra.solrotra.jobs.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.Profession2Fragment;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.RecommendActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** From a major's subject advice, the universities that admit the major with that subject combination. */
@RunWith(RobolectricTestRunner.class)
public class SubjectSchoolsTest {

    @Before
    public void setUp() {
        Uni.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void theSubjectAdviceLeadsToTheUniversitiesThatAdmitTheMajor() {
        // The user is logged in and paid before the major's page opens.
        AppTestSupport.pay(Uni.login());
        ProfessionActivity a = MajorDetailTest.open(Uni.id("Professional", "name", Uni.MAJOR)).get();
        Profession2Fragment advice = Uni.tab(a, 1, Profession2Fragment.class);
        RecyclerView selection = advice.getView().findViewById(R.id.rv_node_xk);
        // The subject nodes arrive after loading, so the wait needs both an adapter and at least
        // one item.
        AppTestSupport.await("the subject advice", () -> selection.getAdapter() != null && selection.getAdapter().getItemCount() > 0);
        // The first node is bound through its adapter, and clicking its rl_ view starts the
        // recommendation screen.
        Uni.item(selection, 0).findViewById(R.id.rl_).performClick();
        Intent i = AppTestSupport.nextStarted(a, "the universities");
        assertEquals(RecommendActivity.class.getName(), AppTestSupport.target(i));

        // The recommendation screen is built from the captured intent, so it receives the choice's
        // extras.
        RecommendActivity r = Robolectric.buildActivity(RecommendActivity.class, i).setup().get();
        RecyclerView list = r.findViewById(R.id.rv_);
        // The major is taught (with 物理 + 化学) at two of the stored universities.
        AppTestSupport.await("the universities", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The layout pass creates the rows as child views for Uni.row.
        AppTestSupport.layout(r.getWindow().getDecorView());
        View row = Uni.row(list, Uni.SCHOOL);
        assertNotNull(row);
        assertNotNull(Uni.withText(list, "南方理工大学"));
        // 西部师范大学 must be absent, which shows the list is narrowed by the major and subjects rather
        // than listing all universities.
        assertEquals(null, Uni.withText(list, "西部师范大学"));

        row.performClick();
        Intent school = AppTestSupport.nextStarted(r, "the university's page");
        assertEquals(SchoolActivity.class.getName(), AppTestSupport.target(school));
        // The row must open the page by the university's name in the name extra.
        assertEquals(Uni.SCHOOL, school.getStringExtra("name"));
    }
}
