/*
 * Content.boot runs before each test and cleanup after it. The test creates a uniquely named
 * Keyword row and logs in a user. It opens MyQNAActivity, runs QnaFragment.checkRules and accepts
 * the rules, which starts SubmitQuestionActivity. Submitting without a topic must leave the form
 * open. After the topic is picked, the form finishes and exactly one Asking row with that keyword
 * exists for this user and question. A pause and resume then makes the question appear in My Q&A
 * through MyQnaTest.cell.
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseUser;
import com.solrotra.solrotra.MyQNAActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SubmitQuestionActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.QnaFragment;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** After accepting the rules a user asks a question under a topic; it then shows among my questions. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void aQuestionWithATopicIsSentAndListed() throws Exception {
        // A unique name keeps the topic and the later row lookups from matching data left by other
        // runs.
        String topic = AppTestSupport.unique("话题");
        AppTestSupport.create("Keyword", new JSONObject().put("name", topic).put("sort", -1));
        String userId = Content.login().getString("objectId");
        ActivityController<MyQNAActivity> c = Robolectric.buildActivity(MyQNAActivity.class).setup();
        MyQNAActivity my = c.get();

        QnaFragment.checkRules(my, ParseUser.getCurrentUser());
        Dialog rules = ShadowDialog.getLatestDialog();
        ((AlertDialog) rules).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the rules must start the question form from the My Q&A screen.
        Intent ask = AppTestSupport.nextStarted(my, "the question form");
        assertEquals(SubmitQuestionActivity.class.getName(), AppTestSupport.target(ask));

        SubmitQuestionActivity form = Robolectric.buildActivity(SubmitQuestionActivity.class, ask).setup().get();
        // Topics load from the server, so the test waits until the new one appears in the keyword
        // layout.
        AppTestSupport.await("the topics", () -> AppTestSupport.withText(form.findViewById(R.id.keywords_layout), topic) != null);
        String question = AppTestSupport.unique("选物理还是历史？");
        ((EditText) form.findViewById(R.id.content)).setText(question);
        form.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.await("no topic, nothing sent", () -> true);
        // The form stays open because no topic was picked, so nothing was sent.
        assertEquals(false, form.isFinishing());

        // clickable walks up from the topic's text view to the nearest ancestor with a click
        // listener, since the label itself may not react.
        Content.clickable(AppTestSupport.withText(form.findViewById(R.id.keywords_layout), topic)).performClick();
        form.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.await("the question sent", form::isFinishing);
        // Queries Asking by user and question text; exactly one row means a single submit stored a
        // single question.
        JSONArray sent = AppTestSupport.rows("Asking", new JSONObject().put("userId", userId).put("question", question));
        assertEquals(1, sent.length());
        assertEquals(topic, sent.getJSONObject(0).getString("keyword"));

        // Pausing and resuming makes the list reload; each poll lays the activity out again so the
        // new cell can be found.
        c.pause().resume();
        AppTestSupport.await("my new question", () -> {
            AppTestSupport.layout(my);
            return MyQnaTest.cell(my, question) != null;
        });
    }
}
