/*
 * Shows the rider's position on a map as a pickup point and leads on to choosing a drop-off or a
 * suggested place. getPhoneType() picks Google Play services or Huawei HMS, and each path has its
 * own map, location client, request, callback, pickup marker and driver-marker set; the other
 * path's fields stay unused. On startup, setUp and onStart call getLocation, which uses the cached
 * fix or starts updates, and loadData then records the fix, starts reverse geocoding, asks the
 * presenter for nearby cabs, places the pickup marker and stops updates. The geocoded address
 * comes back through addressResultReceiver into currentAddress, which the drop-off and
 * suggested-place taps pass on to the next fragment.
 */
package com.calrevik.ui.booking.location.current_location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.model.LatLng;
import com.calrevik.R;
import com.calrevik.data.network.data.model.CabObj;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.receivers.LocationAddressResultReceiver;
import com.calrevik.services.FetchAddressIntentService;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.booking.book.BookingFragment;
import com.calrevik.ui.booking.destination.DestinationFragment;
import com.calrevik.ui.booking.destination.DestinationObj;
import com.calrevik.ui.booking.destination.RecentObj;
import com.calrevik.ui.widgets.dialog.callcenter.CallCenterDialogFragment;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.FragmentChangeListener;
import com.calrevik.utils.GpsUtils;
import com.calrevik.utils.googleApi.GoogleApiUtil;
import com.calrevik.utils.map.LatLngInterpolator;
import com.calrevik.utils.map.LatLngInterpolatorForHuawei;
import com.calrevik.utils.map.MarkerAnimation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Implements both SDKs' map-ready callbacks so the same instance can receive whichever map the
 * device type loads in onCreateView.
 */
public class CurrentLocationFragment extends BaseFragment implements OnMapReadyCallback,
        com.huawei.hms.maps.OnMapReadyCallback, CallCenterDialogFragment.Listener,
        CurrentLocationMvpView, SuggestedPlaceAdapter.clickListenerCallback {

    private static final String TAG = CurrentLocationFragment.class.getSimpleName();
    /**
     * Google map from onMapReady; null until the map is ready and on HMS devices, so every use
     * checks it.
     */
    private GoogleMap mMap;
    /**
     * Google pickup marker, created once by setCurrentLocation; while it is non-null, that method
     * skips the GMS branch entirely.
     */
    private Marker currentLocationMarker;
    /**
     * Text from the address service, set in the receiver's success callback; null until the first
     * answer, so early taps pass null on.
     */
    private String currentAddress;
    /**
     * Last fix as MyLocation, written by loadData and handed to DestinationFragment and
     * DestinationObj as the pickup point.
     */
    private MyLocation currentLocation;
    /**
     * Google-typed copy of the last fix; it stays null on HMS devices but is still passed to the
     * presenter beside hLastknowLatLng.
     */
    private com.google.android.gms.maps.model.LatLng lastknowLatLng;

    @Inject
    com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient;

    /**
     * Replaced in checkForLocationRequest during setUp, so the injected instance is not the one
     * used for updates.
     */
    @Inject
    com.google.android.gms.location.LocationRequest locationRequest;

    /**
     * Built in createCallbackLocation; the same instance must be passed to removeLocationUpdates
     * in the lifecycle methods and loadData.
     */
    private com.google.android.gms.location.LocationCallback locationCallback;

    /**
     * Created in onCreate and given its listener in setUp, which must happen before getAddress
     * starts the service.
     */
    private LocationAddressResultReceiver addressResultReceiver;

    /**
     * Driver markers keyed by cab id; once it holds any entry, setNearestCabsOnMap ignores later
     * cab lists.
     */
    private final SparseArray<Marker> onRoleDriverMarkers = new SparseArray<>();
    @BindView(R.id.rv_suggested_place)
    RecyclerView rvSuggestedPlace;
    @BindView(R.id.cl_drop_off)
    ConstraintLayout dropOffLayout;

    SuggestedPlaceAdapter suggestedPlaceAdapter;

    /**
     * Filled from the "suggestedPlaces" argument in onCreate and shown in the horizontal list
     * built in setUp.
     */
    private ArrayList<RecentObj> suggestedPlaceList = new ArrayList<>();

    /**
     * Attached in onCreateView after injection; loadData and the address listener call it, so it
     * must be attached first.
     */
    @Inject
    CurrentLocationPresenter<CurrentLocationMvpView> mPresenter;
    /**
     * Read from the host activity's "cab_type" intent extra in onAttach; null when the activity
     * has no extras or no such key.
     */
    private String selectedCabType;

    /**
     * Traffic layer state toggled by showTrafficData; starts false, so the first tap turns traffic
     * on.
     */
    private boolean isMapTraffic;

    /**
     * Huawei map widget, visible on HMS devices; on GMS it is hidden and never sent onCreate.
     */
    private MapView mMapView;
    /**
     * Bundle key used in onCreateView to restore the MapView's own saved state.
     */
    private final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private HuaweiMap hMap;
    /**
     * Huawei location client, used in the HMS branches the way mFusedLocationClient is used in the
     * GMS ones.
     */
    @Inject
    FusedLocationProviderClient hFusedLocationClient;

    private LocationCallback hLocationCallback;

    private com.huawei.hms.maps.model.Marker hCurrentLocationMarker;

    /**
     * Huawei-typed copy of the last fix; null on GMS devices, passed to the presenter alongside
     * lastknowLatLng.
     */
    private LatLng hLastknowLatLng;

    @Inject
    com.huawei.hms.location.LocationRequest hLocationRequest;

    /**
     * HMS counterpart of onRoleDriverMarkers, with the same rule that a non-empty set blocks
     * further cab lists.
     */
    private final SparseArray<com.huawei.hms.maps.model.Marker> honRoleDriverMarkers = new SparseArray<>();

    /**
     * Stores the suggestions under "suggestedPlaces", the key onCreate reads back, so both names
     * must stay in step.
     */
    public static CurrentLocationFragment intance(ArrayList<RecentObj> list) {
        CurrentLocationFragment fragment = new CurrentLocationFragment();
        Bundle args = new Bundle();
        args.putSerializable("suggestedPlaces", list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the destination picker with whatever address and location are known so far; both may
     * still be null before the first fix and geocode.
     */
    @OnClick(R.id.cl_drop_off)
    void showOtherFragment(View view) {
        Fragment fragment = DestinationFragment.pickupInstance(selectedCabType, currentAddress, currentLocation, 1);
        ((FragmentChangeListener) getActivity()).replaceFragment(fragment);

    }

    /**
     * Stops the active provider's updates before going back, so no callback reaches the fragment
     * while it is being left.
     */
    @OnClick(R.id.iv_back)
    void onClickBack(View view) {
        switch (getPhoneType()) {
            case GMS:
                mFusedLocationClient.removeLocationUpdates(locationCallback);
                break;
            case HMS:
                hFusedLocationClient.removeLocationUpdates(hLocationCallback);
                break;
            default:
                break;
        }
        getActivity().onBackPressed();
    }

    @OnClick(R.id.iv_call)
    void showCallDialog(View view) {
        AppUtils.getCallCenterPhone(this.getContext());
    }

    /**
     * Recentres at zoom 16 on the last fix; before the first fix or before the map is ready the
     * tap does nothing.
     */
    @OnClick(R.id.iv_pickup)
    void displayCurrentLocation() {
        switch (getPhoneType()) {
            case GMS:
                if (lastknowLatLng != null && mMap != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(lastknowLatLng)
                            .zoom(16.0f)
                            .build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                break;
            case HMS:
                if (hLastknowLatLng != null && hMap != null) {
                    com.huawei.hms.maps.model.CameraPosition cameraPosition = new com.huawei.hms.maps.model.CameraPosition.Builder()
                            .target(hLastknowLatLng)
                            .zoom(16.0f)
                            .build();
                    hMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                break;
            default:
                break;
        }

    }

    /**
     * The flag flips even when the map is not ready, so the map always receives the value the flag
     * holds at the time of a later tap.
     */
    @OnClick(R.id.iv_traffic)
    void showTrafficData() {
        isMapTraffic = !isMapTraffic;
        switch (getPhoneType()) {
            case GMS:
                if (mMap != null) {
                    mMap.setTrafficEnabled(isMapTraffic);
                }
                break;
            case HMS:
                if (hMap != null) {
                    hMap.setTrafficEnabled(isMapTraffic);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Initialises the device type's map SDK, then reads the suggestions, creates the receiver on a
     * Handler for the calling thread's looper and asks GpsUtils to turn GPS on, ignoring its
     * answer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (getPhoneType()) {
            case GMS:
                MapsInitializer.initialize(this.getActivity().getApplicationContext());
                break;
            case HMS:
                com.huawei.hms.maps.MapsInitializer.initialize(this.getActivity().getApplicationContext());
                break;
            default:
                break;
        }

        suggestedPlaceList = (ArrayList<RecentObj>) getArguments().get("suggestedPlaces");
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());
        GpsUtils gpsUtils = new GpsUtils(this.getContext());
        gpsUtils.turnGPSOn(isGPSEnable -> {
        });

    }

    /**
     * Builds the callback for the active provider; setUp calls it before getLocation, because
     * getLocation may register the callback for updates.
     */
    private void createCallbackLocation() {
        switch (getPhoneType()) {
            case GMS:
                locationCallback = new com.google.android.gms.location.LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Both callbacks skip null results and results without a last location, so
                        // loadData runs only with a real fix.
                        if (locationResult == null) {
                            return;
                        }

                        if (locationResult.getLastLocation() != null) {
                            Log.d(TAG, "Location is>>>" + locationResult.getLastLocation());
                            loadData(locationResult.getLastLocation());
                        }

                    }
                };
                break;
            case HMS:
                hLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }

                        if (locationResult.getLastLocation() != null) {
                            Log.d(TAG, "Location is>>>" + locationResult.getLastLocation());
                            loadData(locationResult.getLastLocation());
                        }

                    }
                };
                break;
            default:
                break;
        }

    }

    /**
     * Chooses the visible map: GMS uses the child SupportMapFragment and hides the MapView, HMS
     * forwards the saved bundle to MapView.onCreate before getMapAsync and hides the fragment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_location, container, false);

        ActivityComponent activityComponent = this.getActivityComponent();
        mMapView = view.findViewById(R.id.mapView);
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (getPhoneType() == AppUtils.PhoneType.GMS) {
            mapFragment.getMapAsync(this);
        } else if (getPhoneType() == AppUtils.PhoneType.HMS) {
            Bundle mapViewBundle = null;
            if (savedInstanceState != null) {
                mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
            }
            mMapView.onCreate(mapViewBundle);
            mMapView.getMapAsync(this);
        }
        switch (getPhoneType()) {
            case GMS:
                getChildFragmentManager().beginTransaction().show(mapFragment).commit();
                mMapView.setVisibility(View.GONE);
                break;
            case HMS:
                getChildFragmentManager().beginTransaction().hide(mapFragment).commit();
                mMapView.setVisibility(View.VISIBLE);
                break;
        }

        // Injection, view binding and presenter attachment happen only with an activity component,
        // and setUp then relies on the bound list and presenter.
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(this);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    /**
     * Without permission it asks and returns, leaving onRequestPermissionsResult to retry; with
     * permission it uses the cached fix, or on null registers updates on the calling thread's
     * looper until loadData removes them.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {

        if (!AppUtils.checkLocationPermissions(this.getContext())) {
            AppUtils.requestLocationPermissions(this.getContext());
        } else {
            switch (getPhoneType()) {
                case GMS:
                    mFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
                        Location location = task.getResult();
                        if (location == null) {
                            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                        } else {
                            loadData(location);
                        }
                    });
                    break;
                case HMS:
                    hFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
                        Location location = task.getResult();

                        if (location == null) {
                            hFusedLocationClient.requestLocationUpdates(hLocationRequest, hLocationCallback, Looper.myLooper());
                        } else {
                            loadData(location);
                        }
                    });
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Handles one fix in order: hide loading, store it, start geocoding, save it, then per device
     * type set the typed LatLng, request nearby cabs, place the marker and stop updates. For a GMS
     * fix at 16.8, 96.15, lastknowLatLng becomes that point, hLastknowLatLng stays null and
     * getNearCab gets false as its last argument; the HMS path passes true.
     */
    private void loadData(Location location) {
        hideLoading();
        currentLocation = new MyLocation(location.getLatitude(), location.getLongitude());
        getAddress(currentLocation);
        mPresenter.saveCurrentLocation(location);
        switch (getPhoneType()) {
            case GMS:
                lastknowLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                mPresenter.getNearCab(lastknowLatLng, hLastknowLatLng, selectedCabType, null, false);
                setCurrentLocation(lastknowLatLng, hLastknowLatLng);
                mFusedLocationClient.removeLocationUpdates(locationCallback);
                break;
            case HMS:
                hLastknowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                mPresenter.getNearCab(lastknowLatLng, hLastknowLatLng, selectedCabType, null, true);
                setCurrentLocation(lastknowLatLng, hLastknowLatLng);
                hFusedLocationClient.removeLocationUpdates(hLocationCallback);
                break;

            default:
                break;

        }

    }

    /**
     * Without a Geocoder backend it shows a toast and returns, leaving currentAddress as it was;
     * the extra keys must match the ones FetchAddressIntentService reads.
     */
    private void getAddress(MyLocation location) {
        // Resolves the address in FetchAddressIntentService; the result comes back through addressResultReceiver.
        if (!Geocoder.isPresent()) {
            Toast.makeText(getContext(), "Can't find current address, ", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
        intent.putExtra("com.calrevik.RECEIVER", addressResultReceiver);
        intent.putExtra("com.calrevik.LOCATION_DATA_EXTRA", location);
        getActivity().startService(intent);
    }

    /**
     * Only stores and styles the map; markers are added later by setCurrentLocation and
     * newDriverMarker once mMap is set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        AppUtils.applyGoogleMapNightModeStyle(getActivity(), this.mMap, null);

    }

    /**
     * Stores the Huawei map, turns off its compass, my-location and zoom buttons, and applies the
     * night style.
     */
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        this.hMap = huaweiMap;

        hMap.getUiSettings().setCompassEnabled(false); // off compass
        hMap.getUiSettings().setMyLocationButtonEnabled(false); // off mylocation button
        hMap.getUiSettings().setZoomControlsEnabled(false); // off zoom button

        AppUtils.applyHuaweiMapNightModeStyle(getActivity(), this.hMap, null);
    }


    /**
     * Shows loading before asking for a position; loadData hides it, so the indicator stays until
     * a fix arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLoading();
        getLocation();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 34 is the request code AppUtils.requestLocationPermissions asks with; the host activity
        // passes the answer on. Any other code is ignored.
        if (requestCode == 34) {
            //When permission granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was just granted, so the location lookup is run again.
                getLocation();
            } else {
                Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Removes updates once more at destroy; unlike other switches here there is no default branch,
     * so other phone types do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        switch (getPhoneType()) {
            case GMS:
                mFusedLocationClient.removeLocationUpdates(locationCallback);
                break;
            case HMS:
                hFusedLocationClient.removeLocationUpdates(hLocationCallback);
                break;

        }
    }

    /**
     * Stops updates when hidden; onStart calls getLocation again when the fragment returns, which
     * restarts them if needed.
     */
    @Override
    public void onStop() {
        super.onStop();
        switch (getPhoneType()) {
            case GMS:
                mFusedLocationClient.removeLocationUpdates(locationCallback);
                break;
            case HMS:
                hFusedLocationClient.removeLocationUpdates(hLocationCallback);
                break;

        }
    }

    /**
     * Stops updates on pause, before onStop and onDestroy repeat the same removal.
     */
    @Override
    public void onPause() {
        super.onPause();
        switch (getPhoneType()) {
            case GMS:
                mFusedLocationClient.removeLocationUpdates(locationCallback);
                break;
            case HMS:
                hFusedLocationClient.removeLocationUpdates(hLocationCallback);
                break;

        }

    }

    /**
     * Reads the cab type after super.onAttach, when getActivity() returns the host whose intent
     * extras hold "cab_type".
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle extras  = getActivity().getIntent().getExtras();
        if(extras!=null){
            selectedCabType =extras.getString("cab_type");
        }
    }

    /**
     * Order matters here: the list is built, the callback and address listener are set, and the
     * request is created before getLocation may register updates with them.
     */
    @Override
    protected void setUp(View view) {
        suggestedPlaceAdapter = new SuggestedPlaceAdapter(this.getContext(), suggestedPlaceList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSuggestedPlace.setLayoutManager(linearLayoutManager);
        rvSuggestedPlace.setAdapter(suggestedPlaceAdapter);
        createCallbackLocation();
        addressResultReceiver.setListener(new CallBack<String>() {
            // Keeps the address for later taps and hands it to the presenter; the two failure
            // callbacks are empty, so a failure leaves currentAddress unchanged.
            @Override
            public void success(String response) {
                currentAddress = response;
                mPresenter.saveAddress(currentAddress, getContext());

            }

            @Override
            public void responseFailure(int responseCode, ResponseBody response) {

            }

            @Override
            public void connectionFailure(Throwable t) {

            }
        }, getContext());
        checkForLocationRequest();
        getLocation();
    }


    /**
     * creates the location request used for location updates
     * */
    private void checkForLocationRequest() {
        // Replaces the injected request for the active type with a 1000 ms interval at balanced
        // power accuracy; since loadData removes updates after one fix, the interval matters only
        // while waiting for that fix.
        switch (getPhoneType()) {
            case GMS:
                locationRequest = com.google.android.gms.location.LocationRequest.create();
                locationRequest.setInterval(1000);
                locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
            case HMS:
                hLocationRequest = com.huawei.hms.location.LocationRequest.create();
                hLocationRequest.setInterval(1000);
                hLocationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
            default:
                break;

        }
    }

    /**
     * Called from the call-center dialog; dials the fixed number given to AppUtils.goToPhone.
     */
    @Override
    public void onCallYangon() {
        AppUtils.goToPhone(this.getContext(), "000000001");
    }

    /**
     * Same as onCallYangon with the second fixed number.
     */
    @Override
    public void onCallMandalay() {
        AppUtils.goToPhone(this.getContext(), "000000002");

    }

    /**
     * Creates the pickup marker once from the inflated layout turned into a bitmap, at zIndex 1000
     * and zoom 16 with an instant camera move, then animates it to the point. GMS uses latLng and
     * HMS uses latLng2; the other argument is ignored, and once the active marker exists the call
     * changes nothing.
     */
    @Override
    public void setCurrentLocation(com.google.android.gms.maps.model.LatLng latLng, LatLng latLng2) {
        switch (getPhoneType()) {
            case GMS:
                if (currentLocationMarker == null) {

                    if (mMap != null) {
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View customMarkerLayout = inflater.inflate(R.layout.lay_marker_title_youre_here, null);
                        ImageView imageView = customMarkerLayout.findViewById(R.id.iv_marker);
                        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pickup));
                        currentLocationMarker = mMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .zIndex(1000)
                                .icon(BitmapDescriptorFactory.fromBitmap(GoogleApiUtil.loadBitmapFromView(customMarkerLayout, getActivity()))));
                        CameraPosition cameraPosition = CameraPosition.builder()
                                .target(latLng)
                                .zoom(16.0f)
                                .build();
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }

                    if (latLng != null) {
                        MarkerAnimation.animateMarkerToGB(currentLocationMarker, latLng, new LatLngInterpolator.Spherical());
                    }
                }
                break;
            case HMS:
                if (hCurrentLocationMarker == null) {

                    if (hMap != null) {
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View customMarkerLayout = inflater.inflate(R.layout.lay_marker_title_youre_here, null);
                        ImageView imageView = customMarkerLayout.findViewById(R.id.iv_marker);
                        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pickup));
                        hCurrentLocationMarker = hMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions()
                                .position(latLng2)
                                .zIndex(1000)
                                .icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(GoogleApiUtil.loadBitmapFromView(customMarkerLayout, getActivity()))));
                        com.huawei.hms.maps.model.CameraPosition cameraPosition = com.huawei.hms.maps.model.CameraPosition.builder()
                                .target(latLng2)
                                .zoom(16.0f)
                                .build();
                        hMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                    if (latLng2 != null) {
                        MarkerAnimation.animateMarkerToGBForHuawei(hCurrentLocationMarker, latLng2, new LatLngInterpolatorForHuawei.Spherical());
                    }
                }
                break;
            default:
                break;

        }


    }


    /**
     * Draws only while the active marker set is empty: a first list of 3 cabs adds 3 markers keyed
     * by id and a later list of 4 adds none; an empty first list leaves the set empty, so the next
     * list is drawn.
     */
    @Override
    public void setNearestCabsOnMap(List<CabObj> cabObjList) {
        switch (getPhoneType()) {
            case GMS:
                if (onRoleDriverMarkers.size() == 0) {
                    for (CabObj cab : cabObjList) {
                        newDriverMarker(cab);
                    }
                }
                break;
            case HMS:
                if (honRoleDriverMarkers.size() == 0) {
                    for (CabObj cab : cabObjList) {
                        newDriverMarker(cab);
                    }
                }
                break;
            default:
                break;

        }

    }
    /**
     * Creates a marker at the cab's position, rotated by its bearing with the icon for its cab
     * type, and stores it under the cab id, even when null. A repeated id replaces the stored
     * entry, and the earlier marker is not removed from the map here.
     */
    private void newDriverMarker(CabObj obj) {
        switch (getPhoneType()){
            case GMS:
                int icon = AppUtils.getCabIcon(obj.getCabType());
                float rotation = obj.getBearing();
                Marker marker = null;
                marker = GoogleApiUtil.createAndGetMarker(mMap, new com.google.android.gms.maps.model.LatLng(obj.getCurrentLocation().getLatitude(), obj.getCurrentLocation().getLongitude()),
                        rotation, AppUtils.bitmapDescriptorFromVector(getActivity(), icon));

                onRoleDriverMarkers.put(obj.getId(), marker);
                // For a returned marker, the icon and bearing are set once more and it is animated
                // to the cab's position with spherical interpolation.
                if (marker != null) {
                    // update driver Marker
                    marker.setIcon(AppUtils.bitmapDescriptorFromVector(getActivity(), AppUtils.getCabIcon(obj.getCabType())));
                    marker.setRotation(obj.getBearing());
                    MarkerAnimation.animateMarkerToGB(marker, new com.google.android.gms.maps.model.LatLng(obj.getCurrentLocation().getLatitude(),
                            obj.getCurrentLocation().getLongitude()), new LatLngInterpolator.Spherical());
                }
                break;
            case HMS:
                int hicon = AppUtils.getCabIcon(obj.getCabType());
                float hrotation = obj.getBearing();
                com.huawei.hms.maps.model.Marker hmarker = null;
                hmarker = GoogleApiUtil.createAndGetMarkerForHuawei(hMap, new LatLng(obj.getCurrentLocation().getLatitude(), obj.getCurrentLocation().getLongitude()),
                        hrotation, AppUtils.bitmapDescriptorFromVectorForHuawei(getActivity(), hicon));

                honRoleDriverMarkers.put(obj.getId(), hmarker);
                if (hmarker != null) {
                    // update driver Marker
                    hmarker.setIcon(AppUtils.bitmapDescriptorFromVectorForHuawei(getActivity(), AppUtils.getCabIcon(obj.getCabType())));
                    hmarker.setRotation(obj.getBearing());
                    MarkerAnimation.animateMarkerToGBForHuawei(hmarker, new LatLng(obj.getCurrentLocation().getLatitude(),
                            obj.getCurrentLocation().getLongitude()), new LatLngInterpolatorForHuawei.Spherical());
                }
                break;


        }
    }

    /**
     * Hides the keyboard, which needs getView() to be non-null, then opens booking with the
     * current address and location as pickup and the tapped place as drop-off.
     */
    @Override
    public void suggestedPlaceItemClickListener(MyLocation location) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        DestinationObj destinationObj = new DestinationObj(currentAddress, location.getAddress(), currentLocation, location);
        Fragment fragment = BookingFragment.newInstance(selectedCabType, destinationObj);
        ((FragmentChangeListener) getActivity()).replaceFragment(fragment);
    }
}
