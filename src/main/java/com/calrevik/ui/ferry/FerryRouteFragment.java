/*
 * Shows a ferry route on whichever map stack the device supports (GMS or HMS), keeps the vehicle
 * and user markers current, and lets the user check in or out by scanning a QR code. onCreate
 * reads the arguments; onCreateView injects, binds views and picks the map; setUp makes the first
 * presenter request and starts a 9-second polling loop whose answers arrive in
 * setNearestCabsOnMap. Location fixes flow from getLocation, the location callbacks or the service
 * receiver into setCurrentLocation, and the shared curLocation feeds polling, camera moves and
 * check-in requests. Almost every method branches on getPhoneType and uses a parallel set of GMS
 * and HMS fields.
 */
package com.calrevik.ui.ferry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.model.CabObj;
import com.calrevik.data.network.data.model.CheckInOutQrInfo;
import com.calrevik.data.network.data.request.CheckInOutRequest;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.CheckInOutResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.di.module.ApiClient;
import com.calrevik.receivers.LocationChangeResultReceiver;
import com.calrevik.services.LocationChangeService;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpView;
import com.calrevik.ui.booking.location.current_location.CurrentLocationPresenter;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.googleApi.GoogleApiUtil;
import com.calrevik.utils.googleApi.MapAnimator;
import com.calrevik.utils.map.LatLngInterpolator;
import com.calrevik.utils.map.LatLngInterpolatorForHuawei;
import com.calrevik.utils.map.MarkerAnimation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both map-ready interfaces so the same class can receive either map type; the map that
 * is set depends on which getMapAsync runs, and the rest of the code only touches the map field
 * for the current phone type.
 */
public class FerryRouteFragment extends BaseFragment implements CurrentLocationMvpView,OnMapReadyCallback,com.huawei.hms.maps.OnMapReadyCallback {

    @Inject
    CurrentLocationPresenter<CurrentLocationMvpView> presenter;
    @Inject
    com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient;

    // location updates interval - 1 sec
    private static final long INTERVAL = 1000 ;

    private GoogleMap googleMap;
    private String selectedCabType;
    /**
     * Mutable position shared by the polling runnable, animateCamera, the map-ready callbacks and
     * the check-in request; getLocation and the service listener overwrite its coordinates in
     * place.
     */
    private MyLocation curLocation;

    private Marker currentLocationMarker;
    /**
     * First and last points of the converted ferry route, set in setNearestCabsOnMap and used as
     * camera bounds in showDriverLocation.
     */
    private LatLng pickUpLatLng, dropOffLatLng;
    /**
     * Taken from the first cab in each poll; callDriver does nothing while it is still null.
     */
    private String driverPhone;
    @BindView(R.id.tv_inout_status)
    FontTextView tvInOtStatus;
    @BindView(R.id.car_no_tv)
    FontTextView tvCarNo;
    @BindView(R.id.car_model_tv)
    FontTextView tvCarModel;
    @BindView(R.id.tv_driver_name)
    FontTextView tvDriverName;
    @BindView(R.id.lay_driver_info)
    ConstraintLayout driverInfoLayout;
    @BindView(R.id.fab_call)
    FloatingActionButton fabCall;

    /**
     * Parsed in onCreate from the "CustomerLocation" argument on GMS devices; it stays null when
     * that argument is absent.
     */
    LatLng customerLatLng;

    /**
     * Created lazily by showDriverLocation; once it exists, later polls switch showDriverLocation
     * into its follow mode.
     */
    private Marker driverMarker;

    @Inject
    com.google.android.gms.location.LocationRequest locationRequest;
    private com.google.android.gms.location.LocationCallback locationCallback;

    @Inject
    FusedLocationProviderClient hFusedLocationClient;
    private HuaweiMap hMap;
    private LocationCallback hlocationCallback;
    @Inject
    LocationRequest hlocationRequest;
    /**
     * HMS counterparts of the route end points, filled only on HMS devices.
     */
    private com.huawei.hms.maps.model.LatLng hpickUpLatLng, hdropOffLatLng;

    private com.huawei.hms.maps.model.Marker hcurrentLocationMarker;
    private com.huawei.hms.maps.model.Marker hdriverMarker;

    private String customerLoc;
    /**
     * Current traffic-layer state, flipped on each press of the traffic button.
     */
    private boolean isMapTraffic;
    @BindView(R.id.ic_inout_status)
    ImageView icInOutStatus;
    /**
     * Passed inside the service intent so LocationChangeService can report positions back to the
     * listener set in setUp.
     */
    LocationChangeResultReceiver locationChangeResultReceiver;
    AppPreferencesHelper sessionManager;
    private ApiManager apiManager;
    private MapView mMapView;
    com.huawei.hms.maps.model.LatLng hcustomerLatLng;
    /**
     * Set to true only in the HMS branch of onCreate and forwarded to every getNearCab call.
     */
    Boolean isHuawei = false;
    /**
     * Key under which the HMS MapView's saved state is read back in onCreateView.
     */
    private String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it posts to
     * the looper of the thread that creates the fragment.
     */
    private Handler driverLocationHandler = new Handler();

    /**
     * Stores the cab type and starting location under "cab_type" and "cur_location", the keys
     * onCreate reads; "CustomerLocation" is not set here, so instances built by this factory keep
     * customerLoc null.
     */
    public static FerryRouteFragment newInstance(String selectCabType, MyLocation myLocation) {
        Bundle args = new Bundle();
        FerryRouteFragment fragment = new FerryRouteFragment();
        args.putString("cab_type",selectCabType);
        args.putSerializable("cur_location",myLocation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ferry_route_fragment, container, false);

        // Injection, view binding and presenter attach happen only when an activity component
        // exists; setUp later uses the presenter and bound views, so it depends on this branch
        // having run.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }

        // The layout holds both map containers; the phone-type branches below pick which one gets
        // a map and which one is shown.
        mMapView = view.findViewById(R.id.mapView);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        if(getPhoneType() == AppUtils.PhoneType.GMS){
            mapFragment.getMapAsync(this);
        }else if(getPhoneType() == AppUtils.PhoneType.HMS){
            Bundle huaweiMapViewBundle = null;
            if (savedInstanceState != null) {
                huaweiMapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
            }
            // The HMS MapView must receive onCreate with its saved bundle before getMapAsync; the
            // lifecycle overrides below forward the remaining callbacks.
            mMapView.onCreate(huaweiMapViewBundle);
            mMapView.getMapAsync(this);
        }
        // Shows only the map that matches the phone type: the support fragment is hidden on HMS
        // and the MapView is hidden on GMS.
        switch (getPhoneType()){
            case GMS:
                getChildFragmentManager().beginTransaction().show(mapFragment).commit();
                mMapView.setVisibility(View.GONE);
                break;
            case HMS:
                getChildFragmentManager().beginTransaction().hide(mapFragment).commit();
                mMapView.setVisibility(View.VISIBLE);
                break;
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and setUp, so isHuawei and the parsed customer
        // position are ready when the first getNearCab request is made.
        selectedCabType = getArguments().getString("cab_type");
        curLocation = (MyLocation) getArguments().getSerializable("cur_location");
        customerLoc = getArguments().getString("CustomerLocation");

        if(getPhoneType() == AppUtils.PhoneType.GMS){
            // create an object of fused location provider client
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            if(customerLoc != null){
                // The string must hold latitude and longitude separated by a comma; for example
                // "12.5,80.2" splits into "12.5" and "80.2" and becomes LatLng(12.5, 80.2).
                String[] latLng = customerLoc.split(",");
                if(!latLng[0].isEmpty() && !latLng[1].isEmpty()){
                    customerLatLng = new LatLng(Double.parseDouble(latLng[0]),Double.parseDouble(latLng[1]));
                }
            }
        }else if(getPhoneType() == AppUtils.PhoneType.HMS){
            isHuawei = true;
            if(customerLoc != null){
                // Same parsing as the GMS branch, but it produces the HMS LatLng type.
                String[] latLng = customerLoc.split(",");
                if(!latLng[0].isEmpty() && !latLng[1].isEmpty()){
                    hcustomerLatLng = new com.huawei.hms.maps.model.LatLng(Double.parseDouble(latLng[0]),Double.parseDouble(latLng[1]));
                }
            }
        }

    }

    @Override
    protected void setUp(View view) {
        // The call button starts hidden for this screen.
        fabCall.setVisibility(View.GONE);
        locationChangeResultReceiver  = new LocationChangeResultReceiver(new Handler());
        // get application's preferences
         sessionManager  = OwayApplication.getAppPreferencesHelper();
         // The API client is built with the stored SSO token; apiManager is used only for the
         // check-in call in onActivityResult.
         apiManager =  ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        showLoading();
        // The checksum stored in preferences is sent with the first request and with every polling
        // request.
        checkSum = sessionManager.getCheckSumValue(AppPreferencesHelper.CHECK_SUM);
        // Requests the nearest cab for the starting position; both LatLng types are passed and the
        // presenter answers through setNearestCabsOnMap.
        presenter.getNearCab(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()),
                new com.huawei.hms.maps.model.LatLng(curLocation.getLatitude(), curLocation.getLongitude()),
                selectedCabType,checkSum,isHuawei);

        // The first poll runs 9000 ms after setup; cabLocationRunnable then reposts itself, so
        // polling continues every 9 s until onDestroy removes it.
        driverLocationHandler.postDelayed(cabLocationRunnable,9000);
        // Callbacks and requests are created here because getLocation passes them to
        // requestLocationUpdates; only the pair for the current phone type is ever built.
        createCallbackLocation();
        checkForLocationRequest();
        // Positions reported by LocationChangeService update curLocation first and then move the
        // user marker, so later polls and camera moves use the new position.
        locationChangeResultReceiver.setListener(new CallBack<Location>() {
            @Override
            public void success(Location data) {
                Log.e("Location",">>> Changes" + data.getLatitude() + "," + data.getLongitude());
                curLocation.setLatitude(data.getLatitude());
                curLocation.setLongitude(data.getLongitude());
                setCurrentLocation(new LatLng(data.getLatitude(),data.getLongitude()),
                        new com.huawei.hms.maps.model.LatLng(data.getLatitude(),data.getLongitude()));

            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {

            }

            @Override
            public void connectionFailure(Throwable error) {

            }
        },getContext());
    }



    /**
     * Without location permission it only asks for permission and returns, so the user must press
     * the button again after granting it. With permission it asks for the last known location: a
     * null result starts continuous updates and the background service, while a known result
     * updates curLocation and the marker directly.
     */
    private void getLocation() {

        if (!AppUtils.checkLocationPermissions(getContext())) {
            AppUtils.requestLocationPermissions(getContext());
        } else {
            switch (getPhoneType()){
                case GMS:
                    mFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {

                        Location resultLocation = task.getResult();
                        if (resultLocation == null) {
                            // Uses the callback built in createCallbackLocation;
                            // setCurrentLocation removes it again after the first fix it delivers.
                            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
                                    Looper.myLooper());
                            // start service for location change to get changes in location
                            Intent intent = new Intent(getActivity(), LocationChangeService.class);
                            // The result receiver travels in the intent together with a phone-type
                            // tag that tells the service which location stack to use.
                            intent.putExtra("com.calrevik.RECEIVER", locationChangeResultReceiver);
                            intent.putExtra("PHONETYPE", "GMS");
                            getActivity().startService(intent);

                        } else {
                            curLocation.setLatitude(resultLocation.getLatitude());
                            curLocation.setLongitude(resultLocation.getLongitude());
                            setCurrentLocation(new LatLng(resultLocation.getLatitude(), resultLocation.getLongitude()),
                                    new com.huawei.hms.maps.model.LatLng(resultLocation.getLatitude(),resultLocation.getLongitude()));
                        }
                    });
                    break;
                case HMS:
                    hFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {

                        Location location = task.getResult();
                        if (location == null) {
                            // HMS version of the same fallback: continuous updates plus the
                            // background service when no last location is known.
                            hFusedLocationClient.requestLocationUpdates(hlocationRequest, hlocationCallback,
                                    Looper.myLooper());
                            // start service for location change to get changes in location
                            Intent intent = new Intent(getActivity(), LocationChangeService.class);
                            intent.putExtra("com.calrevik.RECEIVER", locationChangeResultReceiver);
                            intent.putExtra("PHONETYPE", "HMS");
                            getActivity().startService(intent);

                        } else {
                            curLocation.setLatitude(location.getLatitude());
                            curLocation.setLongitude(location.getLongitude());
                            setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()),
                                    new com.huawei.hms.maps.model.LatLng(location.getLatitude(),location.getLongitude()));
                        }
                    });
                    break;
            }

        }
    }

    /**
     * Each callback ignores null results and results without a last location. It moves the user
     * marker but leaves curLocation unchanged, so animateCamera still centres on the previously
     * stored position.
     */
    private void createCallbackLocation() {
        switch (getPhoneType()){
            case GMS:
                locationCallback = new com.google.android.gms.location.LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }
                        if (locationResult.getLastLocation() != null) {
                            setCurrentLocation(new LatLng(locationResult.getLastLocation().getLatitude(),
                                    locationResult.getLastLocation().getLongitude()),
                                    new com.huawei.hms.maps.model.LatLng(locationResult.getLastLocation().getLatitude(),
                                            locationResult.getLastLocation().getLongitude()));
                        }
                    }
                };
                break;
            case HMS:
                hlocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }
                        if (locationResult.getLastLocation() != null) {
                            setCurrentLocation(new LatLng(locationResult.getLastLocation().getLatitude(),
                                    locationResult.getLastLocation().getLongitude()),
                                    new com.huawei.hms.maps.model.LatLng(locationResult.getLastLocation().getLatitude(),
                                            locationResult.getLastLocation().getLongitude()));
                        }
                    }
                };
                break;
        }

    }

    /**
     * Overwrites the injected request objects with a 1-second, balanced-power request for the
     * current phone type only.
     */
    private void checkForLocationRequest() {
        switch (getPhoneType()){
            case GMS:
                locationRequest = com.google.android.gms.location.LocationRequest.create();
                locationRequest.setInterval(INTERVAL);

                locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
            case HMS:
                hlocationRequest = LocationRequest.create();
                hlocationRequest.setInterval(INTERVAL);

                hlocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
        }

    }

    /**
     * The MapView receives lifecycle events on every phone type, even when it is hidden on GMS
     * devices.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    /**
     * Polling and location updates stop before super.onDestroy, so the runnable does not call the
     * presenter again and the location callbacks do not touch the map after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        // Stop method tracking the user's location
        driverLocationHandler.removeCallbacks(cabLocationRunnable);
        switch (getPhoneType()){
            case GMS:
                mFusedLocationClient.removeLocationUpdates(locationCallback);
                break;
            case HMS:
                hFusedLocationClient.removeLocationUpdates(hlocationCallback);
                break;
        }
        super.onDestroy();
        mMapView.onDestroy();


    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    /**
     * Creates the "you are here" marker once, after the map is ready, by inflating a layout,
     * hiding its label parts and turning the view into a bitmap; zIndex 1000 draws it above the
     * route and driver markers. Later calls only animate the existing marker. Both coordinate
     * types are passed because callers do not know which stack is active.
     */
    @Override
    public void setCurrentLocation(LatLng latLng,com.huawei.hms.maps.model.LatLng hlatLng) {

        switch (getPhoneType()){
            case  GMS:
                if(currentLocationMarker == null && googleMap != null) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View markerView = inflater.inflate(R.layout.lay_marker_title_youre_here, null);

                    ImageView imageView = markerView.findViewById(R.id.iv_marker);
                    imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_your_are_here));
                    ImageView icHere = markerView.findViewById(R.id.ic_here);
                    FontTextView fontTextView = markerView.findViewById(R.id.tv_location);
                    icHere.setVisibility(View.GONE);
                    fontTextView.setVisibility(View.GONE);
                    currentLocationMarker  = googleMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .zIndex(1000)
                            .icon(BitmapDescriptorFactory.fromBitmap(GoogleApiUtil.loadBitmapFromView(markerView, getActivity())))
                    );
                }

                // A null position stops here, after any marker creation and before the animation.
                if (latLng == null) {
                    return;
                }

                // Spherical interpolation moves the marker along the great-circle path from its
                // old position to the new one.
                MarkerAnimation.animateMarkerToGB(currentLocationMarker, latLng, new LatLngInterpolator.Spherical());
                animateCamera();
                // Removing the updates after each fix makes the continuous request started in
                // getLocation act as a one-shot request.
                mFusedLocationClient.removeLocationUpdates(locationCallback);

                break;
            case HMS:
                if(hcurrentLocationMarker==null && hMap!=null) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View markerView = inflater.inflate(R.layout.lay_marker_title_youre_here, null);

                    ImageView imageView = markerView.findViewById(R.id.iv_marker);
                    imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_your_are_here));
                    ImageView icHere = markerView.findViewById(R.id.ic_here);
                    FontTextView fontTextView = markerView.findViewById(R.id.tv_location);
                    icHere.setVisibility(View.GONE);
                    fontTextView.setVisibility(View.GONE);
                    hcurrentLocationMarker = hMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions()
                            .position(hlatLng)
                            .zIndex(1000)
                            .icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(GoogleApiUtil.loadBitmapFromView(markerView, getActivity())))
                    );

                }

                if (hlatLng == null) {
                    return;
                }

                MarkerAnimation.animateMarkerToGBForHuawei(hcurrentLocationMarker, hlatLng, new LatLngInterpolatorForHuawei.Spherical());
                animateCamera();
                hFusedLocationClient.removeLocationUpdates(hlocationCallback);

                break;
        }


    }

    /**
     * Only the first cab in the list is used, and only when it carries a non-empty ferry route; an
     * empty or null list just hides the loading indicator. The checksum from that cab is saved to
     * preferences. The route, driver details and status are drawn from it, and the driver marker
     * is then placed or moved.
     */
    @Override
    public void setNearestCabsOnMap(List<CabObj> list) {
        hideLoading();
        if (list != null && list.size() > 0) {
            if(list.get(0).getFerryRoutes()!=null && list.get(0).getFerryRoutes().size()>0) {
                sessionManager.setSessionKeyValue(AppPreferencesHelper.CHECK_SUM,list.get(0).getCheckSum());
                switch (getPhoneType()){
                    case GMS:
                        // The list is cleared and then replaced by the converter's result, so the
                        // route is rebuilt from each response.
                        latLngList.clear();
                        latLngList = GoogleApiUtil.convertToLatLngObj(list.get(0).getFerryRoutes());
                        if(latLngList != null && latLngList.size() > 0){
                            // Pick-up is the first route point and drop-off is the last; a 5-point
                            // route gives indexes 0 and 4.
                            pickUpLatLng = latLngList.get(0);
                            dropOffLatLng = latLngList.get(latLngList.size()-1);
                        }
                        driverPhone = list.get(0).getPhone();

                        if(icInOutStatus!=null){
                            // Status 1 shows the time-out icon and label; any other value shows
                            // time-in.
                            if(list.get(0).getStatus() == 1){
                                icInOutStatus.setImageResource(R.drawable.ic_time_out);
                                tvInOtStatus.setText(getResources().getString(R.string.time_out_label));
                            }else {
                                icInOutStatus.setImageResource(R.drawable.ic_time_in);
                                tvInOtStatus.setText(getResources().getString(R.string.time_in_label));
                            }
                        }
                        // The driver card and polyline are drawn only until the first non-empty
                        // route is shown; the flag then stays true, so later polls update only the
                        // status and the driver marker.
                        if(!showPolyLine){
                            if (list.get(0).getName() != null) {
                                driverInfoLayout.setVisibility(View.VISIBLE);
                                tvDriverName.setText(list.get(0).getName());
                                tvCarModel.setText(list.get(0).getCar());
                                tvCarNo.setText(list.get(0).getRegistration_number());
                            } else {
                                driverInfoLayout.setVisibility(View.GONE);
                            }
                            if (latLngList != null && latLngList.size() > 0) {

                                GoogleApiUtil.showPolyline(getContext(), pickUpLatLng,
                                        dropOffLatLng, googleMap, null, "", selectedCabType, latLngList, true,
                                        list.get(0).isUpdatedRoute());
                                // The flag is set only after a polyline is actually drawn, so a
                                // response with an empty converted route lets the next poll try
                                // again.
                                showPolyLine = !showPolyLine;
                            }
                        }
                        break;
                    case HMS:
                        hlatLngList.clear();
                        hlatLngList =  GoogleApiUtil.convertToLatLngObjForHawei(list.get(0).getFerryRoutes());
                        if(hlatLngList != null && hlatLngList.size() > 0){
                            hpickUpLatLng = hlatLngList.get(0);
                            hdropOffLatLng = hlatLngList.get(hlatLngList.size()-1);
                        }
                        driverPhone = list.get(0).getPhone();

                        if(icInOutStatus!=null){
                            if(list.get(0).getStatus() == 1){
                                icInOutStatus.setImageResource(R.drawable.ic_time_out);
                                tvInOtStatus.setText(getResources().getString(R.string.time_out_label));
                            }else {
                                icInOutStatus.setImageResource(R.drawable.ic_time_in);
                                tvInOtStatus.setText(getResources().getString(R.string.time_in_label));
                            }
                        }
                        if(!showPolyLine){
                            if (list.get(0).getName() != null) {
                                driverInfoLayout.setVisibility(View.VISIBLE);
                                tvDriverName.setText(list.get(0).getName());
                                tvCarModel.setText(list.get(0).getCar());
                                tvCarNo.setText(list.get(0).getRegistration_number());
                            } else {
                                driverInfoLayout.setVisibility(View.GONE);
                            }
                            if (hlatLngList != null && hlatLngList.size() > 0) {

                                GoogleApiUtil.showPolylineForHuaweimap(getContext(), hpickUpLatLng,
                                        hdropOffLatLng, hMap, null, "", selectedCabType, hlatLngList, true,
                                        list.get(0).isUpdatedRoute());
                                showPolyLine = !showPolyLine;
                            }
                        }
                        break;
                }
                

                // followDriver is true once the driver marker for the current stack exists. The
                // first call therefore creates the marker and fits the camera, and later calls
                // follow the vehicle.
                if(list.get(0).getCurrentLocation()!=null) {
                    showDriverLocation(new LatLng(list.get(0).getCurrentLocation().getLatitude(),
                                    list.get(0).getCurrentLocation().getLongitude()),
                            new com.huawei.hms.maps.model.LatLng(list.get(0).getCurrentLocation().getLatitude(),
                                    list.get(0).getCurrentLocation().getLongitude()),
                            list.get(0).getBearing(), getPhoneType() == AppUtils.PhoneType.HMS ? hdriverMarker != null : driverMarker != null);
                }
            }

        }

    }

    /**
     * In follow mode it jumps the camera to zoom 15 on the vehicle and animates the marker to the
     * new position and bearing. Otherwise it builds bounds from the route ends and the vehicle,
     * creating the vehicle marker if needed, and fits the camera with 100 px padding after the map
     * has loaded.
     */
    private void showDriverLocation(LatLng latLng,com.huawei.hms.maps.model.LatLng hlatLng,float bearing, boolean followDriver) {
        switch (getPhoneType()) {
            case GMS:
                if (googleMap == null) {
                    return;
                }
                if (followDriver) {
                    if (latLng != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        MapAnimator.getInstance().animateMarker(driverMarker, latLng, bearing);
                    }
                } else {

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // Pick-up is included only when its longitude is above 0 and drop-off only
                    // when its latitude is above 0; for example, a pick-up at longitude -0.1 is
                    // left out of the bounds.
                    if (pickUpLatLng != null && pickUpLatLng.longitude > 0)
                        builder.include(pickUpLatLng);
                    if (dropOffLatLng != null && dropOffLatLng.latitude > 0)
                        builder.include(dropOffLatLng);
                    if (latLng != null) {
                        if (driverMarker == null)
                            driverMarker = googleMap.addMarker(new MarkerOptions().rotation(bearing).position(latLng)
                                    .icon(AppUtils.bitmapDescriptorFromVector(getActivity(), AppUtils.getCabIcon(AppUtils.getChangedType(selectedCabType)))).flat(true));
                        builder.include(latLng);
                    }
                    // build() throws when no point was included, for example when both route ends
                    // fail their checks and the vehicle position is null; the exception is printed
                    // and the camera stays where it is.
                    try {
                        LatLngBounds bounds = builder.build();
                        // The camera move waits for the map-loaded callback; a later call replaces
                        // any callback that has not fired yet.
                        googleMap.setOnMapLoadedCallback(() -> googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case HMS:
                if (hMap == null) {
                    return;
                }
                if (followDriver) {
                    if (hlatLng != null) {
                        hMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(hlatLng, 15));
                        MapAnimator.getInstance().animateMarkerForHuawei(hdriverMarker, hlatLng, bearing);
                    }
                } else {

                    com.huawei.hms.maps.model.LatLngBounds.Builder builder = new com.huawei.hms.maps.model.LatLngBounds.Builder();
                    // Same sign checks as the GMS branch, applied to the HMS route ends.
                    if (hpickUpLatLng != null && hpickUpLatLng.longitude > 0)
                        builder.include(hpickUpLatLng);
                    if (hdropOffLatLng != null && hdropOffLatLng.latitude > 0)
                        builder.include(hdropOffLatLng);
                    if (hlatLng != null) {
                        if (hdriverMarker == null)
                            hdriverMarker = hMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().rotation(bearing).position(hlatLng)
                                    .icon(AppUtils.bitmapDescriptorFromVectorForHuawei(getActivity(), AppUtils.getCabIcon(AppUtils.getChangedType(selectedCabType)))).flat(true));
                        builder.include(hlatLng);
                    }
                    try {
                        com.huawei.hms.maps.model.LatLngBounds bounds = builder.build();
                        hMap.setOnMapLoadedCallback(() -> hMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 100)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    /**
     * Checksum sent with every poll; it is loaded once in setUp.
     */
    String checkSum = null;
    /**
     * Each run repeats the setUp request using the latest curLocation and schedules itself again
     * 9000 ms later, forming the polling loop that onDestroy cancels.
     */
    private Runnable cabLocationRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            presenter.getNearCab(new LatLng(curLocation.getLatitude(),curLocation.getLongitude()),
                    new com.huawei.hms.maps.model.LatLng(curLocation.getLatitude(),curLocation.getLongitude()),
                    selectedCabType,checkSum,isHuawei);
            driverLocationHandler.postDelayed(this, 9000);
        }
    };
    /**
     * Both lists start empty rather than null, so the first clear() in setNearestCabsOnMap works
     * before any route arrives.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    private List<com.huawei.hms.maps.model.LatLng> hlatLngList = new ArrayList<>();
    /**
     * Tracks whether the route and driver card have already been drawn.
     */
    private boolean showPolyLine = false;

    /**
     * Stores the map, applies the night-mode style and places the user marker at the starting
     * location, because location callbacks before this point find no map and create no marker.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        AppUtils.applyGoogleMapNightModeStyle(getActivity(), googleMap, null);
        setCurrentLocation(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()),
                new com.huawei.hms.maps.model.LatLng(curLocation.getLatitude(),curLocation.getLongitude()));

    }

    /**
     * HMS counterpart: stores the map, styles it and draws the initial user marker.
     */
    @Override
    public void onMapReady(HuaweiMap map) {
        hMap = map;
        AppUtils.applyHuaweiMapNightModeStyle(getActivity(), hMap, null);
        setCurrentLocation(new LatLng(curLocation.getLatitude(), curLocation.getLongitude()),
                new com.huawei.hms.maps.model.LatLng(curLocation.getLatitude(),curLocation.getLongitude()));
    }




    /**
     * Casts the host activity, so this fragment must be hosted by BookingActivity.
     */
    @OnClick(R.id.iv_back)
    public void backClick(){
        ((BookingActivity)getActivity()).backToHomePage();
    }
    @OnClick(R.id.tv_time_inout_history)
    public void showInOutHistory(){
        startActivity(new Intent(getActivity(), TimeInOutHistoryActivity.class));
    }
    /**
     * Starts a QR-only scan with the beep, saved barcode image and orientation lock turned off,
     * using ToolbarCaptureActivity as the scanner screen; the result is handled in
     * onActivityResult.
     */
    @OnClick(R.id.fab_scan)
    public void scanQR(){
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("");
        integrator.setCameraId(-1);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(ToolbarCaptureActivity.class);
        integrator.initiateScan();
    }
    @OnClick(R.id.fab_call)
    public void callDriver(){
        if(driverPhone!=null) {
            AppUtils.goToPhone(getContext(), driverPhone);
        }
    }
    /**
     * Acts only after the map for the current stack is ready and a location exists, because
     * getLocation ends in marker and camera updates.
     */
    @OnClick(R.id.fab_my_location)
    void displayCurrentLocation(){
        switch (getPhoneType()) {
            case GMS:
                if (getActivity() != null && curLocation != null && googleMap != null) {
                    getLocation();
                }
                break;
            case HMS:
                if (getActivity() != null && curLocation != null && hMap != null) {
                    getLocation();
                }
                break;
        }
    }
    /**
     * Centres the active map at zoom 16 on curLocation, not on the marker's target, so callers
     * must update curLocation first to follow a new fix.
     */
    private void animateCamera() {
        switch (getPhoneType()){
            case GMS:
                CameraPosition cameraPosition =
                        new CameraPosition
                                .Builder().target(new LatLng(curLocation.getLatitude(),
                                curLocation.getLongitude())).zoom(16).build();

                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
            case HMS:
                com.huawei.hms.maps.model.CameraPosition cameraPositions =
                        new com.huawei.hms.maps.model.CameraPosition
                                .Builder().target(new com.huawei.hms.maps.model.LatLng(curLocation.getLatitude(),
                                curLocation.getLongitude())).zoom(16).build();

                hMap.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPositions));
                break;
        }

    }
    /**
     * The flag flips even when no map is ready yet; the next press then applies the flipped value.
     */
    @OnClick(R.id.fab_traffic_route)
    void showTrafficData() {
        isMapTraffic=!isMapTraffic;
        switch (getPhoneType()){
            case GMS:
                if (googleMap != null) {
                    googleMap.setTrafficEnabled(isMapTraffic);
                }
                break;
            case HMS:
                if (hMap != null) {
                    hMap.setTrafficEnabled(isMapTraffic);
                }
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

                final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // The library returns null for results that are not its scan. Null contents mean
                // the scan was cancelled. Both cases are ignored here.
                if (result != null && result.getContents() != null) {
                    showLoading();
                    if (result != null) {
                        // Only payloads containing "key" are parsed as CheckInOutQrInfo JSON; any
                        // other QR code ends the loading and shows the unsupported-QR dialog.
                        if (!result.getContents().contains("key")) {
                            hideLoading();
                            showDialog(null, false);
                        } else {
                            if (result.getContents().contains("key")) {

                                // The save time is sent in whole seconds; for example, 1234567 ms
                                // becomes 1234 s.
                                long timeStamp = Calendar.getInstance().getTimeInMillis() / 1000L;

                                Gson gson = new Gson();
                                CheckInOutQrInfo qrModel;
                                // A payload that contains "key" but is not valid JSON ends the
                                // loading and shows the unsupported-QR dialog.
                                try {
                                    qrModel = gson.fromJson(result.getContents(), CheckInOutQrInfo.class);
                                } catch (JsonParseException e) {
                                    hideLoading();
                                    showDialog(null, false);
                                    return;
                                }

                                // The QR key is sent as the company id, together with the current
                                // location and the scan time.
                                CheckInOutRequest request = new CheckInOutRequest();
                                request.setCompany_id(qrModel.getKey());
                                request.setLocation(curLocation);
                                request.setSaveTime(timeStamp);
                                Call<CheckInOutResponse> clientCall =
                                        apiManager.coporateCheckInOut(request);

                                // The call runs asynchronously and both callbacks hide the loading
                                // indicator first, so it never stays visible after the request
                                // ends.
                                clientCall.enqueue(new retrofit2.Callback<CheckInOutResponse>() {
                                    @Override
                                    public void onResponse(Call<CheckInOutResponse> call, Response<CheckInOutResponse> response) {
                                        hideLoading();

                                        if (response.isSuccessful()) {
                                            showDialog(response.body(), true);
                                        } else {
                                            Gson gson = new Gson();
                                            CheckInOutResponse clientErrorResponse = null;
                                            // The error body is parsed into the same response
                                            // type, and try-with-resources closes it afterwards;
                                            // if parsing fails the null result leads to the
                                            // unsupported-QR message.
                                            try (ResponseBody errorBody = response.errorBody()) {
                                                clientErrorResponse = gson.fromJson(errorBody.charStream(), CheckInOutResponse.class);
                                            } catch (JsonParseException e) {
                                                e.printStackTrace();
                                            }
                                            showDialog(clientErrorResponse, false);
                                        }
                                    }

                                    // Network failures only hide the loading indicator; no dialog
                                    // is shown.
                                    @Override
                                    public void onFailure(Call<CheckInOutResponse> call,
                                                          Throwable t) {
                                        hideLoading();
                                    }
                                });
                            }

                        }
                    }
                }

    }
    /**
     * With status true the response must be non-null, because its message is read directly; with
     * status false a null response falls back to the unsupported-QR text. The green or red icon
     * and button tint follow the status.
     */
    private void showDialog(CheckInOutResponse response, boolean status) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so the OK button is the only way to close it.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sign_in_out_success_dialog, null, false);
        final TextView tvMessage = view.findViewById(R.id.txt_success_status);
        final ImageView icStatus = view.findViewById(R.id.icon);
        final AppCompatButton okBtn = view.findViewById(R.id.ok_btn);
        final String message;

        if (status) {
            icStatus.setImageResource(R.drawable.ic_successful);
            message = response.getMessage();
            okBtn.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.green_success));
        } else {
            icStatus.setImageResource(R.drawable.ic_unsuccessful);
            message = response != null ? response.getMessage() : getString(R.string.unsupported_qr);
            okBtn.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.red_fail));
        }
        tvMessage.setText(message);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The dialog takes 70% of the screen width; a 1080-pixel-wide display gives 756 pixels.
        int width = (int) (size.x * 0.7);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // OK always closes the dialog, and after a successful check-in or check-out it also opens
        // the history screen.
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (status) {
                startActivity(new Intent(getActivity(), TimeInOutHistoryActivity.class));
            }
        });

    }

}
