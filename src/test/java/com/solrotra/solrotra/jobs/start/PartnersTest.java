/*
 * Checks that the partner screen lists as many partners as the server's partner endpoint returns.
 * The count is read first by a direct POST to that endpoint. The screen is then built, and the
 * test waits until its list has items before comparing the counts.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev1.module_mvc.partner.PartnerActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The partner list shows every partner the server holds. */
@RunWith(RobolectricTestRunner.class)
public class PartnersTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    @Test
    public void thePartnerListShowsTheServersPartners() throws Exception {
        int stored = AppTestSupport.http("POST", Config.serverUrl() + "/qzhv1.7/getPartnersInfo", null, false)
                .getJSONArray("data").length();
        PartnerActivity screen = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        StartSupport.waitFor("the partners", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Only the counts are compared, so an adapter with extra rows, or one that drops entries,
        // fails the test.
        assertEquals(stored, rv.getAdapter().getItemCount());
    }
}
