/*
 * Drives the one-on-one and creator application screens for a logged-in user, then reads the
 * stored ExpertInformation rows back through Legacy.find to check their type, content and phone.
 * Each form goes through apply, which first submits with nothing filled in to see the error
 * prompt, then fills content, phone and email and submits again, expecting ExpertActivity to
 * start. Legacy.boot and Legacy.end wrap the test so the preferences and the Parse state start
 * fresh.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.solrotra.solrotra.CreatorActivity;
import com.solrotra.solrotra.ExpertActivity;
import com.solrotra.solrotra.OneVOneActivity;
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

/** Expert forms: the 1v1 and creator applications need a phone, are stored for the user, and lead back to the experts. */
@RunWith(RobolectricTestRunner.class)
public class ExpertFormsTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void bothApplicationsAreStoredWithTheirType() throws Exception {
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        // The user must be logged in before either form opens, because the stored rows are looked
        // up by this user's objectId.
        String id = Legacy.logIn(phone, "pass1234").getObjectId();
        apply(Robolectric.buildActivity(OneVOneActivity.class).setup().get(), "想了解医生", phone);
        apply(Robolectric.buildActivity(CreatorActivity.class).setup().get(), "我想写职业故事", phone);

        // Legacy.find orders rows by -createdAt, so index 0 is the creator application submitted
        // second and index 1 is the one-on-one application.
        JSONArray stored = Legacy.find("ExpertInformation", new JSONObject().put("userId", id));
        assertEquals(2, stored.length());
        assertEquals("creator", stored.getJSONObject(0).getString("type"));
        assertEquals("我想写职业故事", stored.getJSONObject(0).getString("content"));
        assertEquals("1v1", stored.getJSONObject(1).getString("type"));
        assertEquals(phone, stored.getJSONObject(1).getString("phone"));
    }

    private static void apply(Activity form, String content, String phone) {
        // This first submit happens with every field empty, so it checks that the form refuses and
        // shows error_text.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("no phone: the prompt shows", View.VISIBLE, form.findViewById(R.id.error_text).getVisibility());
        ((EditText) form.findViewById(R.id.content_edit)).setText(content);
        ((EditText) form.findViewById(R.id.number_edit)).setText(phone);
        ((EditText) form.findViewById(R.id.email_edit)).setText("a@b.example");
        form.findViewById(R.id.submit_btn).performClick();
        // The second submit, with all three fields set, is expected to start ExpertActivity.
        AppTestSupport.started(ExpertActivity.class);
    }
}
