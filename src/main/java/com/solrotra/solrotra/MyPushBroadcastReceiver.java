/*
 * Turns incoming Parse push payloads into system notifications. getNotification reads title,
 * alert, type and targetId from the payload and builds a notification whose tap carries type and
 * targetId as extras. onPushReceive posts that notification, and if posting throws a
 * SecurityException it retries with reduced defaults. A payload with neither an alert nor a title
 * produces no notification.
 */
package com.solrotra.solrotra;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.parse.ManifestInfo;
import com.parse.ParsePushBroadcastReceiver;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class MyPushBroadcastReceiver extends ParsePushBroadcastReceiver {
    private final AtomicInteger notificationCount = new AtomicInteger(0);

    @Override
    public void onPushReceive(Context context, Intent intent) {
        NotificationCompat.Builder notificationBuilder = getNotification(context, intent);
        Notification notification = null;
        if (notificationBuilder != null) {
            notification = notificationBuilder.build();
        }

        // Stops when getNotification returned null, for example for a payload without an alert or
        // a title.
        if (context == null || notification == null) {
            return;
        }

        notificationCount.incrementAndGet();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current time in milliseconds cut to an int, so each post normally gets a
        // new id and does not replace an earlier notification; two posts in the same millisecond
        // share one id.
        int id = (int)System.currentTimeMillis();

        // On a SecurityException, retry with only the default sound and lights
        try {
            notificationManager.notify(id,notification);
        } catch (SecurityException e) {
            // Replaces the builder's DEFAULT_ALL with only sound and lights, which drops the
            // vibration default.
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
            notificationManager.notify(id, notification);
        }
    }

    @Override
    protected NotificationCompat.Builder getNotification(Context context, Intent intent) {
        JSONObject pushData = getPushData(intent);
        if (pushData == null || (!pushData.has("alert") && !pushData.has("title"))) {
            return null;
        }

        // Missing keys fall back: title to the app's display name, alert to a fixed text, and type
        // and targetId to "none".
        String title = pushData.optString("title", ManifestInfo.getDisplayName(context));
        String tickerText = pushData.optString("alert", "Notification received.");
        String type = pushData.optString("type", "none");
        String targetId = pushData.optString("targetId", "none");

        String contentText = tickerText;
        String bigTitle = null;
        // An alert over 38 characters also goes into a BigTextStyle so the expanded notification
        // can show all of it; a 38-character alert gets no big style.
        if (contentText != null && contentText.length() > 38) {
            bigTitle = contentText;
        }
        String tickerWithTitle = String.format(Locale.getDefault(), "%s: %s", title, tickerText);
        Bundle extras = intent.getExtras();
        Random random = new Random();
        // Random request codes keep each push's PendingIntents distinct, so FLAG_UPDATE_CURRENT
        // does not overwrite the extras of an earlier notification that is still shown, unless the
        // codes collide.
        int contentIntentRequestCode = random.nextInt();
        int deleteIntentRequestCode = random.nextInt();

        String packageName = context.getPackageName();
        Intent contentIntent = getContentIntent(extras, packageName);
        contentIntent.putExtra("type", type);
        contentIntent.putExtra("targetId", targetId);

        Intent deleteIntent = getDeleteIntent(extras, packageName);
        PendingIntent pContentIntent = PendingIntent
                .getBroadcast(context, contentIntentRequestCode, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pDeleteIntent = PendingIntent
                .getBroadcast(context, deleteIntentRequestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = null;
        // Channels exist only from Android O; on older versions the channel id stays null, which
        // the compat builder accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = getNotificationChannel(context, intent);
            createNotificationChannel(context, channel);
            channelId = channel.getId();
        }
        NotificationCompat.Builder parseBuilder = new NotificationCompat.Builder(context, channelId);
        parseBuilder
                .setContentTitle(title)
                .setContentText(contentText)
                .setTicker(tickerWithTitle)
                .setSmallIcon(R.mipmap.ic_launcher) // App Icon
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)) // App Icon's big size
                .setContentIntent(pContentIntent)
                .setDeleteIntent(pDeleteIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);

        if (bigTitle != null) {
            parseBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigTitle));
        }

        return parseBuilder;
    }
};
