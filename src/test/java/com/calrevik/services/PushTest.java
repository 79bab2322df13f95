/*
 * Feeds the app push payloads that the backend builds for a booked trip, and checks what the app
 * makes of them. Each test signs a rider in against a fresh backend, books a taxi, asks the server
 * for the driver-side message for a given trip state, and hands it to Rider.push. The app's answer
 * is read from Robolectric's record of sent broadcasts and posted notifications. The latest
 * broadcast carries the state's action and trip data, and the notification's tap intent leads back
 * into the app.
 */
package com.calrevik.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Host;
import com.calrevik.tools.Session;
import com.calrevik.tools.Trips;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aTripStatePushReachesTheAppAsItsBroadcastAndANotificationThatOpensTheApp() throws Exception {
        BackendServer server = Host.start();
        DataManager dm = Session.signIn(server, "+959790000051");
        long id = Trips.book(dm, "taxi", 0);
        // The payload for this order in the accepted state; its message and driver_fcm entries are
        // compared against what the app passes on.
        Map<String, String> push = server.driver(id, "accepted");
        Application app = RuntimeEnvironment.getApplication();

        Rider.push(push);
        // Broadcasts pile up over the test, so the last one is the app's answer to this push.
        Intent accepted = lastBroadcast();
        assertEquals(AppConstants.ACCEPT_JOURNEY_BROADCAST_ACTION, accepted.getAction());
        assertEquals(String.valueOf(id), accepted.getStringExtra("ORDER_ID"));
        assertEquals(push.get("driver_fcm"), accepted.getStringExtra("driver_fcm_token"));

        // Only one push was sent, so the first notification is the one it posted.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Driver found", shadowOf(shown).getContentTitle().toString());
        assertEquals(push.get("message"), shadowOf(shown).getContentText().toString());
        // The PendingIntent's saved intent shows what a tap would start without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("accepted", tap.getStringExtra("messageStatus"));
    }

    @Test
    public void eachTripStateHasItsOwnBroadcast() throws Exception {
        BackendServer server = Host.start();
        DataManager dm = Session.signIn(server, "+959790000052");
        long id = Trips.book(dm, "taxi", 0);
        List<String> actions = new ArrayList<>();
        // Each state must give its own action, in this order; after cancel, which maps to
        // republish, the same order can be accepted again.
        for (String status : new String[]{"accepted", "approaching", "cancel", "accepted", "arrived", "started", "finished", "payment_complete"}) {
            Rider.push(server.driver(id, status));
            actions.add(lastBroadcast().getAction());
        }
        // driver_elapse is sent for a newly booked trip rather than for the finished one.
        Rider.push(server.driver(Trips.book(dm, "taxi", 0), "driver_elapse"));
        actions.add(lastBroadcast().getAction());
        assertEquals(List.of(AppConstants.ACCEPT_JOURNEY_BROADCAST_ACTION, AppConstants.DRIVER_APPROACHING_ACTION,
                AppConstants.REPUBLISH_JOURNEY_BROADCAST_ACTION, AppConstants.ACCEPT_JOURNEY_BROADCAST_ACTION,
                AppConstants.ARRIVED_JOURNEY_BROADCAST_ACTION, AppConstants.START_JOURNEY_BROADCAST_ACTION,
                AppConstants.END_JOURNEY_BROADCAST_ACTION, AppConstants.PAYMENT_BROADCAST_ACTION,
                AppConstants.ELAPSE_JOURNEY_BROADCAST_ACTION), actions);
    }

    @Test
    public void aTappedTripNotificationOpensTheTrip() throws Exception {
        Activity trip = Rider.trip("+959790000053");
        Rider.push(Rider.server.driver(Long.parseLong(Rider.booked().getId()), "arrived"));
        // Sending the tap intent starts the main screen, which opens the trip screen in turn,
        // hence two Rider.next steps.
        shadowOf((NotificationManager) trip.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent.send();
        Activity opened = Rider.next(Rider.next(trip));
        assertEquals(TripInProgressActivity.class, opened.getClass());
        // Waits until the trip screen shows the driver-arrived text.
        Rider.waitFor(opened, opened.getString(R.string.trip_driver_arrived));
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws when nothing was broadcast; callers expect every push to produce one.
        return sent.get(sent.size() - 1);
    }
}
