package com.calrevik.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.services.FetchAddressIntentService;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.book.BookingFragment;
import com.calrevik.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.util.List;

/** The signed-in rider's way to a taxi booking: home, "Taxi", the drop-off searched by name, the fare shown. */
public final class Booking {
    private Booking() {}

    public static BookingActivity taxiTo(String place) throws InterruptedException {
        MainActivity main = Screens.start();
        RecyclerView services = main.findViewById(R.id.rv_services);
        Wait.until(() -> services.getChildCount() > 0);
        Ui.click(services.getChildAt(0));
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, Ui.started(main, BookingActivity.class)).setup().get();
        // the phone runs the address lookup the screen starts
        Intent[] lookup = new Intent[1];
        Wait.until(() -> (lookup[0] = shadowOf(booking).getNextStartedService()) != null
                && lookup[0].getComponent() != null && lookup[0].getComponent().getClassName().equals(FetchAddressIntentService.class.getName()));
        Robolectric.buildIntentService(FetchAddressIntentService.class, lookup[0]).create().startCommand(0, 1);
        Wait.until(() -> !OwayApplication.getAppPreferencesHelper().getSessionValue("address").isEmpty());
        Ui.click(booking.findViewById(R.id.cl_drop_off));
        ((EditText) booking.findViewById(R.id.et_drop_off_location)).setText(place);
        RecyclerView places = booking.findViewById(R.id.rv_address);
        Wait.until(() -> places.getChildCount() > 0);
        Ui.click(places.getChildAt(0));
        Wait.until(() -> current(booking) instanceof BookingFragment && ((TextView) booking.findViewById(R.id.tv_amt_final)).length() > 0);
        return booking;
    }

    /** Taps Book and returns the booking the server then holds for the rider (the newest). */
    public static MybookingOrderResponse book(BookingActivity booking, DataManager dm) {
        Ui.click(booking.findViewById(R.id.btn_book_layout));
        Wait.until(() -> !dm.getSessionValue("booking_id").isEmpty());
        return Calls.<List<MybookingOrderResponse>>call(dm::getRecentFiveOrders).body.get(0);
    }

    public static Fragment current(BookingActivity booking) {
        return booking.getSupportFragmentManager().findFragmentById(R.id.booking_container);
    }

    /** The dialog of that type the booking screen shows. */
    public static <T extends DialogFragment> T dialog(BookingActivity booking, Class<T> type) {
        for (Fragment f : booking.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
