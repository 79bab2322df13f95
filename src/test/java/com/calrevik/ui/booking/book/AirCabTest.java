/*
 * Air Cab tests against the stub backend, in which a rider books a drop-off at the airport and the
 * booking opens a receipt screen. The first test checks the receipt against the server's order,
 * checks that No on the cancel dialog keeps the booking, and checks that a pushed "started"
 * replaces the receipt with the trip screen and later the payment screen. The second checks that
 * Yes cancels the order on the server and closes the receipt.
 */
package com.calrevik.ui.booking.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.data.network.data.response.Driver;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.tools.Calls;
import com.calrevik.ui.PaymentReceiveActivity;
import com.calrevik.ui.aircab.AirCabReceiptActivity;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.tools.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AirCabTest {

    @Test
    public void anAirCabBookedToTheAirportShowsItsReceiptUntilTheDriverStartsTheTrip() throws Exception {
        Activity receipt = bookToTheAirport("+959777000701");
        MybookingOrderResponse order = Rider.booked();
        assertEquals("aircab", order.getRequestedCabType().get(0));
        // An Air Cab booked for now is not_accepted on the server, whereas a taxi booked for now
        // in RideBookingTest is ongoing.
        assertEquals("not_accepted", order.getStatus());
        assertEquals(order.getEndLocation().getAddress(), text(receipt, R.id.tv_drop_off_address));
        // The receipt shows the amount followed by the currency.
        assertEquals("16,400 MMK", text(receipt, R.id.tv_price));
        // Each of the three code views must hold exactly one digit.
        for (int code : new int[]{R.id.tv_code_one, R.id.tv_code_two, R.id.tv_code_three}) assertTrue(text(receipt, code).matches("\\d"));

        cancelDialog(receipt).findViewById(R.id.btn_no).performClick();
        // No only closes the dialog. The receipt stays open and the server order is unchanged.
        assertFalse(receipt.isFinishing());
        assertEquals("not_accepted", Rider.newest().getStatus());

        long id = Long.parseLong(order.getId());
        // Accepted and arrived are set on the server without pushes, so only the started push
        // moves the app off the receipt.
        Rider.server.driver(id, "accepted");
        Rider.server.driver(id, "arrived");
        Rider.push(Rider.server.driver(id, "started"));
        Activity trip = Rider.next(receipt);
        assertEquals(TripInProgressActivity.class, trip.getClass());
        assertTrue(receipt.isFinishing());
        // Driver details come through a callback API, and the name on the trip screen must match
        // the server's cab driver.
        Driver driver = Calls.<DriverDetail>call(back -> Rider.dm.getDriverDetails(id, back)).body.getCab();
        assertEquals(driver.getName(), text(trip, R.id.tv_driver_name));
        assertEquals(order.getEndLocation().getAddress(), text(trip, R.id.tv_drop_off_address));
        // On the trip screen the currency label comes first, the reverse of the receipt.
        assertEquals(trip.getString(R.string.pay_mmk) + " 16,400", text(trip, R.id.tv_fare));

        Rider.push(Rider.server.driver(id, "finished"));
        Rider.push(Rider.server.driver(id, "payment_complete"));
        assertEquals(PaymentReceiveActivity.class, Rider.next(trip).getClass());
    }

    @Test
    public void yesOnTheReceiptCancelsTheAirCabOnTheServer() throws Exception {
        Activity receipt = bookToTheAirport("+959777000702");
        Rider.booked();
        cancelDialog(receipt).findViewById(R.id.btn_yes).performClick();
        // The receipt finishes only after cancelling, so the status is read once it is finishing.
        Wait.until(receipt::isFinishing);
        assertEquals("cancelled", Rider.newest().getStatus());
    }

    /** Home, Air Cab, the airport as drop-off, Book: the receipt screen the booking opens. */
    private static Activity bookToTheAirport(String phone) throws Exception {
        Activity booking = Rider.whereTo(Rider.home(phone), "Air Cab");
        ((EditText) booking.findViewById(R.id.et_drop_off_location)).setText("Airport");
        Rider.tap(booking, R.id.rv_address, "Yangon International Airport");
        // The gate picker's Done button appears for this drop-off and is accepted with its
        // preselected entry.
        Rider.waitFor(booking, booking.getString(R.string.bk_done)).performClick();
        Rider.withFares(booking).findViewById(R.id.btn_book_layout).performClick();
        Activity receipt = Rider.next(booking);
        assertEquals(AirCabReceiptActivity.class, receipt.getClass());
        return receipt;
    }

    private static Dialog cancelDialog(Activity receipt) {
        receipt.findViewById(R.id.btn_book_cancel).performClick();
        // Waits until the latest dialog is the cancel dialog, recognised by its No button.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_no) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
