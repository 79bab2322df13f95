/*
 * Posts a high-priority alert, when its broadcast arrives, telling the passenger the ferry is
 * about to arrive. On API 26 and up it first registers channel 1000 with a custom sound, lights
 * and a vibration pattern. The notification is built for that same channel id. It is always posted
 * with notification id 100, so each new broadcast replaces the previous alert rather than adding
 * another.
 */
package com.calrevik.ui.ferry;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calrevik.R;

public class AlarmReceiver extends BroadcastReceiver {
    private String CHANNEL_NAME = "FERRY_DRIVER_APPROACH";
    /**
     * Must match the channel id passed to NotificationCompat.Builder below. On API 26+ a mismatch
     * would post to a channel that was never created, and the alert would not appear.
     */
    private String CHANNEL_ID = "1000";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131689532");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();


            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setDescription("Oway Ferry Passenger");
            channel.setSound(soundUri, audioAttributes);



            // Values alternate off and on durations in milliseconds, starting with a delay: wait
            // 100, vibrate 200, wait 300, vibrate 400, and so on.
            channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});

            // Creating a channel whose id already exists keeps its stored sound, vibration and
            // importance. Edits to these settings only take effect under a new id or after the
            // channel is deleted.
            manager.createNotificationChannel(channel);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        }
        Intent notificationIntent = new Intent(context, FerryRouteFragment.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each alarm. Apps targeting API 31+ must declare mutability, which
        // FLAG_IMMUTABLE does.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,100, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Auto-cancel is off, so the alert stays in the shade after it is tapped. Before API 26 no
        // channel exists, and the sound comes from setSound here.
        Notification notification = new NotificationCompat.Builder(context, "1000")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setContentText("Your Ferry is going to arrive in 5 minute.")
                .setContentTitle("Please be ready!!")
                .setSound(soundUri)
                .setAutoCancel(false)
                .build();

        manager.notify(100, notification);

    }
}
