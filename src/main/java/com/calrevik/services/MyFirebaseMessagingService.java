/*
 * Receives Firebase Cloud Messaging events for the app. New registration tokens are saved in
 * preferences under "fcm_registration_token" and rebroadcast inside the app package. Incoming
 * messages are routed by their data fields. A message whose "action" contains the admin marker, or
 * a data-less message whose notification body contains it, becomes a plain notification through
 * sendNotification. Any other message with an action gets a generic tap-to-open notification
 * unless its status is ferry_approaching, and then showNotification turns its status into an
 * in-package broadcast or a dedicated ferry alert.
 */
package com.calrevik.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calrevik.R;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.utils.AppConstants;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Notification channel ID.
     */
    private static final String CHANNEL_ID = "channel_01";

    /**
     * Reassigned to the system default notification sound each time a generic notification is
     * built; sendNotification uses its own local copy instead.
     */
    Uri defaultSoundUri;

    /**
     * Shared with setupChannels, which registers the channel only when this is non-null, so both
     * notification paths assign it just before calling setupChannels.
     */
    private NotificationManager notificationManager;

    /**
     * Set to the same fixed value before every generic notification, so a new one replaces the
     * previous one in the shade instead of stacking.
     */
    int notificationId;

    /**
     * Preference store for the registration token and the unread count; it is created in onCreate,
     * which the platform runs before any message or token callback reaches this service.
     */
    private AppPreferencesHelper sessionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager  = new AppPreferencesHelper(this);
    }

    /**
     * Called when the registration token changes; the token is persisted before the broadcast so
     * that later readers of "fcm_registration_token" see it even when no receiver is currently
     * registered.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sessionManager.setSessionKeyValue("fcm_registration_token",s);
        Log.d(TAG, "sendRegistrationToServer");
        //fire update token on broadcast here
        Intent tokenUpdateBroadcast = new Intent(AppConstants.TOKEN_UPDATE);
        tokenUpdateBroadcast.putExtra(AppConstants.Token,s);
        // Setting the package makes the broadcast explicit to this app, so only this app's
        // receivers get the new token.
        tokenUpdateBroadcast.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(tokenUpdateBroadcast);
    }

    /**
     * The three checks below run one after another, not as else-branches; the first and third test
     * the same action field with opposite conditions, so a data message hits at most one of them,
     * while the second applies only when the data map is empty.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Log.d(TAG, "onMessageReceived: "+remoteMessage.getNotification());
        // contains, not equals: any action string that includes the admin marker, for example one
        // with extra text around it, takes this branch.
        if(remoteMessage.getData().get("action")!=null&&remoteMessage.getData().get("action").contains(AppConstants.ADMIN_SEND_NOTI_ACTION)){
            Log.d(TAG, "onMessageReceived: "+remoteMessage.getData().toString());
            // Admin data pushes use the short_message field as the body rather than message; a
            // missing field leaves the notification without text.
            sendNotification(remoteMessage.getData().get("short_message"),remoteMessage.getData().get("title"));
        }

        // Handles pushes with a notification body and an empty data map; the body itself must
        // contain the admin marker.
        if(remoteMessage.getData().isEmpty()&&
                remoteMessage.getNotification()!=null&&
                remoteMessage.getNotification().getBody().contains(AppConstants.ADMIN_SEND_NOTI_ACTION)){
            Log.d(TAG, "Message Notification Body: " +remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody(),remoteMessage.getNotification().getTitle());
        }

        // Every message with an action that is not the admin one reaches this block, and it reads
        // "status" from the data map directly.
        if (remoteMessage.getData().get("action")!=null&&!remoteMessage.getData().get("action").contains(AppConstants.ADMIN_SEND_NOTI_ACTION)){
            // A missing status makes equalsIgnoreCase return false, so such a message still gets
            // the generic notification; only ferry_approaching, in any letter case, skips it
            // because showNotification posts its own alert.
            if (!"ferry_approaching".equalsIgnoreCase(remoteMessage.getData().get("status"))) {
                        // Assigned before setupChannels so the channel can be registered on
                        // Android 8 and above before the notification is posted.
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationId = -788275156;

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Log.d(TAG, "default sound uri==" + defaultSoundUri);

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // Both status and action travel to MainActivity for use when the notification is
            // tapped; either may be null.
            intent.putExtra("messageStatus",remoteMessage.getData().get("status"));
            intent.putExtra("notiAction", remoteMessage.getData().get("action"));
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and hands it this intent
                // instead of stacking a second instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels();
            }
            // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent slot and overwrites
            // its extras, so tapping an older generic notification opens MainActivity with the
            // newest status and action.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(remoteMessage.getData().get("message"))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);
            // This local lookup shadows the field; the field assigned above is what setupChannels
            // used.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
                    }
            // Runs for every non-admin action message, including ferry_approaching, after any
            // generic notification has been posted.
            showNotification(remoteMessage);
        }
    }

    /**
     * Posts admin notifications under id 0, so each new admin message replaces the previous one;
     * the badge count comes from the stored unread_count value.
     */
    private void sendNotification(String messageBody, String title) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent carries no extras, so MainActivity opens in its default state; FLAG_ONE_SHOT
        // lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // This resource holds the same id as CHANNEL_ID, the channel setupChannels creates.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setNumber(sessionManager.getSessionIntegerValue("unread_count"))
                .setContentIntent(pendingIntent);

        // Assigned before setupChannels for the same reason as in onMessageReceived: without it
        // the channel would not be registered.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    //  Setup for the notification version 8
    private void setupChannels() {
        // The shared channel is constructed as low importance but raised to high before
        // registration, so it is registered as high importance. Android keeps an existing
        // channel's sound, lights and vibration, so edits to them here reach only devices where
        // the channel does not exist yet.
        CharSequence adminChannelName = getString(R.string.app_name);
        String adminChannelDescription = getString(R.string.channel_description);

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_LOW);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        // Alternating off and on durations in milliseconds, starting with a 100 ms wait; the nine
        // entries add up to 2800 ms.
        adminChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        adminChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        // Guards against a manager that has not been looked up; both callers in this class assign
        // it first.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Maps a status to one in-package broadcast, except ferry_approaching, which posts its own
     * high-priority notification; null, empty or unlisted statuses do nothing.
     */
    private void showNotification(RemoteMessage message) {
        String status = message.getData().get("status");
        String driverFcm = message.getData().get("driver_fcm");

        if (!(status == null || status.equalsIgnoreCase(""))) {
            // The string switch compares case-sensitively, so only these exact lowercase values
            // match a case.
            switch (status) {
                case "accepted":
                    Log.d(TAG, "showNotification: accepted");
                    Intent broadCastIntent = new Intent(AppConstants.ACCEPT_JOURNEY_BROADCAST_ACTION);
                    // Only the accepted case forwards payload fields: order_id, the status itself
                    // and the token from driver_fcm, each possibly null.
                    broadCastIntent.putExtra("ORDER_ID",message.getData().get("order_id"));
                    broadCastIntent.putExtra("ORDER_STATUS",status);
                    broadCastIntent.putExtra("driver_fcm_token",driverFcm);
                    broadCastIntent.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(broadCastIntent);
                    break;
                case "driver_elapse":
                    Log.d(TAG, "showNotification: driver_elapse");
                    Intent elapseJourneyBroadcast = new Intent(AppConstants.ELAPSE_JOURNEY_BROADCAST_ACTION);
                    elapseJourneyBroadcast.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(elapseJourneyBroadcast);
                    break;
                case "arrived":
                    Log.d(TAG, "showNotification: arrived");
                    Intent arrivedBroadcast = new Intent(AppConstants.ARRIVED_JOURNEY_BROADCAST_ACTION);
                    arrivedBroadcast.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(arrivedBroadcast);
                    break;
                case "started":
                    Log.d(TAG, "showNotification: started");
                    Intent startBroadcast = new Intent(AppConstants.START_JOURNEY_BROADCAST_ACTION);
                    startBroadcast.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(startBroadcast);
                    break;
                // A cancel status is announced under the republish action; receivers listen for
                // that action, not for a cancel action.
                case "cancel":
                    Log.d(TAG, "showNotification: cancel");
                    Intent reBroadcast = new Intent(AppConstants.REPUBLISH_JOURNEY_BROADCAST_ACTION);
                    reBroadcast.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(reBroadcast);
                    break;
                case "finished":
                    Log.d(TAG, "showNotification: finished");
                    Intent endBroadcast = new Intent(AppConstants.END_JOURNEY_BROADCAST_ACTION);
                    endBroadcast.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(endBroadcast);
                    break;
                case "payment_complete":
                    Log.d(TAG, "showNotification: payment_complete");
                    Intent paymentBroadcast = new Intent(AppConstants.PAYMENT_BROADCAST_ACTION);
                    paymentBroadcast.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(paymentBroadcast);
                    break;
                case "approaching":
                    Log.d(TAG, "showNotification: approaching");
                    Intent approachinBroadcast = new Intent(AppConstants.DRIVER_APPROACHING_ACTION);
                    approachinBroadcast.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(approachinBroadcast);
                    break;
                case "ferry_approaching": {

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Points at the bundled raw sound by its resource id inside this app's
                    // package.
                    Uri notificationTone = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.loading_sound);
                    // This local CHANNEL_ID shadows the class constant, so the ferry alert uses
                    // its own channel "1000" with the custom sound.
                    String CHANNEL_ID = "1000";
                    Log.d(TAG, "showNotification: ferry_approaching");

                    Intent ferryIntent = new Intent(getApplicationContext(), MainActivity.class);
                    ferryIntent.putExtra("cab_type", "office_ferry");
                    ferryIntent.putExtra("CustomerLocation", message.getData().get("customer_location"));
                    // FLAG_CANCEL_CURRENT replaces the request-code-8 PendingIntent, so the tap
                    // carries the latest customer location.
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 8, ferryIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentText(message.getData().get("message"))
                            .setContentTitle(message.getData().get("title"))
                            .setContentIntent(pendingIntent)
                            .setSound(notificationTone, AudioManager.STREAM_NOTIFICATION)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setAutoCancel(false);

                    // Stays null below Android 8, where the builder's sound and priority apply
                    // instead of a channel's settings.
                    AudioAttributes audioAttributes = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioAttributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build();

                        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "FERRY_DRIVER_APPROACH", NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setDescription("Brisco Ferry Passenger");
                        // On Android 8 and above the channel's sound and attributes decide what
                        // plays, not the builder's setSound.
                        notificationChannel.setSound(notificationTone, audioAttributes);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Tag plus id 8 identify this alert, so a later ferry_approaching push
                    // replaces it; with auto-cancel off it stays visible after a tap until
                    // dismissed or replaced.
                    notificationManager.notify("FERRY_DRIVER_APPROACH", 8, builder.build());


                    break;
                }
            }
        }
    }

    //////////////////   |FETCH FIREBASE TOKEN

    public void getFCMToken(){


        // The token arrives asynchronously and is stored under the same key onNewToken uses, so it
        // is not yet saved when this method returns.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the stored token is left unchanged and only a log line is
                        // written.
                        if (!task.isSuccessful()) {
                            Log.d("Login", "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        String mToken = task.getResult().getToken();
                        sessionManager.setSessionKeyValue("fcm_registration_token",mToken);
                        Log.d("Login", "getInstanceId");
                    }
                });
    }

}
