/*
 * Exercises the user's own Q&A screen, MyQNAActivity, against questions and answers created on the
 * server before the screen is built. The static cell helper finds the row of the question list
 * that holds a given question, and the list checks share it. One test points the app at a server
 * that does not answer and expects the error state. Another adds and then removes both list
 * fragments before their replies come back, and expects a fresh screen to fill. The last checks
 * the new-reply count and the answer list, opens a thread, and checks that the count clears after
 * pause and resume.
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solrotra.common.widget.MultiStateView;
import com.solrotra.solrotra.MyQNAActivity;
import com.solrotra.solrotra.MyQNACommentFragment;
import com.solrotra.solrotra.MyQNAQuestionFragment;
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
import org.robolectric.android.controller.ActivityController;

/** My questions with their new replies (seen once the thread is opened) and my answers. */
@RunWith(RobolectricTestRunner.class)
public class MyQnaTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /** The row of my questions that shows this question. */
    static View cell(MyQNAActivity my, String question) {
        // Only the direct children of question_list are searched, each with withText, so a match
        // returns the whole row, which can then be clicked. A missing list or no match gives null,
        // which the await callers treat as not yet shown.
        ViewGroup list = my.findViewById(R.id.question_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (AppTestSupport.withText(list.getChildAt(i), question) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** With no server answering, my questions show the error view with its retry button at once. */
    @Test
    public void myQuestionsShowTheErrorViewWhenTheServerIsUnreachable() throws Exception {
        Content.login();
        // The activity is built inside the block, so its first load is sent while that server is
        // in use.
        AppTestSupport.withServer("http://127.0.0.1:9", () -> { // nothing answers there
            MyQNAActivity my = Robolectric.buildActivity(MyQNAActivity.class).setup().get();
            // The MultiStateView is looked up in the parent of the question list, not by id on the
            // whole activity.
            MultiStateView msv = ((View) my.findViewById(R.id.question_list).getParent()).findViewById(R.id.msv);
            AppTestSupport.waitFor("the error view", () -> msv.getViewState() == MultiStateView.ViewState.ERROR);
        });
    }

    /** Lists left before their answers arrive: the late answers reach no screen, and the next lists fill. */
    @Test
    public void leavingBeforeTheListsArriveLetsTheNextOnesFill() throws Exception {
        // Content.login returns the user as JSON, and its objectId ties the created question and
        // answer to the logged-in user.
        String me = Content.login().getString("objectId");
        String mine = AppTestSupport.unique("我的问题");
        // Every question in these tests that is meant to be listed carries checkQuestion 1.
        String mineId = AppTestSupport.create("Asking", new JSONObject().put("question", mine).put("keyword", "专业")
                .put("userId", me).put("checkQuestion", 1));
        AppTestSupport.create("Answer", new JSONObject().put("askingId", mineId).put("userId", me).put("content", "我的回答"));
        // A bare FragmentActivity hosts the two fragments, so their requests run without any
        // MyQNAActivity present.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        Fragment[] left = {new MyQNAQuestionFragment(), new MyQNACommentFragment()};
        for (Fragment f : left) fm.beginTransaction().add(android.R.id.content, f).commitNow(); // each sends its request
        // Both fragments are removed right after being added, before their replies can return,
        // which is the case the test is named for.
        for (Fragment f : left) fm.beginTransaction().remove(f).commitNow();

        // A screen built afterwards must still show both the question and the answer, even though
        // the first replies reached no screen.
        MyQNAActivity my = Robolectric.buildActivity(MyQNAActivity.class).setup().get();
        AppTestSupport.await("my question and my answer", () -> {
            AppTestSupport.layout(my);
            return cell(my, mine) != null && AppTestSupport.withText(my.getWindow().getDecorView(), "我的回答") != null;
        });
    }

    @Test
    public void myQuestionsCountNewRepliesUntilRead() throws Exception {
        String other = Content.user("同学").getString("objectId");
        String me = Content.login().getString("objectId");
        String mine = AppTestSupport.unique("我的问题");
        String mineId = AppTestSupport.create("Asking", new JSONObject().put("question", mine).put("keyword", "专业")
                .put("userId", me).put("checkQuestion", 1));
        // These two replies are what the row must report as 有2条新回复, and question_count as 2.
        AppTestSupport.create("Answer", new JSONObject().put("askingId", mineId).put("userId", other).put("content", "回答一"));
        AppTestSupport.create("Answer", new JSONObject().put("askingId", mineId).put("userId", other).put("content", "回答二"));
        String theirs = AppTestSupport.unique("同学的问题");
        String theirsId = AppTestSupport.create("Asking", new JSONObject().put("question", theirs).put("keyword", "职业")
                .put("userId", other).put("checkQuestion", 1));
        AppTestSupport.create("Answer", new JSONObject().put("askingId", theirsId).put("userId", me).put("content", "我的回答"));

        // The controller is kept so that this screen can be paused and resumed after the thread
        // has been read.
        ActivityController<MyQNAActivity> c = Robolectric.buildActivity(MyQNAActivity.class).setup();
        MyQNAActivity my = c.get();
        View root = my.getWindow().getDecorView();
        AppTestSupport.await("my question with two new replies", () -> {
            AppTestSupport.layout(my);
            View cell = cell(my, mine);
            return cell != null && AppTestSupport.withText(cell, "有2条新回复") != null;
        });
        assertEquals("2", AppTestSupport.text(my, R.id.question_count));
        AppTestSupport.await("my answer", () -> AppTestSupport.withText(root, "我的回答") != null);
        assertNotNull(AppTestSupport.withText(root, theirs));
        // The first row of comment_list must show the answered question and my answer in separate
        // text views.
        View answer = ((ViewGroup) my.findViewById(R.id.comment_list)).getChildAt(0);
        assertEquals("the question in its own line", theirs, ((TextView) answer.findViewById(R.id.question)).getText().toString());
        assertEquals("my answer in its own line", "我的回答", ((TextView) answer.findViewById(R.id.comment)).getText().toString());

        cell(my, mine).performClick();
        Intent open = AppTestSupport.nextStarted(my, "the thread");
        assertEquals(QNADetailsActivity.class.getName(), AppTestSupport.target(open));
        // The thread is opened by the question's id, passed under KEY_INTENT_ID.
        assertEquals(mineId, open.getStringExtra(QNADetailsActivity.KEY_INTENT_ID));
        QNADetailsActivity thread = Robolectric.buildActivity(QNADetailsActivity.class, open).setup().get();
        // Waiting until the thread shows the question makes sure it has loaded before my screen is
        // checked again.
        AppTestSupport.await("the thread", () -> mine.equals(AppTestSupport.text(thread, R.id.thread_question)));

        // Pausing and resuming my screen makes it show the list again, and after that the reply
        // badge must be gone.
        c.pause().resume();
        AppTestSupport.await("the replies read", () -> {
            AppTestSupport.layout(my);
            View cell = cell(my, mine);
            // A badge that is GONE, not merely INVISIBLE, is what the test takes as read.
            return cell != null && cell.findViewById(R.id.no_of_replies).getVisibility() == View.GONE;
        });
    }
}
