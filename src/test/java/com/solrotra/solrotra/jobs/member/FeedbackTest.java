/*
 * Opens the feedback screen with source and target extras. It checks that empty text is refused,
 * the live word counter, the saved Feedback row (which must carry the extras as source and
 * sourceId), and that the screen closes after a delay.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Feedback: an empty text is refused; a text is saved as a Feedback with its source, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void emptyIsRefusedTextIsSavedWithSource() throws Exception {
        String userId = Member.login().getString("objectId");
        Intent start = new Intent().putExtra("source", "occupation").putExtra("target", "occ-42");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, start).setup().get();

        // Confirming with nothing typed must show a dialog instead of sending anything.
        screen.findViewById(R.id.confirm_btn).performClick();
        assertEquals("反馈还未填写", AppTestSupport.dialogText(R.id.dialog_text));

        ((EditText) screen.findViewById(R.id.feedback_edit)).setText("职业介绍的视频打不开");
        // The counter shows typed characters over the 200 limit; the sample text is 10 characters
        // long.
        assertEquals("10/200", AppTestSupport.text(screen, R.id.word_count));
        assertTrue(screen.findViewById(R.id.confirm_btn).isEnabled());
        screen.findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.await("the thanks", () -> screen.getString(R.string.text_feedback_sent).equals(AppTestSupport.dialogText(R.id.dialog_text)));

        JSONArray saved = AppTestSupport.rows("Feedback", new JSONObject().put("userId", userId));
        assertEquals(1, saved.length());
        JSONObject row = saved.getJSONObject(0);
        assertEquals("职业介绍的视频打不开", row.getString("content"));
        assertEquals("occupation", row.getString("source"));
        assertEquals("occ-42", row.getString("sourceId"));
        // The screen must stay open while the thanks dialog shows and finish only afterwards,
        // which is why it is checked before the await.
        assertFalse(screen.isFinishing());
        AppTestSupport.await("the screen to close", screen::isFinishing);
    }
}
