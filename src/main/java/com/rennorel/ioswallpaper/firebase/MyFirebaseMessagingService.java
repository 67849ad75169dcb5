/*
 * Turns an incoming push message into a system notification. On first access it caches two values
 * on the message: a parsed value read through `notification`, and a map of string data entries.
 * Title and text come from two fields of `notification`, and tapping opens MainActivity. A
 * non-empty "picture" data entry is downloaded on the calling thread and shown in big-picture
 * style. On Android O and later the channel is registered before posting, and every message is
 * posted under the same id.
 */
package com.rennorel.ioswallpaper.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.rennorel.ioswallpaper.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.wallpaper.ronaldo.R;

import d.e.d.b0.i0;
import d.e.d.b0.k0;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void g(k0 remoteMessage) {
        // Parse the notification payload on first access.
        if (remoteMessage.m == null && i0.l(remoteMessage.k)) {
            remoteMessage.m = new k0.b_2(new i0(remoteMessage.k), null);
        }
        k0.b_2 notification = remoteMessage.m;
        // A data-only message has no notification part to post.
        if (notification == null) return;
        // Collect the data payload on first access, skipping reserved keys.
        if (remoteMessage.l == null) {
            Bundle extras = remoteMessage.k;
            ArrayMap<String, String> dataMap = new ArrayMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Entries whose value is not a String are dropped; a String under "picture" is
                // kept, while keys such as "gcm.x" or "from" are excluded by name.
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            remoteMessage.l = dataMap;
        }
        Map<String, String> data = remoteMessage.l;

        Intent intent = new Intent(this, MainActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT updates any existing matching PendingIntent
        // rather than creating another one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Must match the channel id registered below; on O and later a notification posted to an
        // unregistered channel is not shown.
        String NOTIFICATION_CHANNEL_ID = "com.wallpaper.ronaldoFCM_ID";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        mBuilder.setContentTitle(notification.a);
        mBuilder.setContentText(notification.b);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setColor(getResources().getColor(R.color.clrPrimary));
        // LED on for 1000 ms and off for 300 ms; on O and later the channel's light settings apply
        // instead.
        mBuilder.setLights(Color.RED, 1000, 300);

        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setSmallIcon(R.drawable.ic_notification_icons);

        try {
            // Reads the data map built above; a missing or empty "picture" entry keeps the plain
            // notification style.
            String picture_url = data.get("picture");
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap bigPicture;
                // The download blocks this thread until done; decodeStream returns null when the
                // bytes cannot be decoded as an image.
                try (InputStream in = url.openConnection().getInputStream()) {
                    bigPicture = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bigPicture);
                bigPictureStyle.setSummaryText(notification.b);
                mBuilder.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.wallpaper.ronaldoFCM_ID";
            // Creating a channel that already exists only updates its name and description;
            // importance, lights and vibration keep the values from the first creation.
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "com.wallpaper.ronaldoFCM",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("com.wallpaper.ronaldoFirebase Cloud Messaging");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.YELLOW);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0, so each message replaces the notification still shown from the previous one.
        notificationManager.notify(0, mBuilder.build());
    }
}
