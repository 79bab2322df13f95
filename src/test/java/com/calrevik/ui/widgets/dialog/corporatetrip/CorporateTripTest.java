package com.calrevik.ui.widgets.dialog.corporatetrip;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.tools.Booking;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Host;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.BookingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CorporateTripTest {

    @Test
    public void aCompanyRidersBusinessTripIsBookedOnTheCompanyAccount() throws Exception {
        DataManager dm = Session.signIn(Host.start(), "+959400000001");
        BookingActivity booking = Booking.taxiTo("Sule");
        Ui.click(booking.findViewById(R.id.btn_book_layout));
        TripDialogFragment sheet = Booking.dialog(booking, TripDialogFragment.class);
        ((EditText) sheet.getView().findViewById(R.id.edt_trip_description)).setText("Client meeting");
        Ui.click(sheet.getView().findViewById(R.id.btn_send));
        Wait.until(() -> !dm.getSessionValue("booking_id").isEmpty());
        assertEquals("Company account", ((TextView) booking.findViewById(R.id.tv_payment)).getText().toString());
        MybookingOrderResponse trip = Calls.<List<MybookingOrderResponse>>call(dm::getRecentFiveOrders).body.get(0);
        assertEquals("Business", trip.getOrderMark());
        assertEquals("Company account", trip.getPaymentType());
    }
}
