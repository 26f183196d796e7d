/*
 * Walks the comparison flow through activities built with Robolectric, feeding each screen the
 * intent the previous one started. Occ.start runs before each test and AppTestSupport.cleanup
 * after it. Records are made with AppTestSupport.create under titles from AppTestSupport.unique,
 * so a search for such a title meets only this test's rows. pick plays the user in the selection
 * screen and hands its result back to the compare screen with receiveResult. That hand-back is how
 * both chosen occupations reach the compare button and the history.
 */
package com.solrotra.solrotra.jobs.occupation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotra.solrotra.CompareOccupationActivity;
import com.solrotra.solrotra.CompareOccupationActivity2;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectOccupationActivity;
import com.solrotra.solrotra.SmsVerifyLoginActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Comparing two occupations (behind login and membership): pick each in the selection screen, then see them
 * side by side; the pair is kept in the comparison history.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    @Before
    public void setUp() {
        Occ.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** Picks the occupation with this title in the selection screen the compare screen started; returns its title. */
    static void pick(Activity compare, String title) {
        // Must run after the select button's click; otherwise there is no pending request and
        // request.intent throws.
        ShadowActivity.IntentForResult request = shadowOf(compare).getNextStartedActivityForResult();
        assertEquals(SelectOccupationActivity.class.getName(), AppTestSupport.target(request.intent));
        // Only create() runs here, so the view tree exists and the search bar can be filled before
        // start, postCreate and resume run on the next step.
        ActivityController<SelectOccupationActivity> screen = Robolectric.buildActivity(SelectOccupationActivity.class, request.intent).create();
        TextView search = screen.get().findViewById(R.id.search_bar);
        search.setText(title); // typed before the list has loaded
        SelectOccupationActivity select = screen.start().postCreate(null).resume().visible().get();
        LinearLayout list = select.findViewById(R.id.occupation_list);
        AppTestSupport.await("the occupations", () -> list.getChildCount() > 0);
        // The title is set again once rows exist, and the next assertion expects exactly one row;
        // the unique title makes that hold only when the filter acts on the loaded list.
        search.setText(title);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // receiveResult hands the select screen's result code and intent to the compare activity,
        // matched by the original request intent, as a real return would.
        shadowOf(compare).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void membersCompareTwoOccupations() throws Exception {
        // Both occupations share this unique base and differ by the 甲 and 乙 suffixes; one keeps
        // 甲's id for the history and detail checks.
        String title = AppTestSupport.unique("对比");
        String one = AppTestSupport.create("Occupation", Occ.occupation(title + "甲", "t", false, false));
        AppTestSupport.create("Occupation", Occ.occupation(title + "乙", "t", false, false));

        // The entry in the encyclopedia: a guest logs in, a user without membership is offered it.
        OccupationListActivity list = Robolectric.buildActivity(OccupationListActivity.class).setup().get();
        // As a guest the click must start the login screen.
        list.findViewById(R.id.tv_compare).performClick();
        assertEquals(SmsVerifyLoginActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(list, "login")));
        JSONObject u = Occ.login();
        list.findViewById(R.id.tv_compare).performClick();
        // Logged in but without membership, the same click shows a dialog with a membership button
        // and starts nothing.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNotNull(offer.findViewById(R.id.btn_membership));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        offer.dismiss();

        // After AppTestSupport.pay for this user the third click must start the compare screen.
        AppTestSupport.pay(u);
        AppTestSupport.await("the next click", () -> true); // ButterKnife takes one click per frame
        list.findViewById(R.id.tv_compare).performClick();
        Intent start = AppTestSupport.nextStarted(list, "the comparison");
        assertEquals(CompareOccupationActivity.class.getName(), AppTestSupport.target(start));

        // Built from the started intent, so the compare screen gets the extras the list put on it.
        CompareOccupationActivity compare = Robolectric.buildActivity(CompareOccupationActivity.class, start).setup().get();
        View compareButton = compare.findViewById(R.id.compare_btn);
        compare.findViewById(R.id.select_btn_1).performClick();
        pick(compare, title + "甲");
        compare.findViewById(R.id.select_btn_2).performClick();
        pick(compare, title + "乙");
        // The button's state is only checked after both slots are filled, not in between.
        assertTrue(compareButton.isEnabled());
        compareButton.performClick();
        Intent result = AppTestSupport.nextStarted(compare, "the result");
        assertEquals(CompareOccupationActivity2.class.getName(), AppTestSupport.target(result));
        // The default of "" makes a missing key fail the contains check, with the history text as
        // the failure message.
        String history = compare.getSharedPreferences("solrotra", android.content.Context.MODE_PRIVATE).getString("compare_history", "");
        assertTrue(history, history.contains(one));

        CompareOccupationActivity2 side = Robolectric.buildActivity(CompareOccupationActivity2.class, result).setup().get();
        TextView first = side.findViewById(R.id.name_1);
        // The wait is on the first name only; the remaining fields are read right after, on the
        // assumption that the same load filled them. The 初级 and 资深 prefixes, 8000/月 and 15000
        // depend on the records created above.
        AppTestSupport.await("the comparison", () -> ("初级" + title + "甲").contentEquals(first.getText()));
        assertEquals("初级" + title + "乙", ((TextView) side.findViewById(R.id.name_2)).getText().toString());
        assertEquals("资深" + title + "甲", ((TextView) side.findViewById(R.id.name_3)).getText().toString());
        assertEquals("8000/月", ((TextView) side.findViewById(R.id.salary_1)).getText().toString());
        assertEquals("15000", ((TextView) side.findViewById(R.id.beijing_salary_1)).getText().toString());

        side.findViewById(R.id.occupation_btn_1).performClick();
        Intent detail = AppTestSupport.nextStarted(side, "the detail page");
        assertEquals(OccupationActivity.class.getName(), AppTestSupport.target(detail));
        // The detail intent carries an Occupation parcelable whose objectId must equal the id
        // create returned for 甲.
        assertEquals(one, ((com.solrotra.solrotra.Occupation) detail.getParcelableExtra(
                OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT)).getObjectId());
    }

    /** A workhours text with an ASCII bracket and no full-width one is shown in two lines, without a crash. */
    @Test
    public void workhoursWithAnAsciiBracketAreShown() throws Exception {
        String title = AppTestSupport.unique("工时");
        // Example: "工作时长：9小时(弹性)" must show as "工作时长：\n9小时(弹性)", split after the full-width colon
        // while the ASCII brackets stay in place.
        AppTestSupport.create("Occupation", Occ.occupation(title + "甲", "t", false, false).put("workhours_text", "工作时长：9小时(弹性)"));
        AppTestSupport.create("Occupation", Occ.occupation(title + "乙", "t", false, false));
        Occ.login();
        // Built without an intent and without AppTestSupport.pay, so this test opens the compare
        // screen directly and skips the gate checked above.
        CompareOccupationActivity compare = Robolectric.buildActivity(CompareOccupationActivity.class).setup().get();
        compare.findViewById(R.id.select_btn_1).performClick();
        pick(compare, title + "甲");
        compare.findViewById(R.id.select_btn_2).performClick();
        pick(compare, title + "乙");
        compare.findViewById(R.id.compare_btn).performClick();
        CompareOccupationActivity2 side = Robolectric.buildActivity(CompareOccupationActivity2.class,
                AppTestSupport.nextStarted(compare, "the result")).setup().get();
        TextView hours = side.findViewById(R.id.workhours_text_1);
        AppTestSupport.await("the comparison", () -> "工作时长：\n9小时(弹性)".contentEquals(hours.getText()));
    }
}
