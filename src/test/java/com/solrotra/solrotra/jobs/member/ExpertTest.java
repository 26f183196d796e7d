/*
 * Drives the expert screen's two entry points and checks what reaches the server. Member.login
 * supplies a real user, and that user's objectId later filters the ExpertInformation rows. Each
 * form is built from the intent the expert screen actually started, then filled through fill, and
 * must answer with an intent back to ExpertActivity. The two saved rows are told apart by their
 * type field, so the test does not depend on the order the query returns them in.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solrotra.solrotra.CreatorActivity;
import com.solrotra.solrotra.ExpertActivity;
import com.solrotra.solrotra.OneVOneActivity;
import com.solrotra.solrotra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The expert services lead to the one-to-one and creator forms; each needs a phone number, saves and returns. */
@RunWith(RobolectricTestRunner.class)
public class ExpertTest {

    /**
     * Runs after each test so the users and rows it created do not carry into the next test.
     */
    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Submits a form with all three fields set. The email is a fixed value that nothing here
     * checks. The click comes last so the form reads the texts just entered.
     */
    private static void fill(android.app.Activity form, String content, String phone) {
        ((EditText) form.findViewById(R.id.content_edit)).setText(content);
        ((EditText) form.findViewById(R.id.number_edit)).setText(phone);
        ((EditText) form.findViewById(R.id.email_edit)).setText("b@example.com");
        form.findViewById(R.id.submit_btn).performClick();
    }

    @Test
    public void oneToOneAndCreatorFormsAreSaved() throws Exception {
        String userId = Member.login().getString("objectId");
        ExpertActivity experts = Robolectric.buildActivity(ExpertActivity.class).setup().get();

        AppTestSupport.withText(experts.getWindow().getDecorView(), "一对一咨询").performClick();
        Intent next = shadowOf(experts).getNextStartedActivity();
        assertEquals(OneVOneActivity.class.getName(), AppTestSupport.target(next));
        OneVOneActivity oneVOne = Robolectric.buildActivity(OneVOneActivity.class, next).setup().get();
        // A submit with nothing entered must stay on the form and show the error text instead of
        // leaving.
        oneVOne.findViewById(R.id.submit_btn).performClick();
        assertEquals("the phone number is asked for", View.VISIBLE, oneVOne.findViewById(R.id.error_text).getVisibility());
        assertEquals("请输入正确的手机号码", AppTestSupport.text(oneVOne, R.id.error_text));
        fill(oneVOne, "想咨询志愿填报", "13900000000");
        Intent back = AppTestSupport.nextStarted(oneVOne, "the return to the experts");
        assertEquals(ExpertActivity.class.getName(), AppTestSupport.target(back));
        // The return intent must clear the stack above the expert screen, so the finished form is
        // not left behind it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        AppTestSupport.withText(experts.getWindow().getDecorView(), "成为创作者").performClick();
        CreatorActivity creator = Robolectric.buildActivity(CreatorActivity.class, shadowOf(experts).getNextStartedActivity()).setup().get();
        fill(creator, "我想写职业访谈", "13700000000");
        assertEquals(ExpertActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(creator, "the return")));

        JSONArray rows = AppTestSupport.rows("ExpertInformation", new JSONObject().put("userId", userId));
        assertEquals(2, rows.length());
        // The row whose type is "1v1" is picked as the one-to-one row, and the other row is taken
        // as the creator row, whichever order they came back in.
        JSONObject first = rows.getJSONObject(0).getString("type").equals("1v1") ? rows.getJSONObject(0) : rows.getJSONObject(1);
        JSONObject second = first == rows.getJSONObject(0) ? rows.getJSONObject(1) : rows.getJSONObject(0);
        assertEquals("13900000000", first.getString("phone"));
        assertEquals("想咨询志愿填报", first.getString("content"));
        assertEquals("creator", second.getString("type"));
        assertEquals("13700000000", second.getString("phone"));
    }
}
