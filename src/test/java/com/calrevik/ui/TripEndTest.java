/*
 * End-of-trip tests against a stub backend. A taxi booked through the API is moved along by
 * setting driver states on the server, and the rider opens it from My bookings. Pushes for
 * "finished" and "payment_complete" then carry the app to the payment screen. The first test
 * checks the fare shown there against the server's total, and checks that a top rating reaches the
 * server and clears the saved booking id. The second checks that a low rating is held back until
 * the rider writes a reason.
 */
package com.calrevik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.OrderResponse;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Host;
import com.calrevik.tools.Screens;
import com.calrevik.tools.Session;
import com.calrevik.tools.Trips;
import com.calrevik.tools.Views;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.main.MainActivity;
import com.hsalf.smilerating.SmileRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripEndTest {

    @Test
    public void afterTheTripThePaymentScreenShowsTheFareAndTheRatingReachesTheServer() throws Exception {
        BackendServer server = Host.start();
        MainActivity main = Screens.signedInStart(server, "+959790000041");
        DataManager dm = Session.dataManager();
        long id = Trips.book(dm, "taxi", 0);
        // Booked for now (0 minutes), then set to accepted, arrived and started on the server
        // before the rider opens it.
        TripInProgressActivity trip = rideUnderway(server, main, id);

        // The server state changes first and the push follows, and the trip screen is then checked
        // for the finished text.
        Rider.push(server.driver(id, "finished"));
        assertTrue(Views.texts(trip).contains(trip.getString(R.string.trip_finished)));
        Rider.push(server.driver(id, "payment_complete"));
        PaymentReceiveActivity payment = Screens.next(PaymentReceiveActivity.class);
        TextView cash = payment.findViewById(R.id.text_cash_amt);
        // The fare is filled in after a load, so waiting for non-empty text avoids reading it too
        // early.
        Wait.until(() -> cash.getText().length() > 0);
        String fare = order(dm, id).getTotalFare();
        assertEquals(fare, cash.getText().toString());
        assertEquals(fare, ((TextView) payment.findViewById(R.id.text_actual_fare_amt)).getText().toString());

        ((SmileRating) payment.findViewById(R.id.smile_rating)).setSelectedSmile(SmileRating.GREAT);
        payment.findViewById(R.id.btn_done).performClick();
        Screens.next(MainActivity.class);
        // The rating reaches the server after the screen moves on, so the test polls until the
        // order no longer needs a rating.
        Wait.until(() -> !order(dm, id).isNeedRating());
        // GREAT arrives on the server as 5.
        assertEquals(5, order(dm, id).getDriverRating());
        // An empty saved booking id means the app no longer holds the trip as its current booking.
        assertEquals("", dm.getSessionValue("booking_id"));
    }

    @Test
    public void aLowRatingNeedsAReasonBeforeItIsSent() throws Exception {
        BackendServer server = Host.start();
        MainActivity main = Screens.signedInStart(server, "+959790000042");
        DataManager dm = Session.dataManager();
        long id = Trips.book(dm, "taxi", 0);
        rideUnderway(server, main, id);
        // Only the server learns here that the trip finished. The rider gets just the payment
        // push.
        server.driver(id, "finished");
        Rider.push(server.driver(id, "payment_complete"));
        PaymentReceiveActivity payment = Screens.next(PaymentReceiveActivity.class);

        ((SmileRating) payment.findViewById(R.id.smile_rating)).setSelectedSmile(SmileRating.BAD);
        EditText notes = payment.findViewById(R.id.edt_notes);
        assertTrue(notes.isShown());
        // With a BAD smile and no notes, Done must keep the screen open, show the rating message
        // and send nothing.
        payment.findViewById(R.id.btn_done).performClick();
        Wait.until(() -> Views.texts(payment).contains(payment.getString(R.string.rating_message)));
        assertFalse(payment.isFinishing());
        assertTrue(order(dm, id).isNeedRating());

        notes.setText("Drove too fast");
        payment.findViewById(R.id.btn_done).performClick();
        Screens.next(MainActivity.class);
        // BAD with a reason arrives on the server as 2.
        assertEquals(2, order(dm, id).getDriverRating());
    }

    /** The driver picks the rider up; the rider follows the trip from My bookings' ongoing booking. */
    private static TripInProgressActivity rideUnderway(BackendServer server, MainActivity main, long id) throws Exception {
        // These state changes go to the server only, with no push, so the rider sees them by
        // opening the booking.
        for (String status : new String[]{"accepted", "arrived", "started"}) server.driver(id, status);
        main.findViewById(R.id.nav_my_booking).performClick();
        // The My bookings list loads asynchronously, so the wait covers both the list view
        // appearing and its first row.
        Wait.until(() -> main.findViewById(R.id.recyclerView_upcoming) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView_upcoming)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.recyclerView_upcoming)).getChildAt(0).findViewById(R.id.cardview_main).performClick();
        return Screens.next(TripInProgressActivity.class);
    }

    /** A push of the trip's state, as Huawei's push kit hands it to the app's push service on this phone. */
    private static OrderResponse order(DataManager dm, long id) {
        // Reads the order's current status from the server through the API, not from the app's
        // screens.
        return Calls.<OrderResponse>call(Calls.retrofit(dm.getApiManager().getOrderStatus(id))).body;
    }
}
