/*
 * Booking-flow tests that drive the booking screen as a rider would against the stub backend and
 * then check the order the server records. They cover booking now; the fare of the cab type picked
 * last; refusing a second booking for now while one is searching, while accepting one for
 * tomorrow; no driver found and booking again; cancelling while searching; the gate chosen for a
 * gated drop-off; a drop-off picked before the pickup address is known; and an earlier destination
 * offered as a suggestion.
 */
package com.calrevik.ui.booking.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.data.request.BookRequest;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.request.OrderRequest;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.Rider;
import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RideBookingTest {

    @Test
    public void aRiderBooksATaxiNowToAPlaceFoundByName() throws Exception {
        Activity booking = Rider.fares(Rider.home("+959777000201"), "Taxi", "Shwedagon", "Shwedagon Pagoda");
        // Read before booking so the order's fare can be compared with what the rider saw.
        String fare = ((TextView) booking.findViewById(R.id.tv_amt_final)).getText().toString();
        booking.findViewById(R.id.btn_book_layout).performClick();

        MybookingOrderResponse order = Rider.booked();
        // A taxi booked for now is ongoing on the server while a driver is searched for.
        assertEquals("ongoing", order.getStatus());
        assertEquals(fare, order.getFare());
        // The pickup is the address found for the current location, since the rider never typed
        // one.
        assertEquals("Near Bogyoke Aung San Market, Pabedan, Yangon, Myanmar", order.getStartLocation().getAddress());
        assertEquals("Shwedagon Pagoda - Shwedagon Pagoda, Dagon, Yangon, Myanmar", order.getEndLocation().getAddress());
        // The searching dialog stays open after booking.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The saved booking id, kept as a string, is the app's current booking.
        assertEquals(order.getId(), OwayApplication.getAppPreferencesHelper().getSessionValue("booking_id"));
    }

    @Test
    public void theTripChargesTheFareOfTheCabTypePickedLast() throws Exception {
        Activity booking = Rider.fares(Rider.home("+959777000208"), "Taxi", "Shwedagon", "Shwedagon Pagoda");
        String taxi = ((TextView) booking.findViewById(R.id.tv_amt_final)).getText().toString();
        // Picking Prime after the fares show must change the amount, which lets the relaunch check
        // prove the booked fare follows the last pick.
        Rider.tap(booking, R.id.rv_models, "Prime");
        String prime = ((TextView) booking.findViewById(R.id.tv_amt_final)).getText().toString();
        assertFalse(taxi.equals(prime));
        booking.findViewById(R.id.btn_book_layout).performClick();
        Rider.push(Rider.server.driver(Long.parseLong(Rider.booked().getId()), "accepted"));
        Rider.waitFor(booking, booking.getString(R.string.ok)).performClick();
        Rider.next(booking);
        // Relaunching with an accepted trip opens a screen whose fare line shows the Prime amount.
        Activity again = Rider.launch();
        assertEquals(again.getString(R.string.pay_mmk) + " " + prime, ((TextView) again.findViewById(R.id.tv_fare)).getText().toString());
    }

    @Test
    public void whileARideIsSearchingAnotherNowIsRefusedButOneForTomorrowIsHeld() throws Exception {
        Activity home = Rider.home("+959777000202");
        Rider.fares(home, "Taxi", "Shwedagon", "Shwedagon Pagoda").findViewById(R.id.btn_book_layout).performClick();
        String first = Rider.booked().getId();
        // A second booking screen opened from the same home, for a different cab type and place.
        Activity booking = Rider.fares(home, "Prime", "Inya", "Inya Lake");

        booking.findViewById(R.id.btn_book_layout).performClick();
        // The refusal is a message on the booking screen. The searching dialog must stay closed,
        // and no new order may appear on the server.
        Rider.waitFor(booking, "You already have a trip in progress");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(first, Rider.newest().getId());

        // The pickup time button opens a date picker. Confirming tomorrow's date there leads to
        // the time picker fragment tagged "time".
        booking.findViewById(R.id.ib_pickup_status).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.getDatePicker().updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so the time picker fragment has been added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ((FragmentActivity) booking).getSupportFragmentManager().findFragmentByTag("time");
        // Confirms whatever time the picker offers; only the day matters here.
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // A pickup time in the future turns the button label into Book later.
        assertEquals(booking.getString(R.string.book_later), ((TextView) booking.findViewById(R.id.btn_book)).getText().toString());
        booking.findViewById(R.id.btn_book_layout).performClick();

        Rider.waitFor(booking, booking.getString(R.string.bk_book_later_confirmed));
        MybookingOrderResponse later = Rider.newest();
        // The later booking is held as pending, for Prime, even while the first booking is still
        // searching.
        assertEquals("pending", later.getStatus());
        assertEquals("prime", later.getRequestedCabType().get(0));
    }

    @Test
    public void whenNoDriverTakesTheRideTheRiderIsToldAndCanBookAgain() throws Exception {
        Activity booking = Rider.fares(Rider.home("+959777000203"), "Taxi", "Shwedagon", "Shwedagon Pagoda");
        booking.findViewById(R.id.btn_book_layout).performClick();
        String first = Rider.booked().getId();
        Dialog searching = ShadowDialog.getLatestDialog();

        // A driver_elapse push tells the app that no driver took the ride.
        Rider.push(Rider.server.driver(Long.parseLong(first), "driver_elapse"));
        Rider.waitFor(booking, booking.getString(R.string.bk_no_drivers));
        assertFalse(searching.isShowing());
        // The saved booking id is cleared, so the rider may book again.
        assertEquals("", OwayApplication.getAppPreferencesHelper().getSessionValue("booking_id"));

        Rider.waitFor(booking, booking.getString(R.string.bk_book_again)).performClick();
        MybookingOrderResponse again = Rider.booked();
        // Booking again creates a new order rather than reusing the first.
        assertFalse(first.equals(again.getId()));
        assertEquals("ongoing", again.getStatus());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRiderWhoCancelsWhileSearchingCanBookAgainAtOnce() throws Exception {
        Activity booking = Rider.fares(Rider.home("+959777000207"), "Taxi", "Shwedagon", "Shwedagon Pagoda");
        booking.findViewById(R.id.btn_book_layout).performClick();
        String first = Rider.booked().getId();
        Dialog searching = ShadowDialog.getLatestDialog();

        // The cancel button belongs to the searching dialog.
        searching.findViewById(R.id.btn_book_cancel).performClick();
        Wait.until(() -> !searching.isShowing());
        // Once the dialog closes, the order is cancelled on the server and the saved id is empty,
        // so the next Book tap works at once.
        assertEquals("cancelled", Rider.newest().getStatus());
        assertEquals("", OwayApplication.getAppPreferencesHelper().getSessionValue("booking_id"));
        booking.findViewById(R.id.btn_book_layout).performClick();
        MybookingOrderResponse again = Rider.booked();
        assertFalse(first.equals(again.getId()));
        assertEquals("ongoing", again.getStatus());
    }

    @Test
    public void aDropOffInsideAGatedPlaceIsTheGateTheRiderTurnsTo() throws Exception {
        Activity booking = Rider.whereTo(Rider.home("+959777000204"), "Taxi");
        ((EditText) booking.findViewById(R.id.et_drop_off_location)).setText("Airport");
        Rider.tap(booking, R.id.rv_address, "Yangon International Airport");
        // Done sits in the same parent as the gate wheel. The wheel's second entry is picked
        // before Done is tapped.
        View done = Rider.waitFor(booking, booking.getString(R.string.bk_done));
        ((WheelPicker) ((View) done.getParent()).findViewById(R.id.entrance_wheel_picker)).setSelectedItemPosition(1);
        done.performClick();

        Rider.withFares(booking).findViewById(R.id.btn_book_layout).performClick();
        MyLocation end = Rider.booked().getEndLocation();
        // The order ends at the chosen gate's own name and coordinates.
        assertEquals("Yangon International Airport Arrival Hall Gate", end.getAddress());
        assertEquals(16.9031, end.getLatitude(), 1e-6);
        assertEquals(96.1327, end.getLongitude(), 1e-6);
    }

    @Test
    public void aDropOffPickedBeforeThePickupIsKnownWaitsForAPickup() throws Exception {
        // Unlike Rider.service, this path does not wait for the current address, so the pickup is
        // still unknown when the drop-off is picked.
        Activity home = Rider.home("+959777000205");
        Rider.tap(home, R.id.rv_services, "Taxi");
        Activity booking = Rider.next(home);
        booking.findViewById(R.id.cl_drop_off).performClick();
        Wait.until(() -> booking.findViewById(R.id.et_drop_off_location) != null);
        ((EditText) booking.findViewById(R.id.et_drop_off_location)).setText("Shwedagon");
        Rider.tap(booking, R.id.rv_address, "Shwedagon Pagoda");
        Rider.waitFor(booking, "Shwedagon Pagoda - Shwedagon Pagoda, Dagon, Yangon, Myanmar");
        // The pickup field is still empty after the drop-off is shown.
        assertEquals("", ((EditText) booking.findViewById(R.id.et_pick_up_location)).getText().toString());
        // The picked address written into the field starts a search of its own; its empty answer comes first.
        Wait.until(() -> ((RecyclerView) booking.findViewById(R.id.rv_address)).getAdapter().getItemCount() == 0);

        EditText pickUp = booking.findViewById(R.id.et_pick_up_location);
        // A touch down and up on the pickup field make it the field being edited, so the text
        // typed next and the address list answer it.
        pickUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pickUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        pickUp.setText("Sule");
        Rider.tap(booking, R.id.rv_address, "Sule Pagoda");
        Rider.withFares(booking).findViewById(R.id.btn_book_layout).performClick();
        MybookingOrderResponse order = Rider.booked();
        // The pickup is the place the rider picked, not an address found for the current location.
        assertEquals("Sule Pagoda - Sule Pagoda, Kyauktada, Yangon, Myanmar", order.getStartLocation().getAddress());
        assertEquals("Shwedagon Pagoda - Shwedagon Pagoda, Dagon, Yangon, Myanmar", order.getEndLocation().getAddress());
    }

    @Test
    public void anEarlierDestinationIsOfferedAndTakesTheRiderStraightToTheFares() throws Exception {
        Activity home = Rider.home("+959777000206");
        OrderRequest earlier = new OrderRequest();
        earlier.setStartLocation(new MyLocation("Sule Pagoda", 16.7745, 96.1588));
        earlier.setEndLocation(new MyLocation("Inya Lake", 16.8340, 96.1490));
        earlier.setRequestedCabTypes(new ArrayList<>(List.of("taxi")));
        // 86400 seconds puts the pickup one day ahead.
        earlier.setRequestedPickupTime(System.currentTimeMillis() / 1000 + 86400);
        BookRequest request = new BookRequest();
        request.setOrderRequest(earlier);
        // Booked through the API rather than the screens, so at first only the server knows this
        // destination.
        Calls.call(Calls.retrofit(Rider.dm.getApiManager().sendBookRequest(request)));

        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.nav_my_booking);
        // Opening My bookings leads the app to save recent data to preferences, and the wait ends
        // once Inya Lake appears in it.
        Wait.until(() -> OwayApplication.getAppPreferencesHelper().getSessionValue(AppPreferencesHelper.PREF_RECENT_DATA).contains("Inya Lake"));
        tabs.setSelectedItemId(R.id.nav_home);
        Activity booking = Rider.service(home, "Taxi");
        // Tapping a suggested place skips the search, and the fares then show directly.
        Rider.tap(booking, R.id.rv_suggested_place, "Inya Lake");
        Rider.withFares(booking).findViewById(R.id.btn_book_layout).performClick();
        assertEquals("Inya Lake", Rider.booked().getEndLocation().getAddress());
    }
}
