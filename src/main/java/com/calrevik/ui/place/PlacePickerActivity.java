/*
 * Hosts one location-picking fragment: the static instance builders pack an address, a MyLocation,
 * a picker type and, optionally, a list of place details into intent extras. onCreate reads those
 * same keys back and hands them to LocationPickerFragment.newInstance before adding the fragment
 * to lay_fr_container. Activity results are passed on to that fragment, so the fragment field must
 * be set in onCreate before any result arrives.
 */
package com.calrevik.ui.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.booking.destination.PlaceBoundModel;
import com.calrevik.utils.AppUtils;

import java.util.ArrayList;

public class PlacePickerActivity extends BaseActivity {

    String address;
    MyLocation selectedLocation;
    private LocationPickerFragment fragment;

    /**
     * The extra keys written here must match the ones read in onCreate. This builder leaves out
     * "placeDetail", so onCreate reads null for it.
     */
    public static Intent instance(Activity activity, String address, MyLocation selectedLocation, int pickerType) {
        Intent intent = new Intent(activity, PlacePickerActivity.class);
        intent.putExtra("selected_address", address);
        intent.putExtra("selected_location", selectedLocation);
        intent.putExtra("picker_type", pickerType);
        return intent;

    }
    public static Intent instance(Activity activity, String address, MyLocation selectedLocation, int pickerType, ArrayList<PlaceBoundModel.Details> placeDetailsList) {
        Intent intent = new Intent(activity, PlacePickerActivity.class);
        intent.putExtra("selected_address", address);
        intent.putExtra("selected_location", selectedLocation);
        intent.putExtra("picker_type", pickerType);
        intent.putExtra("placeDetail", placeDetailsList);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker);

        // A missing "picker_type" falls back to LOCATION_PICKER.
        int pickerType = getIntent().getIntExtra("picker_type", LocationPickerFragment.LOCATION_PICKER);
        // This is an unchecked cast. It yields null when the four-argument builder made the
        // intent, and that null is passed to the fragment as it is.
        ArrayList<PlaceBoundModel.Details> placeDetails = (ArrayList<PlaceBoundModel.Details>) getIntent().getSerializableExtra("placeDetail");
        address = getIntent().getStringExtra("selected_address");
        selectedLocation = (MyLocation) getIntent().getSerializableExtra("selected_location");


        // On a new activity instance the field is still null at this point, so every onCreate
        // builds a new fragment.
        if (fragment == null) {
            fragment = LocationPickerFragment.newInstance(address, selectedLocation, pickerType, placeDetails);
        }
        AppUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.lay_fr_container);
    }

    @Override
    protected void setUp() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sends results for activities started through this host on to the fragment, which is why
        // fragment must already exist here.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fields are cleared before the default back handling finishes the activity.
        address = "";
        selectedLocation = null;
        super.onBackPressed();
    }
}
