/*
 * Shows a map with a bottom sheet where the user picks a place, and looks up a street address for
 * the chosen point. The position lives in currentLatLng and selectedLocation. It is seeded from
 * the session in onCreate, replaced by the device's last known location on each onResume, and
 * replaced again whenever the map reports a new centre. Every change calls getAddress, which
 * starts FetchAddressIntentService with addressResultReceiver; that receiver's listener, set in
 * onCreateView, writes the address into the drop-off field. Clicking the field or the submit
 * button opens BookingActivity.
 */
package com.calrevik.ui.place;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.receivers.LocationAddressResultReceiver;
import com.calrevik.services.FetchAddressIntentService;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.widgets.MapPlacePicker;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.PermissionUtils;

import okhttp3.ResponseBody;

public class PlacePickerFragment extends Fragment implements View.OnClickListener {
    public static final String PICKER_TYPE = "picker";
    public static final int DROP_OFF_PICKER = 1;
    public static final int LOCATION_PICKER = 2;
    private final static int LOCATION_PERMISSION_REQUEST_CODE = 2;
    private FontButton submitLocationBtn;
    private BottomSheetBehavior<FrameLayout> mBottomSheetBehaviour;
    private LatLng currentLatLng;
    private FrameLayout bottomSheet;
    private FontEditText dropOffET;
    private ConstraintLayout locationLayout, dropOffLayout;
    private MapPlacePicker mapLayout;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Only this initializer sets the field in the class, so onViewCreated shows the drop-off
     * layout.
     */
    private int pickerType = DROP_OFF_PICKER;
    private LocationAddressResultReceiver addressResultReceiver;
    private MyLocation selectedLocation;

    public static PlacePickerFragment newInstance() {
        return new PlacePickerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferencesHelper helper = OwayApplication.getAppPreferencesHelper();
        // The session must hold both coordinates as decimal strings, for example "12.5" parses to
        // 12.5. A null value or a non-numeric one makes parseDouble throw, and onCreate fails with
        // it.
        currentLatLng = new LatLng(Double.parseDouble(helper.getSessionValue("latitude")), Double.parseDouble(helper.getSessionValue("longitude")));
        selectedLocation = new MyLocation();
        selectedLocation.setLatitude(currentLatLng.latitude);
        selectedLocation.setLongitude(currentLatLng.longitude);
        // A Handler made without a Looper binds to the calling thread, which is the main thread in
        // onCreate. Results from the service are therefore delivered on the UI thread, where
        // touching dropOffET is allowed.
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    private void enableMyLocation() {
        // Without fine-location permission no location is fetched; the request uses code 101, the
        // same code onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing. Show rationale and request permission
            PermissionUtils.requestPermission((AppCompatActivity) getActivity(), 101,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else {
            // Three listeners are attached to one task. On success both the complete and success
            // listeners run, so updateLocation and getAddress run twice. On failure the failure
            // toast shows and the complete listener runs with a null location, so getAddress still
            // looks up the previous selectedLocation. Because the listeners are scoped to the
            // activity, they are dropped when it stops.
            fusedLocationClient.getLastLocation()
                    .addOnFailureListener(getActivity(), new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            // Calling getResult on a failed task would throw, so it is only read
                            // after isSuccessful.
                            Location location = task.isSuccessful() ? task.getResult() : null;
                            if (location != null) {
                                updateLocation(location);
                            }
                            getAddress();
                        }
                    }).addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    updateLocation(location);
                    getAddress();
                }
            });
        }
    }

    private void updateLocation(Location location) {
        // getLastLocation can succeed with a null result when no fix is cached; the current
        // position then stays unchanged.
        if (location == null) {
            return;
        }
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        selectedLocation = new MyLocation(location.getLatitude(), location.getLongitude());
    }

    private void getAddress() {
        // With no geocoding backend on the device, the service is never started and the drop-off
        // field keeps its old text.
        if (!Geocoder.isPresent()) {
            Toast.makeText(getContext(),
                    "Can't find current address, ",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The service gets the receiver and the coordinates. Its answer comes back through
        // addressResultReceiver, whose listener must already be set, as onCreateView does before
        // onResume.
        Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
        intent.putExtra("com.calrevik.RECEIVER", addressResultReceiver);
        intent.putExtra("com.calrevik.LOCATION_DATA_EXTRA", selectedLocation);
        getActivity().startService(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_place_picker, container, false);
        bottomSheet = view.findViewById(R.id.fl_bottom_sheet);
        locationLayout = view.findViewById(R.id.cl_location);
        dropOffLayout = view.findViewById(R.id.cl_drop_off);
        dropOffET = view.findViewById(R.id.et_drop_off);
        submitLocationBtn = view.findViewById(R.id.btn_submit_location);
        mapLayout = view.findViewById(R.id.map_location_picker);
        // Only success updates the field; a response failure or a connection failure leaves the
        // field as it was.
        addressResultReceiver.setListener(new CallBack<String>() {
            @Override
            public void success(String data) {
                dropOffET.setText(data);
            }

            @Override
            public void responseFailure(int code, @Nullable ResponseBody errorBody) {

            }

            @Override
            public void connectionFailure(@NonNull Throwable t) {

            }
        }, getContext());
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        if (pickerType == DROP_OFF_PICKER)
            dropOffLayout.setVisibility(View.VISIBLE);
        else
            locationLayout.setVisibility(View.VISIBLE);
        // Any exception from map setup is printed and swallowed, so the click listeners below are
        // still attached.
        try {
            mapLayout.startMapInit((AppCompatActivity) getActivity(), savedInstanceState, new MapPlacePicker.CoordinateListener() {
                @Override
                public void OnReady() {
                    mapLayout.getCenterLatlng();
                }

                @Override
                public void onMapClick() {
                }

                @Override
                public void markerClick(Marker marker, com.huawei.hms.maps.model.Marker hwMarker) {

                    mapLayout.updateLatLng(marker.getPosition(), 0f);
                }

                @Override
                public void centerLocation(LatLng latLng, com.huawei.hms.maps.model.LatLng hwLatLng) {
                    MyLocation location = new MyLocation();
                    location.setLatitude(latLng.latitude);
                    location.setLongitude(latLng.longitude);
                    currentLatLng = latLng;
                    selectedLocation = location;
                    getAddress();
                }
            }, 101);
            // On first creation this is the session position from onCreate, because the device
            // location is fetched only from onResume, which runs later.
            mapLayout.updateLatLng(currentLatLng, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        dropOffET.setOnClickListener(this);
        submitLocationBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_location:
                startActivity(BookingActivity.instance(getActivity()));
                break;
            case R.id.et_drop_off:
                // Passes the field's current text and the latest selectedLocation, which may
                // belong to a newer centre than the text if a lookup is still pending.
                startActivity(BookingActivity.instance(getActivity(), dropOffET.getText().toString(), selectedLocation));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, repeating the permission check and, when
        // permission is granted, the location fetch and address lookup.
        enableMyLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used in enableMyLocation; once permission is granted the
            // fetch is retried straight away.
            case 101:
                if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Fetch the location now that the permission has been granted.
                    enableMyLocation();
                } else {
                    Toast.makeText(getContext(), "Location permission not granted, restart the app if you want the feature",
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
