/*
 * Checks ProvideInfoActivity for a logged-in user. Submitting with empty fields must show the
 * phone-number error. Submitting with content, phone and email must start ExpertActivity. It must
 * also leave one ExpertInformation row for the user with those values and type information.
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.solrotra.solrotra.ExpertActivity;
import com.solrotra.solrotra.ProvideInfoActivity;
import com.solrotra.solrotra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Contact details for counselling need a phone number; they are saved and the expert services follow. */
@RunWith(RobolectricTestRunner.class)
public class ProvideInfoTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void detailsWithAPhoneNumberAreSaved() throws Exception {
        String userId = Content.login().getString("objectId");
        ProvideInfoActivity form = Robolectric.buildActivity(ProvideInfoActivity.class).setup().get();

        // The first submit has every field empty, so the error text must show the phone-number
        // prompt.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("the phone number is asked for", View.VISIBLE, form.findViewById(R.id.error_text).getVisibility());
        assertEquals("请输入正确的手机号码", AppTestSupport.text(form, R.id.error_text));

        ((EditText) form.findViewById(R.id.content_edit)).setText("想了解新高考选科");
        ((EditText) form.findViewById(R.id.number_edit)).setText("13800000000");
        ((EditText) form.findViewById(R.id.email_edit)).setText("a@example.com");
        // The second submit has all three fields filled, with an 11-digit number that the form
        // accepts.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(ExpertActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(form, "the expert services")));

        // Exactly one row must exist for the user, which also shows that the rejected first submit
        // saved nothing.
        JSONArray saved = AppTestSupport.rows("ExpertInformation", new JSONObject().put("userId", userId));
        assertEquals(1, saved.length());
        JSONObject row = saved.getJSONObject(0);
        assertEquals("想了解新高考选科", row.getString("content"));
        assertEquals("13800000000", row.getString("phone"));
        assertEquals("a@example.com", row.getString("email"));
        // The type field is set by the screen itself; it is not typed in the form.
        assertEquals("information", row.getString("type"));
    }
}
