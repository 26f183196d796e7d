/*
 * Seeds eleven questions from one asker with a unique text, opens the Q&A tab and checks paging
 * and order. Ten rows come first and the eleventh arrives after scrolling to the end. The newest
 * question sits at the top, and a tap on it starts the thread screen with its objectId.
 */
package com.solrotra.solrotra.jobs.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.QnaAdapter;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Q&A tab lists the community's questions from the server, newest first, a page at a time; a tap opens the thread. */
@RunWith(RobolectricTestRunner.class)
public class QnaTabTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void questionsComeAPageAtATimeAndOpenTheirThread() throws Exception {
        String asker = Tabs.login().getString("objectId");
        String question = AppTestSupport.unique("选物理还是历史？");
        // eleven questions, more than one page (ten); the newest on top
        String id = null;
        // Counting down makes question 1 the last one stored and the newest, so id ends as its
        // objectId. Question 11 is the oldest, the row that index 10 of the second page must hold.
        for (int i = 11; i >= 1; i--) {
            id = AppTestSupport.create("Asking", new JSONObject().put("question", question + i).put("keyword", "选科")
                    .put("userId", asker).put("checkQuestion", 1));
        }
        MainActivity main = Tabs.main(1);
        RecyclerView rv = main.findViewById(R.id.rv_qna_list);
        QnaAdapter adapter = (QnaAdapter) rv.getAdapter();
        AppTestSupport.await("the first page", () -> adapter.getData().size() >= 10);
        // Each round scrolls to the last row and lays the list out, so the list reaches its end
        // until the second page has arrived.
        AppTestSupport.await("the next page", () -> {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            AppTestSupport.layout(main);
            return adapter.getData().size() > 10 && (question + "11")
                    .equals(adapter.getData().get(10).getAskingName());
        });
        // Scrolls back to the top and lays out again so that row 0 has a bound view holder to
        // read.
        rv.scrollToPosition(0);
        AppTestSupport.layout(main);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull("the newest question on top", AppTestSupport.withText(first, question + "1"));

        first.findViewById(R.id.cl_mv).performClick();
        Intent thread = AppTestSupport.nextStarted(main, "the thread");
        assertEquals("com.solrotra.solrotra.QNADetailsActivity", AppTestSupport.target(thread));
        assertEquals(id, thread.getStringExtra("question_id"));
    }
}
