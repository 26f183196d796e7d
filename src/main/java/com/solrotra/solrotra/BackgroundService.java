/*
 * Handles each start by registering a receiver for the INSERT action, arming a wake-up alarm that
 * broadcasts to NotificationReceiver five seconds later, and querying Parse for the most recently
 * updated Notifications record. When that record's notify date string equals today's date, it
 * posts a notification with the record's title and content. On Android O and later it posts
 * through channel "id" and opens SplashActivity; before O it posts through NotificationCompat with
 * a VIEW intent. onDestroy unregisters the receiver.
 */
package com.solrotra.solrotra;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.solrotra.solrotra.dev2.module_mvc.splash.SplashActivity;

public class BackgroundService extends IntentService {
    /**
     * Held as a field so onDestroy can unregister the same instance that onHandleIntent
     * registered.
     */
    private final NotificationReceiver receiver = new NotificationReceiver();

    public BackgroundService() {
        super("backgroundService");
    }

    @Override
    protected void onHandleIntent(@androidx.annotation.Nullable Intent intent) {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("android.intent.action.INSERT");
        registerReceiver(receiver, iFilter);
        Intent mIntent = new Intent(getApplicationContext(), NotificationReceiver.class);
        // Every call uses the same request code and target, so FLAG_UPDATE_CURRENT reuses one
        // PendingIntent and set() replaces any earlier alarm for it instead of stacking alarms.
        PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManger = (AlarmManager)getSystemService(ALARM_SERVICE);
        // Wall-clock time that wakes the device, 5000 ms after now.
        alarmManger.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+5000,pIntent);

        ParseQuery<Notifications> query = Notifications.getQuery();
        // Sorted newest first by updatedAt and limited to one, so only the latest record is ever
        // considered.
        query.orderByDescending("updatedAt");
        query.setLimit(1);
        query.findInBackground(new FindCallback<Notifications>() {
            @Override
            public void done(List<Notifications> objects, ParseException e) {
                // an empty result means there is nothing to show
                if (e == null && !objects.isEmpty()) {
                    Notifications n = objects.get(0);
                    String name = n.getTitle() ;
                    String description = n.getContent();
                    String notify_date = n.getNotifyDate();

                    Date date = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    // Zero-padded day/month/four-digit year, so the 5th of March starts "05/03/";
                    // the match is exact, so a stored date like "5/3/..." never fires.
                    String today = formatter.format(date);

                    if(notify_date.equals(today)){

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            // The builder below names the same channel id, which must match for
                            // the notification to show.
                            NotificationChannel mChannel = new NotificationChannel("id", "name", NotificationManager.IMPORTANCE_DEFAULT);
                            mChannel.enableLights(true);
                            mChannel.enableVibration(true);
                            mChannel.setLightColor(Color.GREEN);
                            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);


                            NotificationManager mNotificationManager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            mNotificationManager.createNotificationChannel(mChannel);
                            Notification.Builder builder = new Notification.Builder(BackgroundService.this ,"id")
                                    .setContentTitle(name)
                                    .setContentText(description)
                                    .setSmallIcon(R.mipmap.smalllogo)
                                    .setAutoCancel(true);

                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            PendingIntent pi = PendingIntent.getActivity(BackgroundService.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.setContentIntent(pi);

                        // Fixed id 101, so each new post replaces the previous one rather than
                        // adding another.
                        mNotificationManager.notify(101, builder.build());
                    }
                    else {
                        // This builder takes no channel id, as this branch runs only before O.
                        androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(BackgroundService.this);
                        Intent notification_intent = new Intent(android.content.Intent.ACTION_VIEW);
                        PendingIntent pending_intent = PendingIntent.getActivity(BackgroundService.this, 0, notification_intent, 0);
                        mBuilder.setContentIntent(pending_intent);
                        mBuilder.setSmallIcon(R.mipmap.smalllogo);
                        mBuilder.setContentTitle(name);
                        mBuilder.setContentText(description);
                        // before O the lock-screen visibility is set per notification, as the channel sets it above
                        mBuilder.setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC);
                        NotificationManager mNotificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Uses id 1 on this branch, so replacement works the same way as with 101
                        // above.
                        mNotificationManager.notify(1, mBuilder.build());
                    }
                    }

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
