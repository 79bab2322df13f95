package com.calrevik.ui.widgets.dialog.callcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrevik.R;
import com.calrevik.tools.Booking;
import com.calrevik.tools.Host;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.ui.booking.BookingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallCenterTest {

    @Test
    public void theBookingScreensCallButtonDialsTheChosenCentre() throws Exception {
        Session.signIn(Host.start(), "+959700000051");
        BookingActivity booking = Booking.taxiTo("Sule");
        Ui.click(booking.findViewById(R.id.fab_call));
        CallCenterDialogFragment sheet = Booking.dialog(booking, CallCenterDialogFragment.class);
        shadowOf(booking).clearNextStartedActivities();
        Ui.click(sheet.getView().findViewById(R.id.btn_call_mandalay));
        Intent dial = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:024021219", dial.getDataString());
        assertFalse(sheet.isAdded());
    }
}
