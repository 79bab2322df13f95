/*
 * Starts from the booking screen with Taxi fares shown, opens the call-centre sheet, and checks
 * that one centre's button dials that centre's number and closes the sheet.
 */
package com.calrevik.ui.widgets.dialog.callcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrevik.R;
import com.calrevik.tools.Ui;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.Rider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallCenterTest {

    @Test
    public void theBookingScreensCallButtonDialsTheChosenCentre() throws Exception {
        BookingActivity booking = (BookingActivity) Rider.fares(Rider.home("+959700000051"), "Taxi", "Sule", "Sule Pagoda");
        Ui.click(booking.findViewById(R.id.fab_call));
        CallCenterDialogFragment sheet = Rider.fragment(booking, CallCenterDialogFragment.class);
        // Clears intents started earlier, so the next intent read is the dial started by this tap.
        shadowOf(booking).clearNextStartedActivities();
        Ui.click(sheet.getView().findViewById(R.id.btn_call_mandalay));
        Intent dial = shadowOf(booking).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:024021219", dial.getDataString());
        assertFalse(sheet.isAdded());
    }
}
