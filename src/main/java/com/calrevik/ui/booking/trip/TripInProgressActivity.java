/*
 * Shows an ongoing trip by putting a TripInProgressFragment into trip_container. Callers start it
 * through one of two static helpers. Both set NEW_TASK and CLEAR_TOP plus the background flag, and
 * the longer one also attaches booking, driver, destination, promo and fare extras. onCreate
 * copies whichever extras are present into fields, leaving the rest null or false, and passes them
 * all to the fragment. Pressing back reopens MainActivity and finishes this screen.
 */
package com.calrevik.ui.booking.trip;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calrevik.R;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.data.network.data.response.Driver;
import com.calrevik.ui.booking.destination.DestinationObj;
import com.calrevik.ui.main.MainActivity;

public class TripInProgressActivity extends AppCompatActivity {

    private CabTypeResponse bookingInfo;
    private boolean isFromBackground;
    private Driver driver;
    private DestinationObj destinationObj;
    private String promo,actFare;

    private Fragment fragment;
    /**
     * Short form: only the background flag is sent, so the fragment receives null driver,
     * destination, booking, promo and fare.
     */
    public static void startActivity(FragmentActivity activity, boolean isFromBackground) {
        Intent intent = new Intent(activity, TripInProgressActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this screen. Without
        // SINGLE_TOP that instance is also re-created, so onCreate reads the new extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_from_background", isFromBackground);
        activity.startActivity(intent);
    }

    public static void startActivity(FragmentActivity activity, boolean isFromBackground, Driver driver, DestinationObj destinationObj, CabTypeResponse bookCarData, String promo, String  actFare) {
        Intent intent = new Intent(activity, TripInProgressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_from_background", isFromBackground);
        // onCreate reads these three back with getSerializableExtra and a cast, so they must
        // travel as Serializable values.
        intent.putExtra("booking_info", bookCarData);
        intent.putExtra("driver_info", driver);
        intent.putExtra("destination_obj", destinationObj);
        intent.putExtra("promo_status", promo);
        intent.putExtra("actual_fare", actFare);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        // Each hasExtra guard keeps the field's default (false or null) when the short
        // startActivity form was used.
        if(getIntent().hasExtra("is_from_background")) {
            isFromBackground = getIntent().getBooleanExtra("is_from_background", false);
        }
        if (getIntent().hasExtra("booking_info")) {
            bookingInfo = (CabTypeResponse) getIntent().getSerializableExtra("booking_info");
        }
        if (getIntent().hasExtra("driver_info")) {
            driver = (Driver) getIntent().getSerializableExtra("driver_info");
        }
        if (getIntent().hasExtra("destination_obj")) {
            destinationObj = (DestinationObj) getIntent().getSerializableExtra("destination_obj");
        }
        if (getIntent().hasExtra("promo_status")) {
            promo=getIntent().getStringExtra("promo_status");
        }

        if (getIntent().hasExtra("actual_fare")) {
            actFare=getIntent().getStringExtra("actual_fare");
        }
        // Runs on every onCreate, including re-creation, so any restored fragment is swapped for a
        // new one built from the intent's values.
        fragment = TripInProgressFragment.newInstance(isFromBackground,driver, destinationObj, bookingInfo, promo,actFare);
        loadFragment(fragment);
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.trip_container, fragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not
        // before this method returns.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and MainActivity is then started so the user
        // lands there rather than on whatever was beneath this screen.
        super.onBackPressed();
        MainActivity.startActivity(this);
        finish();
    }
}
