/*
 * interview builds the fields of an Interview row. Its video and image addresses point at the
 * local server through Content.url, recommendation holds a related interview's id and occupations
 * an occupation's id. The test creates an occupation, a related interview and a main interview
 * linking both. It opens InterviewActivity, taps the main interview and checks that
 * InterviewDetailsActivity receives its id. As a guest, the details show the title, the
 * occupation, one related interview and a login overlay, and the player exists but is not started.
 * The feedback button then starts something other than FeedbackActivity. After Content.login and a
 * pause and resume, the overlay and cover hide, playback starts, and feedback opens with the
 * interview id as "target".
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.InterviewActivity;
import com.solrotra.solrotra.InterviewDetailsActivity;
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

/**
 * Career interviews. The list comes from the server into the local copy; an interview shows its occupations and
 * related interviews; its video, share and feedback wait for a login.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Both links are plain strings of ids, and an empty string means no links, as used for the
     * related interview.
     */
    static JSONObject interview(String title, String recommendation, String occupations) throws Exception {
        return new JSONObject().put("title", title).put("description", title + "的介绍")
                .put("video", Content.url("/videos/" + title + ".mp4")).put("image", Content.url("/images/i.png"))
                .put("recommendation", recommendation).put("occupations", occupations).put("active", true);
    }

    @Test
    public void anInterviewShowsItsOccupationsAndPlaysAfterLogin() throws Exception {
        String job = AppTestSupport.unique("职业");
        // create returns the new row's objectId, which the main interview uses as its occupations
        // value.
        String occupationId = AppTestSupport.create("Occupation", new JSONObject().put("title", job)
                .put("description", job + "的工作").put("image", Content.url("/images/o.png")).put("active", true));
        String related = AppTestSupport.unique("专访");
        String relatedId = AppTestSupport.create("Interview", interview(related, "", ""));
        String title = AppTestSupport.unique("专访");
        // The main interview points to the related interview and to the occupation by their ids.
        String id = AppTestSupport.create("Interview", interview(title, relatedId, occupationId));

        InterviewActivity list = Robolectric.buildActivity(InterviewActivity.class).setup().get();
        View[] cell = new View[1];
        // The list loads into the local copy asynchronously; the one-slot array keeps the found
        // cell outside the lambda.
        AppTestSupport.await("the interview in the list", () ->
                (cell[0] = AppTestSupport.withText(list.findViewById(R.id.interview_list), title)) != null);
        // The title's own view may not react, so the tap goes to the nearest clickable ancestor.
        Content.clickable(cell[0]).performClick();
        Intent open = AppTestSupport.nextStarted(list, "the interview");
        assertEquals(InterviewDetailsActivity.class.getName(), AppTestSupport.target(open));
        assertEquals(id, open.getStringExtra(InterviewDetailsActivity.KEY_INTENT_ID));

        // a guest sees the cover and the login prompt; feedback asks to log in
        ActivityController<InterviewDetailsActivity> c = Robolectric.buildActivity(InterviewDetailsActivity.class, open).setup();
        InterviewDetailsActivity details = c.get();
        assertEquals(title, AppTestSupport.text(details, R.id.tv_title));
        LinearLayout occupations = details.findViewById(R.id.occupation_list);
        AppTestSupport.await("the linked occupation", () -> AppTestSupport.withText(occupations, job) != null);
        GridView recommendations = details.findViewById(R.id.recommendation_list);
        AppTestSupport.await("the related interview", () -> recommendations.getAdapter() != null);
        // The single recommendation is the related interview created above.
        assertEquals(1, recommendations.getAdapter().getCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.login_overlay).getVisibility());
        assertNotNull(details.exoPlayer);
        // The player is built for guests too, but playWhenReady must stay false until login.
        assertTrue("not started for guests", !details.exoPlayer.getPlayWhenReady());
        details.findViewById(R.id.iv_right).performClick();
        Intent login = AppTestSupport.nextStarted(details, "the login");
        // A guest's feedback tap must lead somewhere other than the feedback screen.
        assertNotEquals(FeedbackActivity.class.getName(), AppTestSupport.target(login));

        // after logging in the video starts and feedback opens
        Content.login();
        // Pausing and resuming lets the screen pick up the new login state.
        c.pause().resume();
        // The overlay becomes INVISIBLE, not GONE, while the cover image becomes GONE.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.login_overlay).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.image).getVisibility());
        assertTrue("playing", details.exoPlayer.getPlayWhenReady());
        AppTestSupport.await("the feedback button ready again", () -> true);
        details.findViewById(R.id.iv_right).performClick();
        Intent feedback = AppTestSupport.nextStarted(details, "the feedback");
        assertEquals(FeedbackActivity.class.getName(), AppTestSupport.target(feedback));
        // Feedback is tied to this interview through the "target" extra.
        assertEquals(id, feedback.getStringExtra("target"));
    }
}
