/*
 * Exercises the notification list opened from the home bell. notifications prepares each test by
 * booking a taxi trip, having the stub driver accept it and cancelling it, which with the server's
 * welcome message leaves the rider two notifications, then opens the list once its adapter is set.
 * It also assigns dm, which the tests then use to ask the server directly for titles and the
 * unread count, so it must run before them.
 */
package com.calrevik.ui.notification.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.NotiCount;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.login.LoginActivity;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Host;
import com.calrevik.tools.Screens;
import com.calrevik.tools.Session;
import com.calrevik.tools.Trips;
import com.calrevik.tools.Views;
import com.calrevik.tools.Wait;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.notification.NotificationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Assigned in notifications; null until a test has called it.
     */
    private DataManager dm;

    @Test
    public void theServersNotificationsAreListedReadAndDeleted() throws Exception {
        NotificationActivity screen = notifications("+959790000011");
        RecyclerView list = screen.findViewById(R.id.notification_rv);

        List<String> shown = Views.texts(screen);
        // Driver found must appear before Welcome in the screen's text order.
        assertTrue(shown.toString(), shown.indexOf("Driver found") >= 0 && shown.indexOf("Driver found") < shown.indexOf("Welcome"));
        assertEquals(2, unread(dm));

        // Opening a notification marks it read on the server, so the count falls from 2 to 1 after
        // the detail screen starts.
        list.findContainingItemView(Views.withText(list, "Welcome")).performClick();
        Screens.next(NotificationDetailActivity.class);
        Wait.until(() -> unread(dm) == 1);

        // The delete button removes every notification once confirmed, leaving the empty state and
        // an unread count of 0.
        screen.findViewById(R.id.ib_delete).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(Views.texts(screen).containsAll(List.of("No notifications yet", "Back to home")));
        assertEquals(0, unread(dm));
    }

    @Test
    public void aSwipeToTheLeftDeletesThatNotificationOnTheServer() throws Exception {
        NotificationActivity screen = notifications("+959790000012");
        RecyclerView list = screen.findViewById(R.id.notification_rv);

        View row = list.findContainingItemView(Views.withText(list, "Driver found"));
        // The swipe starts 10 px inside the right edge at the row's vertical middle; with a width
        // of 1080, say, each of the 10 moves steps 108 px further left, ending at x = 0 before the
        // lift at x = 10.
        float y = row.getY() + row.getHeight() / 2f, x = list.getWidth() - 10;
        // All event times share one uptime base t, 10 ms apart and lifting at t + 120, so they
        // form one continuous gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 10f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0));
        // Only the swiped entry is deleted; the server keeps Welcome.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Welcome"), titles(dm));
    }

    @Test
    public void aRiderWhoseSessionHasEndedIsSentToSignIn() throws Exception {
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000013");
        // Logging out through the data manager ends the session on the server without the screens
        // knowing, so the list's first request is expected to get a 401, which
        // BasePresenter.handleApiError answers by sending the rider to sign-in.
        Calls.call(Session.dataManager()::logout);
        main.findViewById(R.id.lay_noti_frame).performClick();
        Screens.next(NotificationActivity.class);
        Screens.next(LoginActivity.class);
    }

    /** Signed in, with a trip booked, taken and cancelled: the notification screen opened from home, once it lists. */
    private NotificationActivity notifications(String phone) throws Exception {
        BackendServer server = Host.start();
        MainActivity main = Screens.signedInStart(server, phone);
        dm = Session.dataManager();
        long trip = Trips.book(dm, "taxi", 0);
        server.driver(trip, "accepted");
        Trips.cancel(dm, trip);
        main.findViewById(R.id.lay_noti_frame).performClick();
        NotificationActivity screen = Screens.next(NotificationActivity.class);
        // Returns only once the list's adapter is set, so callers can read its rows.
        Wait.until(() -> ((RecyclerView) screen.findViewById(R.id.notification_rv)).getAdapter() != null);
        return screen;
    }

    private static List<String> titles(DataManager dm) {
        List<String> out = new ArrayList<>();
        // Reads the titles from the server, not the screen, so it shows what was actually deleted.
        for (NotiMessageResponse n : Calls.<List<NotiMessageResponse>>call(back -> dm.getAllNotiMessage(back)).body)
            out.add(n.getNotiMessage().getTitle());
        return out;
    }

    private static int unread(DataManager dm) {
        return Calls.<NotiCount>call(back -> dm.getNotiUnreadCount(back)).body.getUnreadCount();
    }
}
