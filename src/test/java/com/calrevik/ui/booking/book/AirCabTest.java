package com.calrevik.ui.booking.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.calrevik.R;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.ui.booking.Rider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AirCabTest {

    @Test
    public void anAirCabIsBookedToTheAirportWithoutWaitingForADriverOnScreen() throws Exception {
        Activity booking = Rider.whereTo(Rider.home("+959777000701"), "Air Cab");
        ((EditText) booking.findViewById(R.id.et_drop_off_location)).setText("Airport");
        Rider.tap(booking, R.id.rv_address, "Yangon International Airport");
        Rider.waitFor(booking, booking.getString(R.string.bk_done)).performClick();
        Rider.withFares(booking).findViewById(R.id.btn_book_layout).performClick();

        MybookingOrderResponse order = Rider.booked();
        assertEquals("aircab", order.getRequestedCabType().get(0));
        assertEquals("ongoing", order.getStatus());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.btn_book_cancel) != null));
    }
}
