/*
 * Receives HMS Push events and follows the same flow as the Firebase service. Tokens are stored
 * under "fcm_registration_token" and broadcast inside the app package. Each message's data arrives
 * as a JSON string, which Gson parses into HmsNotiFormatObj; a missing pushbody or data stops
 * handling. There is no admin branch and no action check, so every parsed message except
 * ferry_approaching gets the generic notification before showNotification maps its status to a
 * broadcast or the ferry alert. When the service starts with no stored token, a token is requested
 * on a background thread.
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
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.calrevik.R;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.services.HmsNotiFormat.HmsNotiFormatObj;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.utils.AppConstants;

public class OwayHMSPushService extends HmsMessageService {

    private static final String TAG = "OwayHMSPushService";
    /**
     * Notification channel ID.
     */
    private static final String CHANNEL_ID = "channel_01";



    /**
     * Reassigned to the system default notification sound each time a generic notification is
     * built.
     */
    Uri defaultSoundUri;

    /**
     * Read by setupChannels, which registers the channel only when this is non-null;
     * onMessageReceived assigns it first.
     */
    private NotificationManager notificationManager;

    /**
     * The same fixed id is used for every generic notification, so each one replaces the last.
     */
    int notificationId;

    private AppPreferencesHelper sessionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only an empty stored token triggers a fetch, so a token already saved by getHMSToken or
        // onNewToken is reused on later starts.
        sessionManager  = new AppPreferencesHelper(this);
        String token = sessionManager.getSessionValue("fcm_registration_token");
        if(TextUtils.isEmpty(token)){
            getHMSToken(this);
        }
    }

    /**
     * Same steps as the Firebase service's onNewToken, so receivers of TOKEN_UPDATE and readers of
     * the stored key handle both push providers alike.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sessionManager.setSessionKeyValue("fcm_registration_token",s);
        Log.d(TAG, "sendRegistrationToServer");
        //fire update token on broadcast here
        Intent tokenUpdateBroadcast = new Intent(AppConstants.TOKEN_UPDATE);
        tokenUpdateBroadcast.putExtra(AppConstants.Token,s);
        tokenUpdateBroadcast.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(tokenUpdateBroadcast);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "onMessageReceived: "+remoteMessage.getDataOfMap().toString());
        Log.d(TAG, "onMessageReceived: "+remoteMessage.getData().toString());

        // getData holds the raw JSON payload as a string; a null payload ends handling before
        // parsing.
        if (remoteMessage.getData() == null){
            return;
        }

        Gson gsonData = new  Gson();
        // Calling toString on the string payload returns it unchanged; malformed JSON makes Gson
        // throw JsonSyntaxException, which is not caught here.
        HmsNotiFormatObj formatObj = gsonData.fromJson(remoteMessage.getData().toString(), HmsNotiFormatObj.class);
        // An empty payload parses to null, and JSON without pushbody or pushbody.data also stops
        // here, before any notification is built.
        if (formatObj == null || formatObj.pushbody == null || formatObj.pushbody.data == null) {
            return;
        }

        Log.d(TAG, "onMessageReceived: "+formatObj.getMessage()+"status=="+formatObj.getStatus());

        // The status is read straight from pushbody.data here, while showNotification reads it
        // through the object's getter.
        if (!"ferry_approaching".equalsIgnoreCase(formatObj.pushbody.data.status)) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationId = -788275156;

            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Log.d(TAG, "default sound uri==" + defaultSoundUri);

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // Both extras carry the status, because this payload has no separate action field read
            // here.
            intent.putExtra("messageStatus", formatObj.pushbody.data.status);
            intent.putExtra("notiAction", formatObj.pushbody.data.status);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels();
            }
            // Request code 0 with FLAG_UPDATE_CURRENT overwrites the extras of one shared
            // PendingIntent, so older generic notifications open with the newest status.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(formatObj.getTitle())
                    .setContentText(formatObj.getMessage())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        // Called for every parsed message, including ferry_approaching, whose alert is built
        // there.
        showNotification(formatObj);
    }

    //  Setup for the notification version 8
    private void setupChannels() {
        // Registers the same channel id as the Firebase service, so both services post generic
        // notifications to one channel.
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
        adminChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        adminChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Same status-to-broadcast mapping as the Firebase service, with fields read through
     * HmsNotiFormatObj getters; null or empty status does nothing.
     */
    private void showNotification(HmsNotiFormatObj message) {
        String status = message.getStatus();
        String driverFcm = message.getDriver_fcm();

        if (!(status == null || status.equalsIgnoreCase(""))) {
            switch (status) {
                case "accepted":
                    Log.d(TAG, "showNotification: accepted");
                    Intent broadCastIntent = new Intent(AppConstants.ACCEPT_JOURNEY_BROADCAST_ACTION);
                    broadCastIntent.putExtra("ORDER_ID",message.getOrder_id());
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
                    Uri notificationTone = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.loading_sound);
                    String CHANNEL_ID = "1000";
                    Log.d(TAG, "showNotification: ferry_approaching");

                    Intent ferryIntent = new Intent(getApplicationContext(), MainActivity.class);
                    ferryIntent.putExtra("cab_type", "office_ferry");
                    ferryIntent.putExtra("CustomerLocation", message.getCustomer_location());
                    // FLAG_CANCEL_CURRENT replaces any pending request-code-8 intent, so a tap
                    // carries the latest customer location.
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 8, ferryIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentText(message.getMessage())
                            .setContentTitle(message.getTitle())
                            .setContentIntent(pendingIntent)
                            .setSound(notificationTone, AudioManager.STREAM_NOTIFICATION)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setAutoCancel(false);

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
                        notificationChannel.setSound(notificationTone, audioAttributes);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Tag plus id 8 identify the ferry alert, so a newer one replaces it rather
                    // than adding a second entry.
                    notificationManager.notify("FERRY_DRIVER_APPROACH", 8, builder.build());


                    break;
                }
            }
        }
    }

    //////////////////|FETCH HMS TOKEN
    private void getHMSToken(Context context) {
        // HmsInstanceId.getToken blocks, so it runs on a new thread, and the token is written to
        // preferences from that thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    Log.i(TAG, "get token finished");
                    // An empty result is not stored, so the next onCreate still sees no token and
                    // fetches again.
                    if(!TextUtils.isEmpty(token)) {
                        sessionManager.setSessionKeyValue("fcm_registration_token",token);
                        Log.d("Login", "getInstanceId");
                    }
                } catch (ApiException e) {
                    // Failure is only logged; the stored token stays empty and the next service
                    // start retries the fetch.
                    Log.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }
}
