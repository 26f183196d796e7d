/*
 * Drives BackgroundService with a Notifications row dated today in dd/MM/yyyy form. The first test
 * expects the service to post a notification with that title and content under id 101 and to
 * schedule an alarm. It also expects NotificationReceiver to start the service again. The second
 * test destroys the service after its run and expects no registered receiver left with an
 * ACTION_INSERT filter.
 */
package com.solrotra.solrotra.jobs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solrotra.solrotra.BackgroundService;
import com.solrotra.solrotra.NotificationReceiver;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Daily notification: BackgroundService shows today's notification from the server and sets the alarm that runs it again. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    @Before
    public void setUp() {
        Legacy.boot();
    }

    @After
    public void tearDown() {
        Legacy.end();
    }

    @Test
    public void todaysNotificationIsShownAndTheAlarmRunsTheServiceAgain() throws Exception {
        String title = AppTestSupport.unique("通知");
        // The date is written as today in dd/MM/yyyy, and the test relies on the service showing a
        // row dated today in that form.
        AppTestSupport.parse("POST", "/classes/Notifications", new JSONObject().put("title", title)
                .put("content", "今天的内容").put("notifyDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
        Application app = RuntimeEnvironment.getApplication();
        // Calling create and then startCommand with flags 0 and start id 1 runs the service as if
        // it had been started once.
        Robolectric.buildService(BackgroundService.class, new Intent(app, BackgroundService.class)).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is awaited, since it appears only after the service has fetched the
        // row.
        AppTestSupport.await("the notification", () -> shadowOf(nm).getNotification(101) != null);
        Notification shown = shadowOf(nm).getNotification(101);
        assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今天的内容", shown.extras.getString(Notification.EXTRA_TEXT));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Only the fact that some alarm is scheduled is checked, not its time.
        assertNotNull("the next run is set", shadowOf(alarms).getNextScheduledAlarm());
        // The receiver is called directly with an empty intent, and it must still start
        // BackgroundService.
        new NotificationReceiver().onReceive(app, new Intent());
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theServiceLeavesNoReceiverRegisteredWhenItEnds() throws Exception {
        AppTestSupport.parse("POST", "/classes/Notifications", new JSONObject().put("title", AppTestSupport.unique("通知"))
                .put("content", "今天的内容").put("notifyDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BackgroundService> service =
                Robolectric.buildService(BackgroundService.class, new Intent(app, BackgroundService.class)).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waiting for the notification makes sure the service has finished its run before it is
        // destroyed.
        AppTestSupport.await("the run", () -> shadowOf(nm).getNotification(101) != null);

        service.destroy();
        // Receivers are matched by ACTION_INSERT in their filter, and none may remain after
        // destroy.
        assertFalse("the receiver it registered is released", shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_INSERT)));
    }
}
