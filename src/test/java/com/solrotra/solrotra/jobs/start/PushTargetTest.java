/*
 * Checks that a tapped push notification's type and target, passed in its JSON extras to
 * JPushReceiver, decide which screen the main screen starts when it next opens. tapped sends one
 * notification to the receiver, builds the main screen and returns the intent it starts. opens
 * also checks that screen's class and, when a key is given, that the target is passed under that
 * key. A main screen built after all types starts nothing, so each notification is acted on only
 * once.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solrotra.solrotra.InterviewDetailsActivity;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.MyQNAActivity;
import com.solrotra.solrotra.QNADetailsActivity;
import com.solrotra.solrotra.dev1.push.JPushReceiver;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;

/** A tapped push notification's type and target (kept by JPushReceiver) open its screen when the main screen starts. */
@RunWith(RobolectricTestRunner.class)
public class PushTargetTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    /** Taps a notification with the given extras, then opens the main screen; returns what it starts. */
    private static Intent tapped(String type, String target) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        // The extras are a JSON string with type and target; types that need no id are sent an
        // empty target.
        message.notificationExtras = new JSONObject().put("type", type).put("target", target).toString();
        // The receiver is called directly, with the application as the context.
        new JPushReceiver().onNotifyMessageOpened(app, message);
        Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity also removes the intent from the queue, so each call to tapped
        // sees only its own start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(type + " opens a screen", started);
        return started;
    }

    private static void opens(String type, String target, Class<?> screen, String key) throws Exception {
        Intent started = tapped(type, target);
        // The type is the assertion message, so a failure names the notification type.
        assertEquals(type, screen.getName(), started.getComponent().getClassName());
        if (key != null) {
            assertEquals(type, target, started.getStringExtra(key));
        }
    }

    @Test
    public void eachTypeOpensItsScreenOnce() throws Exception {
        opens("occupation", "occ1", OccupationActivity.class, OccupationActivity.KEY_BUNDLE_OCCUPATION_ID);
        opens("interview", "int1", InterviewDetailsActivity.class, InterviewDetailsActivity.KEY_INTENT_ID);
        opens("membership", "", MemberActivity.class, null);
        opens("news", "", LibraryActivity.class, null);
        // A Q&A notification passes its id under the plain key question_id.
        opens("qna", "q1", QNADetailsActivity.class, "question_id");
        opens("myqna", "", MyQNAActivity.class, null);
        // An h5 type opens its target as a view intent, with the link as data, instead of an app
        // screen.
        Intent page = tapped("h5", "https://www.app.example/page");
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.app.example/page", page.getDataString());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh main screen after every type must start nothing, so a used target is not acted
        // on again.
        assertNull("acted on once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void h5WithoutLinkStillOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, Robolectric throws when a started intent has no matching
        // activity; the test passes as long as building the main screen for an h5 notification
        // with an empty link throws nothing.
        shadowOf(app).checkActivities(true); // no app takes the link
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = new JSONObject().put("type", "h5").put("target", "").toString();
        new JPushReceiver().onNotifyMessageOpened(app, message);
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
