/*
 * Opens QNADetailsActivity by question id through the open helper and checks it against Asking and
 * Answer rows created on the server. One test loads a thread with one answer and posts a second as
 * the logged-in user. It then checks the layout, the count and the saved row, and favourites the
 * thread. The other test opens a question with checkQuestion 4 and expects the empty view with the
 * deleted message. The class runs at a fixed 360 by 720 dp screen, so the positions compared below
 * do not depend on the default device size.
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotra.common.widget.MultiStateView;
import com.solrotra.solrotra.QNADetailsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A Q&A thread shows the server's answers; a logged-in user answers and favourites it; deleted ones say so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class QnaThreadTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Builds the thread screen fully set up, with only the question id in the intent.
     */
    static QNADetailsActivity open(String askingId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QNADetailsActivity.class)
                .putExtra(QNADetailsActivity.KEY_INTENT_ID, askingId);
        return Robolectric.buildActivity(QNADetailsActivity.class, i).setup().get();
    }

    @Test
    public void aThreadIsAnsweredAndFavourited() throws Exception {
        // The asker also writes the first answer, so the logged-in user's own answer is the only
        // row under their id.
        String asker = Content.user("提问者").getString("objectId");
        String question = AppTestSupport.unique("物理还是历史？");
        String id = AppTestSupport.create("Asking", new JSONObject().put("question", question).put("keyword", "选科")
                .put("userId", asker).put("checkQuestion", 1));
        AppTestSupport.create("Answer", new JSONObject().put("askingId", id).put("userId", asker).put("content", "先看兴趣"));
        // Login comes after the rows are created, so the thread opens for this user.
        String userId = Content.login().getString("objectId");

        QNADetailsActivity thread = open(id);
        LinearLayout answers = thread.findViewById(R.id.qna_list);
        AppTestSupport.await("the thread", () -> question.equals(AppTestSupport.text(thread, R.id.thread_question)));
        assertEquals("选科", AppTestSupport.text(thread, R.id.keyword_text));
        // There is one answer at first; the count is read only after the question text has
        // appeared.
        assertEquals(1, answers.getChildCount());
        assertNotNull(AppTestSupport.withText(answers, "先看兴趣"));

        ((EditText) thread.findViewById(R.id.comment_edit)).setText("也要看成绩");
        // Submitting must add one view to qna_list, making two.
        thread.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.await("the new answer", () -> answers.getChildCount() == 2);
        assertNotNull(AppTestSupport.withText(answers, "也要看成绩"));
        // Child positions mean something only after layout, so the test waits until no layout is
        // pending.
        AppTestSupport.await("the answers laid out", () -> !answers.isLayoutRequested());
        // If the second answer's top is at or below the first answer's bottom, the answers are
        // stacked vertically rather than overlapping.
        assertTrue("one answer under the other", answers.getChildAt(1).getTop() >= answers.getChildAt(0).getBottom());
        assertEquals("2", AppTestSupport.text(thread, R.id.comment_count));
        // Exactly one Answer row under this user's id shows that the submit saved once.
        assertEquals(1, AppTestSupport.rows("Answer", new JSONObject().put("askingId", id).put("userId", userId)).length());

        thread.findViewById(R.id.favourite_layout).performClick();
        JSONObject fav = new JSONObject().put("userId", userId).put("favouriteId", id).put("type", "Asking");
        // Exactly one UserFavourite row of type Asking must exist for this question.
        AppTestSupport.await("the favourite", () -> AppTestSupport.rows("UserFavourite", fav).length() == 1);
    }

    @Test
    public void aDeletedQuestionSaysSo() throws Exception {
        String id = AppTestSupport.create("Asking", new JSONObject().put("question", AppTestSupport.unique("已删除"))
                .put("keyword", "选科").put("userId", Content.user("提问者").getString("objectId")).put("checkQuestion", 4));
        QNADetailsActivity thread = open(id);
        MultiStateView msv = thread.findViewById(R.id.msv);
        AppTestSupport.await("the empty view", () -> msv.getViewState() == MultiStateView.ViewState.EMPTY);
        // The message is in the EMPTY view's own layout, which is reached through getView.
        TextView said = msv.getView(MultiStateView.ViewState.EMPTY).findViewById(R.id.tv_profession_);
        assertEquals("该条问答已删除", said.getText().toString());
    }
}
