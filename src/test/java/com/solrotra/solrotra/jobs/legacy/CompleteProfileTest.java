/*
 * Fills CompleteProfileActivity for a freshly logged-in user. It checks that the finish button
 * stays disabled until the last text field is filled. It then expects InterestTestResultActivity
 * with firsttime set to true, and the five values on the user as read back from the server.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.solrotra.solrotra.CompleteProfileActivity;
import com.solrotra.solrotra.InterestTestResultActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Extra profile: age, city, school, qualification and class are saved on the user, then the interest result opens. */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void theFilledFormIsSavedOnTheUser() throws Exception {
        String phone = Legacy.newPhone();
        Legacy.user(phone, "pass1234");
        String id = Legacy.logIn(phone, "pass1234").getObjectId();
        CompleteProfileActivity form = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        ((Spinner) form.findViewById(R.id.age)).setSelection(2);
        ((Spinner) form.findViewById(R.id.qualification)).setSelection(3);
        AppTestSupport.await("the choices", () -> true);
        ((EditText) form.findViewById(R.id.city)).setText("杭州");
        ((EditText) form.findViewById(R.id.school)).setText("杭州二中");
        // With city and school typed but class_level still empty, finish must stay disabled.
        assertFalse("one field is still empty", form.findViewById(R.id.finish_btn).isEnabled());
        ((EditText) form.findViewById(R.id.class_level)).setText("高二");
        // Typing the last field is enough to enable finish, so the button must react to each text
        // change.
        assertTrue(form.findViewById(R.id.finish_btn).isEnabled());

        form.findViewById(R.id.finish_btn).performClick();
        assertTrue(AppTestSupport.started(InterestTestResultActivity.class).getBooleanExtra("firsttime", false));
        // The user is read back over the API, not from the local user, so the values must have
        // been saved on the server.
        JSONObject user = AppTestSupport.parse("GET", "/users/" + id, null);
        // Spinner index 2 for age must be stored as the number 20, and index 3 for qualification
        // as 高中.
        assertEquals(20, user.getInt("Age"));
        assertEquals("杭州", user.getString("City"));
        assertEquals("杭州二中", user.getString("School"));
        assertEquals("高中", user.getString("Qualification"));
        assertEquals("高二", user.getString("Class_level"));
    }
}
