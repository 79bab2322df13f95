/*
 * Follows a booked taxi from the moment the server pushes that a driver accepted it until the trip
 * is finished. The test checks the single driver-found dialog, the hand-off to
 * `TripInProgressActivity`, the driver's name, car and map marker, and the status text after each
 * pushed step. A second test restarts the app during a trip and expects the same trip screen,
 * driver and fare.
 */
package com.calrevik.ui.booking.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calrevik.R;
import com.calrevik.data.network.data.response.Driver;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.tools.Calls;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.booking.book.BookingConfirmDialogFragment;
import com.huawei.hms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripTest {

    @Test
    public void theRiderSeesTheDriverWhoTookTheRideAndTheTripAsItGoes() throws Exception {
        Activity booking = Rider.fares(Rider.home("+959777000301"), "Taxi", "Shwedagon", "Shwedagon Pagoda");
        booking.findViewById(R.id.btn_book_layout).performClick();
        long id = Long.parseLong(Rider.booked().getId());
        // The booking screen is sent away and back before the push that follows.
        Rider.awayAndBack(booking);

        Rider.push(Rider.server.driver(id, "accepted"));
        // The expected driver is fetched from the API, so the screen is compared with what the
        // server holds.
        Driver driver = Calls.<DriverDetail>call(back -> Rider.dm.getDriverDetails(id, back)).body.getCab();
        Rider.waitFor(booking, driver.getName());
        // Counts the driver-found dialogs among the fragments. Exactly one must be open.
        long found = ((FragmentActivity) booking).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookingConfirmDialogFragment).count();
        assertEquals("driver-found dialogs", 1, found);
        Rider.waitFor(booking, booking.getString(R.string.ok)).performClick();

        Activity trip = Rider.next(booking);
        assertEquals(TripInProgressActivity.class, trip.getClass());
        Rider.waitFor(trip, driver.getName());
        Rider.waitFor(trip, driver.getCarNo() + " - " + driver.getCar());
        // The trip map's markers are read by reflection.
        List<Marker> markers = ReflectionHelpers.getField(ReflectionHelpers.getField(trip.findViewById(R.id.mapView), "map"), "markers");
        // A tolerance of 0.005 degrees lets the marker sit up to about 550 m of latitude from the
        // driver's reported position.
        assertTrue(markers.stream().anyMatch(m -> Math.abs(m.getPosition().latitude - driver.getCurrentLocation().getLatitude()) < 0.005
                && Math.abs(m.getPosition().longitude - driver.getCurrentLocation().getLongitude()) < 0.005));
        // Steps are pushed in trip order: arrived, started, finished. The status text is checked
        // right after each push.
        for (String[] step : new String[][]{{"arrived", trip.getString(R.string.trip_driver_arrived)},
                {"started", trip.getString(R.string.trip_started)}, {"finished", trip.getString(R.string.trip_finished)}}) {
            Rider.push(Rider.server.driver(id, step[0]));
            assertEquals(step[1], ((TextView) trip.findViewById(R.id.tv_trip_status)).getText().toString());
        }
    }

    @Test
    public void anAppStartedAgainDuringTheTripOpensItWithTheSameDriverAndFare() throws Exception {
        Activity trip = Rider.trip("+959777000302");
        String driver = ((TextView) trip.findViewById(R.id.tv_driver_name)).getText().toString();
        String fare = ((TextView) trip.findViewById(R.id.tv_fare)).getText().toString();

        // Launching again must skip home and reopen the running trip.
        Activity again = Rider.launch();
        assertEquals(TripInProgressActivity.class, again.getClass());
        assertEquals(driver, ((TextView) again.findViewById(R.id.tv_driver_name)).getText().toString());
        assertEquals(fare, ((TextView) again.findViewById(R.id.tv_fare)).getText().toString());
    }
}
