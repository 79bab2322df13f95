/*
 * Books a trip as a company rider from the booking screen with Taxi fares shown. The book button
 * opens a trip sheet that takes a description, and sending the sheet books the trip.
 */
package com.calrevik.ui.widgets.dialog.corporatetrip;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.tools.Ui;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.Rider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CorporateTripTest {

    @Test
    public void aCompanyRidersBusinessTripIsBookedOnTheCompanyAccount() throws Exception {
        BookingActivity booking = (BookingActivity) Rider.fares(Rider.home("+959400000001"), "Taxi", "Sule", "Sule Pagoda");
        Ui.click(booking.findViewById(R.id.btn_book_layout));
        // The sheet must be open and attached before its description field can be reached through
        // getView.
        TripDialogFragment sheet = Rider.fragment(booking, TripDialogFragment.class);
        ((EditText) sheet.getView().findViewById(R.id.edt_trip_description)).setText("Client meeting");
        Ui.click(sheet.getView().findViewById(R.id.btn_send));
        // The booked trip is read back and must be marked Business and paid by company account.
        // The payment label on the booking screen must show the same account.
        MybookingOrderResponse trip = Rider.booked();
        assertEquals("Company account", ((TextView) booking.findViewById(R.id.tv_payment)).getText().toString());
        assertEquals("Business", trip.getOrderMark());
        assertEquals("Company account", trip.getPaymentType());
    }
}
