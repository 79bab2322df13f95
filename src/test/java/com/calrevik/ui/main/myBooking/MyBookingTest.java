/*
 * Checks the My bookings tab of the main screen against the stub backend. Trips are booked through
 * the data manager with Trips.book and moved through driver states with server.driver; open then
 * shows the tab and returns its upcoming and history lists, ids reads the booking ids they show,
 * and cancel confirms a cancellation through the dialog. list returns a list only once its adapter
 * is set, so the waits poll until the tab has loaded, and status asks the server directly to
 * confirm what the screen did.
 */
package com.calrevik.ui.main.myBooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Host;
import com.calrevik.tools.Screens;
import com.calrevik.tools.Session;
import com.calrevik.tools.Trips;
import com.calrevik.tools.Views;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBookingTest {

    @Test
    public void theRidersBookingsAreSplitIntoUpcomingAndHistoryAndAnUpcomingOneIsCancelled() throws Exception {
        BackendServer server = Host.start();
        MainActivity main = Screens.signedInStart(server, "+959790000021");
        DataManager dm = Session.dataManager();
        // This booking is walked through every driver state up to payment_complete, so it ends in
        // history; the one booked with 120 stays upcoming.
        long done = Trips.book(dm, "taxi", 0);
        for (String status : new String[]{"accepted", "arrived", "started", "finished", "payment_complete"}) server.driver(done, status);
        long later = Trips.book(dm, "taxi", 120);

        RecyclerView[] lists = open(main);
        // Each list holds one id: the later booking upcoming, the finished one in history.
        assertEquals(List.of("ID:" + later), ids(lists[0]));
        assertEquals(List.of("ID:" + done), ids(lists[1]));

        // Cancelling the only upcoming booking empties that list, hides it and shows the no-data
        // card; the cancelled booking then heads history, making two rows there.
        cancel(lists[0]);
        Wait.until(() -> main.findViewById(R.id.cardview_nodata).isShown());
        assertEquals(View.GONE, lists[0].getVisibility());
        assertEquals("cancelled", status(dm, later));
        assertEquals(2, lists[1].getAdapter().getItemCount());
        assertEquals("ID:" + later, ids(lists[1]).get(0));
    }

    @Test
    public void aLiveTripIsOngoingAndOpensTheTripScreenAndTheServerRefusesToCancelAStartedOne() throws Exception {
        BackendServer server = Host.start();
        MainActivity main = Screens.signedInStart(server, "+959790000022");
        DataManager dm = Session.dataManager();
        long later = Trips.book(dm, "taxi", 120);
        RecyclerView upcoming = open(main)[0];
        View row = upcoming.getChildAt(0);
        // Before the driver moves, the upcoming row still offers a cancel button.
        assertTrue(row.findViewById(R.id.btn_cancel).isShown());

        // meanwhile the driver takes the trip and starts it
        for (String status : new String[]{"accepted", "arrived", "started"}) server.driver(later, status);
        // The cancel is sent after the trip has started on the server, which refuses it with the
        // toast text awaited below.
        cancel(upcoming);
        Wait.until(() -> "This trip can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // open is called on each poll, so the row is looked up afresh rather than kept from before
        // the reload; the reloaded row shows the ongoing label and no cancel button.
        Wait.until(() -> open(main)[0].getChildAt(0).findViewById(R.id.text_ongoing).isShown());
        View ongoing = open(main)[0].getChildAt(0);
        assertEquals(View.GONE, ongoing.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("ongoing", status(dm, later));

        // Tapping an ongoing row starts the trip screen and stores the booking id under the
        // session key booking_id.
        ongoing.findViewById(R.id.cardview_main).performClick();
        Intent trip = shadowOf(main).getNextStartedActivity();
        assertEquals(TripInProgressActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(String.valueOf(later), dm.getSessionValue("booking_id"));
        // Driving the trip to payment_complete leaves no live trip for this rider on the server.
        for (String status : new String[]{"finished", "payment_complete"}) server.driver(later, status);
    }

    @Test
    public void aRiderWhoLeavesABookingsDetailsBeforeTheyLoadIsLeftInPeace() throws Exception {
        BackendServer server = Host.start();
        MainActivity main = Screens.signedInStart(server, "+959790000023");
        long done = Trips.book(Session.dataManager(), "taxi", 0);
        for (String status : new String[]{"accepted", "arrived", "started", "finished", "payment_complete"}) server.driver(done, status);
        // The tab is opened directly and only the history list is awaited; the row is tapped and
        // its details screen left at once, so the test passes if nothing fails as the late server
        // answers arrive.
        main.findViewById(R.id.nav_my_booking).performClick();
        Wait.until(() -> list(main, R.id.recyclerView_history) != null && list(main, R.id.recyclerView_history).getChildCount() > 0);
        list(main, R.id.recyclerView_history).getChildAt(0).findViewById(R.id.cardview_main).performClick();
        Screens.leftAtOnce(MybookingDetailActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The My bookings tab as the bottom bar opens it: its upcoming and history lists once loaded. */
    private static RecyclerView[] open(MainActivity main) {
        // The bottom bar is tapped only when the upcoming list is not already present, so repeated
        // calls reuse the open tab.
        if (main.findViewById(R.id.recyclerView_upcoming) == null) main.findViewById(R.id.nav_my_booking).performClick();
        Wait.until(() -> list(main, R.id.recyclerView_upcoming) != null && list(main, R.id.recyclerView_history) != null);
        return new RecyclerView[]{list(main, R.id.recyclerView_upcoming), list(main, R.id.recyclerView_history)};
    }

    private static RecyclerView list(MainActivity main, int id) {
        RecyclerView list = main.findViewById(id);
        // Returns null until the adapter is set, so waits treat an unfilled list like a missing
        // one.
        return list == null || list.getAdapter() == null ? null : list;
    }

    private static void cancel(RecyclerView upcoming) {
        upcoming.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        // The dialog appears later, so the wait checks both that one exists and that it holds the
        // yes button.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new java.util.ArrayList<>();
        // Only texts beginning with ID: are kept, in list order, so the other texts of each row
        // are ignored.
        for (String text : Views.textsOf(list)) if (text.startsWith("ID:")) ids.add(text);
        return ids;
    }

    private static String status(DataManager dm, long id) {
        // Ids are compared as strings against the orders getRecentFiveOrders returns; a booking
        // not among them yields null.
        for (MybookingOrderResponse o : Calls.<List<MybookingOrderResponse>>call(dm::getRecentFiveOrders).body)
            if (o.getId().equals(String.valueOf(id))) return o.getStatus();
        return null;
    }
}
