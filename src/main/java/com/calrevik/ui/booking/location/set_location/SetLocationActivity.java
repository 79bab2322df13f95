/*
 * Hosts a LocationPickerFragment where the user chooses a place. It passes the fragment the
 * launching intent's extras and a list of place bounds read from a bundled JSON resource. onCreate
 * first parses R.raw.places into a PlaceBoundModel. setReadBounds then stores either the Burmese
 * or the default detail list in arrayMap, depending on the device locale. Only after that is the
 * fragment built, so it receives the chosen list. Activity results are forwarded to the fragment,
 * and the back button, the call button and the call-center dialog callbacks are handled here.
 */
package com.calrevik.ui.booking.location.set_location;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.booking.destination.PlaceBoundModel;
import com.calrevik.ui.place.LocationPickerFragment;
import com.calrevik.ui.widgets.dialog.callcenter.CallCenterDialogFragment;
import com.calrevik.utils.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

public class SetLocationActivity
        extends BaseActivity
        implements View.OnClickListener, CallCenterDialogFragment.Listener {
    private LocationPickerFragment fragment;
    private GoogleMap mMap;
    private Marker currentLocationMarker;
    private Location currentLocation;
    private LatLng currentLatLng;
    private boolean isfavourtie;
    AppPreferencesHelper sessionManager;

    /**
     * Starts empty, and setReadBounds replaces it with a new list. If the fragment were created
     * before that step, it would keep a reference to this empty list.
     */
    private ArrayList<PlaceBoundModel.Details> arrayMap = new ArrayList<>();

    public static SetLocationActivity intance() {
        return new SetLocationActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker);
        // Must run before the fragment is created, because newInstance below captures whatever
        // list arrayMap refers to at that moment.
        setReadBounds(readBounds());

        // When extras are absent, the picker type defaults to 2 and the favourite flag to false;
        // address and myLocation may be null.
        int mType = getIntent().getIntExtra("picker_type", 2);
        String address = getIntent().getStringExtra("selected_address");
        isfavourtie = getIntent().getBooleanExtra("favourite", false);
        MyLocation myLocation = (MyLocation) getIntent().getSerializableExtra("selected_location");

        // fragment is null on every fresh instance, so this check only skips creation if onCreate
        // runs again on the same object.
        if (fragment == null) {
            fragment = LocationPickerFragment.newInstance(address, myLocation, mType, isfavourtie, arrayMap);
        }
        AppUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.lay_fr_container);
    }

    @Override
    protected void setUp() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the fragment unconditionally, so the fragment decides which request
        // codes it handles.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Ids other than fab_back and fab_call match no case and are ignored.
        switch (v.getId()) {
            case R.id.fab_back:
                onBackPressed();
                break;
            case R.id.fab_call:
                AppUtils.getCallCenterPhone(this);
                break;
        }
    }

    /**
     * Each call-center dialog callback dials its own fixed number through AppUtils.goToPhone.
     */
    @Override
    public void onCallYangon() {
        String phone = "010000001";
        AppUtils.goToPhone(this, phone);
    }

    @Override
    public void onCallMandalay() {
        String phone = "010000002";
        AppUtils.goToPhone(this, phone);
    }

    public InputStream openResource() {
        return getResources().openRawResource(R.raw.places);
    }

    private PlaceBoundModel readBounds() {
        InputStream inputStream = openResource();
        // The \A delimiter matches only at the start of input, so one next() call returns the
        // whole resource as a single string. An empty resource makes next() throw
        // NoSuchElementException.
        Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
        String data = scanner.next();
        Gson gson = new Gson();
        // The anonymous TypeToken gives Gson the target type to build from the JSON text.
        return gson.fromJson(data, new TypeToken<PlaceBoundModel>() {
        }.getType());
    }

    public void setReadBounds(PlaceBoundModel readBounds) {
        // From API 24 (N) the first locale in the configured list is used; older versions read the
        // single locale field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getResources().getConfiguration().getLocales().get(0) : getResources().getConfiguration().locale;
        // The language name is rendered in English so the comparison does not depend on the
        // device's display language.
        if (locale.getDisplayLanguage(Locale.ENGLISH).equals("Burmese")) {
            arrayMap = readBounds.getDetailsBurmese();

        } else {
            // Every language other than Burmese takes the default detail list.
            arrayMap = readBounds.getDetails();

        }
    }
}
