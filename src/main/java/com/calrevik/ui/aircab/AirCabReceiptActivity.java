/*
 * Shows the receipt for an air-cab booking (drop-off address, price and up to three codes), fed
 * either by a serialized AirCabSaveResponse or by three separate string extras, depending on which
 * startActivity overload launched it. onCreate reads the extras, injects and attaches the
 * presenter, binds views, then setUp picks the data source and calls setData. While the screen is
 * resumed, a receiver for the start-journey broadcast asks the presenter for driver details, which
 * leads to showTripInProgress. The cancel button opens a dialog whose confirm path asks the
 * presenter to cancel, ending in cancelSuccess; both outcomes close this screen.
 */
package com.calrevik.ui.aircab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrevik.R;
import com.calrevik.data.network.data.response.AirCabSaveResponse;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.widgets.dialog.AirCabBookingCancelDialogFragment;
import com.calrevik.utils.AppConstants;

import javax.inject.Inject;

public class AirCabReceiptActivity extends BaseActivity implements AirCabReceiptMvpView {
    /**
     * Null when the screen was started through the string overload, since that one never puts this
     * extra; setUp then falls back to code, dropOffAddress and price.
     */
    AirCabSaveResponse response;
    @Inject
    AirCabReceiptPresenter<AirCabReceiptMvpView> presenter;
    @BindView(R.id.fab_back)
    FloatingActionButton fabBack;

    @BindView(R.id.btn_book_cancel)
    TextView btnCancelBook;

    @BindView(R.id.tv_code_one)
    TextView tvCodeOne;

    @BindView(R.id.tv_code_two)
    TextView tvCodeTwo;

    @BindView(R.id.tv_code_three)
    TextView tvCodeThree;

    @BindView(R.id.tv_booking_status)
    TextView tvBookingStatus;

    @BindView(R.id.tv_payment)
    TextView tvPayment;

    @BindView(R.id.tv_drop_off_address)
    TextView tvDropOffAddress;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    String code, dropOffAddress, price;
    /**
     * Filled in setUp by splitting the code on commas and read only by setData.
     */
    String codeList[];
    StartTripReceiver startTripReceiver;

    /**
     * Passes the whole response as a Serializable extra; onCreate casts it back from
     * getSerializable.
     */
    public static void startActivity(FragmentActivity activity, AirCabSaveResponse response) {
        Intent intent = new Intent(activity, AirCabReceiptActivity.class);
        intent.putExtra(AppPreferencesHelper.AIR_CAB_RESPONSE, response);
        activity.startActivity(intent);
    }

    /**
     * Puts only the three strings, so onCreate finds no response extra and setUp uses these values
     * instead.
     */
    public static void startActivity(FragmentActivity activity,String dropOffAddress,String code,String price){
        Intent intent = new Intent(activity, AirCabReceiptActivity.class);
        intent.putExtra(AppPreferencesHelper.AIR_CAB_DROP_OOF_ADDRESS, dropOffAddress);
        intent.putExtra(AppPreferencesHelper.AIR_CAB_CODE, code);
        intent.putExtra(AppPreferencesHelper.AIR_CAB_PRICE, price);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_cab_receipt_activity);
        // All four keys are read whatever overload was used; a key that was not put comes back
        // null.
        response = (AirCabSaveResponse) getIntent().getExtras().getSerializable(AppPreferencesHelper.AIR_CAB_RESPONSE);
        dropOffAddress=getIntent().getExtras().getString(AppPreferencesHelper.AIR_CAB_DROP_OOF_ADDRESS);
        code=getIntent().getExtras().getString(AppPreferencesHelper.AIR_CAB_CODE);
        price=getIntent().getExtras().getString(AppPreferencesHelper.AIR_CAB_PRICE);
        // Injection must come before presenter.onAttach, and binding before setUp, because setUp
        // and setData touch the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        // Created once here but registered in onResume and unregistered in onPause, so broadcasts
        // are handled only while the screen is in the foreground; the two calls must stay paired,
        // as unregistering a receiver that is not registered throws IllegalArgumentException.
        startTripReceiver = new StartTripReceiver();
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        registerReceiver(startTripReceiver, new IntentFilter(
                AppConstants.START_JOURNEY_BROADCAST_ACTION), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(startTripReceiver);
    }

    private class StartTripReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The presenter reads the stored booking id itself; if that id is empty, the
                // broadcast has no effect.
                presenter.startTripBooking(AirCabReceiptActivity.this);
                Log.d("Start Trip Receiver", "is Occured");
            }
        }
    }

    @Override
    protected void setUp() {
        // The saved response takes precedence over the individual extras
        if (response != null) {
            // For example, "A1,B2,C3" gives three parts. The response's end location and price
            // replace whatever string extras were read in onCreate.
            codeList = response.getCode().split(",");
            dropOffAddress=response.getEndLocation();
            price=response.getPrice();
        } else {
            if (code!=null){
                codeList = code.split(",");
            }
        }
        // Both listeners are set after the data source is chosen; the back button just closes the
        // screen without cancelling anything.
        btnCancelBook.setOnClickListener(v -> showCancelDialog());
        fabBack.setOnClickListener(v -> finish());
        setData(response);
    }

    @Override
    public void setData(AirCabSaveResponse response) {
        // Address and price are shown exactly as received, with no formatting.
        tvDropOffAddress.setText(dropOffAddress);
        tvPrice.setText(price);
        // Shows up to three comma-separated parts once there are two or more; the third is set
        // only when present. A single part shows no codes.
        if (codeList.length > 1) {
            tvCodeOne.setText(codeList[0]);
            tvCodeTwo.setText(codeList[1]);
            // Parts beyond the third are ignored: "A,B,C,D" fills three views. String.split drops
            // trailing empty parts, so "A,B," counts as two.
            if (codeList.length > 2) {
                tvCodeThree.setText(codeList[2]);
            }
        }
    }

    @Override
    public void showCancelDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("air_cab_cancel_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // A new dialog is built on each tap and shown under the same tag that the lookup above
        // searches for.
        AirCabBookingCancelDialogFragment cancelDialogFragment = new AirCabBookingCancelDialogFragment();
        cancelDialogFragment.setCancelable(true);
        cancelDialogFragment.setListener(new AirCabBookingCancelDialogFragment.AirCabClickListener() {
            @Override
            public void onClickCancelBooking() {
                // The dialog is dismissed before the request is sent, so the screen stays open
                // until the presenter reports success through cancelSuccess.
                cancelDialogFragment.dismiss();
                presenter.cancelBooking(AirCabReceiptActivity.this);
            }

            @Override
            public void onNotNow() {
                cancelDialogFragment.dismiss();
            }
        });
        cancelDialogFragment.show(getSupportFragmentManager(), "air_cab_cancel_dialog");
    }

    @Override
    public void showTripInProgress(DriverDetail driverDetail) {
        // The trip screen rebuilds the trip from the saved values, this driver included (the
        // presenter saves him). This screen closes once it starts, so back does not return here.
        TripInProgressActivity.startActivity(this,true);
        finish();
    }

    @Override
    public void cancelSuccess() {
        // Called by the presenter only after the server confirms the cancel; the presenter clears
        // the stored booking id after this call.
        finish();
    }
}
