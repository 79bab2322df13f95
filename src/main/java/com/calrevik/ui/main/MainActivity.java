/*
 * Main screen: bottom navigation swaps one of three fragments into a single container, and tapped
 * notifications are routed to their screens. onCreate applies the language before inflating,
 * builds the navigation, and on a fresh start reads "messageStatus" from the intent to open a
 * follow-up screen. onNewIntent does the same when a notification arrives while this screen is
 * already open. restartActivity relaunches the same intent so changed settings show.
 */
package com.calrevik.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calrevik.R;
import com.calrevik.ui.PaymentReceiveActivity;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.main.account.AccountFragment;
import com.calrevik.ui.main.home.HomeFragment;
import com.calrevik.ui.main.myBooking.MyBookingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;

/**
 * The signed-in home: Home, My bookings and Account tabs.
 */
public class MainActivity extends BaseActivity {

    public static Intent instance(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(instance(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes before setContentView so the layout is inflated after the language is
        // applied.
        setLanguage();
        setContentView(R.layout.activity_main);
        setUp();
        // Only on a fresh start, because after a recreation such as a rotation the same intent
        // would open the notified screen a second time.
        if (savedInstanceState == null) {
            openNotified();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so openNotified and any later getIntent call see
        // the new extras instead of the launch ones.
        setIntent(intent);
        openNotified();
    }

    /**
     * A tapped push notification opens its screen: a trip status the trip, "payment_complete" the payment.
     * The ferry alert ("cab_type") is opened by the home tab's setup, which reads this screen's intent.
     */
    private void openNotified() {
        String status = getIntent().getStringExtra("messageStatus");
        // Calling equals on the literal tolerates a null status; null or an unknown value matches
        // neither branch and opens nothing, because contains on this list also returns false for
        // null.
        if ("payment_complete".equals(status)) {
            PaymentReceiveActivity.startActivity(this);
        } else if (Arrays.asList("accepted", "approaching", "arrived", "started", "finished").contains(status)) {
            TripInProgressActivity.startActivity(this, true);
        }
    }

    @Override
    protected void setUp() {
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            // Returning true makes the tapped item show as selected.
            return true;
        });
        // After a recreation the fragment manager restores the last tab's fragment, so Home is
        // added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            showTab(R.id.nav_home);
        }
    }

    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_my_booking) {
            // Every switch builds a new fragment, so no tab keeps its state across switches, and
            // My bookings gets "loaded" set to false each time.
            fragment = new MyBookingFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("loaded", false);
            fragment.setArguments(arguments);
        } else if (itemId == R.id.nav_account) {
            fragment = new AccountFragment();
        } else {
            fragment = new HomeFragment();
        }
        // replace removes whatever the container held; commit runs the change later, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /**
     * Starts this screen again without a transition, so a new language or font shows.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        // Passing zero for both animations stops the finish and the restart from animating.
        overridePendingTransition(0, 0);
    }
}
