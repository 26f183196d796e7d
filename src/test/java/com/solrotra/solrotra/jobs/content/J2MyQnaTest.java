package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solrotra.solrotra.MyQNAActivity;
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

/** J2: my questions with their new replies (seen once the thread is opened) and my answers. */
@RunWith(RobolectricTestRunner.class)
public class J2MyQnaTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        Content.cleanup();
    }

    /** The row of my questions that shows this question. */
    static View cell(MyQNAActivity my, String question) {
        ViewGroup list = my.findViewById(R.id.question_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (Content.withText(list.getChildAt(i), question) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void myQuestionsCountNewRepliesUntilRead() throws Exception {
        String other = Content.user("同学").getString("objectId");
        String me = Content.login().getString("objectId");
        String mine = AppTestSupport.unique("我的问题");
        String mineId = Content.create("Asking", new JSONObject().put("question", mine).put("keyword", "专业")
                .put("userId", me).put("checkQuestion", 1));
        Content.create("Answer", new JSONObject().put("askingId", mineId).put("userId", other).put("content", "回答一"));
        Content.create("Answer", new JSONObject().put("askingId", mineId).put("userId", other).put("content", "回答二"));
        String theirs = AppTestSupport.unique("同学的问题");
        String theirsId = Content.create("Asking", new JSONObject().put("question", theirs).put("keyword", "职业")
                .put("userId", other).put("checkQuestion", 1));
        Content.create("Answer", new JSONObject().put("askingId", theirsId).put("userId", me).put("content", "我的回答"));

        ActivityController<MyQNAActivity> c = Robolectric.buildActivity(MyQNAActivity.class).setup();
        MyQNAActivity my = c.get();
        View root = my.getWindow().getDecorView();
        Content.waitFor("my question with two new replies", () -> {
            Content.layout(my);
            View cell = cell(my, mine);
            return cell != null && Content.withText(cell, "有2条新回复") != null;
        });
        assertEquals("2", Content.text(my, R.id.question_count));
        Content.waitFor("my answer", () -> Content.withText(root, "我的回答") != null);
        assertNotNull(Content.withText(root, theirs));

        cell(my, mine).performClick();
        Intent open = Content.nextStarted(my, "the thread");
        assertEquals(QNADetailsActivity.class.getName(), Content.target(open));
        assertEquals(mineId, open.getStringExtra(QNADetailsActivity.KEY_INTENT_ID));
        QNADetailsActivity thread = Robolectric.buildActivity(QNADetailsActivity.class, open).setup().get();
        Content.waitFor("the thread", () -> mine.equals(Content.text(thread, R.id.thread_question)));

        c.pause().resume();
        Content.waitFor("the replies read", () -> {
            Content.layout(my);
            View cell = cell(my, mine);
            return cell != null && cell.findViewById(R.id.no_of_replies).getVisibility() == View.GONE;
        });
    }
}
