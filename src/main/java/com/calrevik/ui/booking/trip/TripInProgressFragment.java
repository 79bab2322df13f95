/*
 * Shows a running trip on whichever map stack the stored phone type selects, and keeps a status
 * label current. Data arrives through the arguments set by newInstance or, when is_from_background
 * is set, from JSON and fare strings in the session. onCreate must finish this before onCreateView
 * and the map callbacks read the fields. Status changes come through a broadcast receiver
 * registered only while the fragment is resumed, and a one-off order-status request fills the
 * label when the fragment is reopened from the background.
 */
package com.calrevik.ui.booking.trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.data.network.data.response.Driver;
import com.calrevik.data.network.data.response.OrderResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.PaymentReceiveActivity;
import com.calrevik.ui.booking.chat.ChatFragment;
import com.calrevik.ui.booking.destination.DestinationObj;
import com.calrevik.utils.AppConstants;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.googleApi.GoogleApiUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The trip after a driver accepted it: the route and the driver on the map, who is coming, the
 * fare, a call and a chat with the driver, and the trip's progress as the push messages report it.
 * Opened again from the background it rebuilds its data from what BookingFragment saved.
 */
public class TripInProgressFragment extends Fragment implements OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback {

    /**
     * Any of these three may be null after onCreate, and the view and map code check each one
     * before use.
     */
    private Driver driver;
    private DestinationObj destinationObj;
    private CabTypeResponse bookingInfo;
    /**
     * promo is the struck-through full fare text, empty when there is no promotion; actualFare is
     * the fare text shown after the currency label.
     */
    private String promo, actualFare;
    /**
     * Read once in onCreate; only "HMS" selects the Huawei map, and any other value selects the
     * Google one.
     */
    private String phoneType;
    /**
     * The Huawei MapView, whose lifecycle calls are made in onResume, onPause and onDestroy for
     * both phone types.
     */
    private MapView mMapView;
    private TextView statusTV;

    /**
     * Maps each trip broadcast to a status text, while the payment broadcast opens the payment
     * screen instead; actions not listed are ignored.
     */
    private final BroadcastReceiver tripStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.PAYMENT_BROADCAST_ACTION.equals(action)) {
                PaymentReceiveActivity.startActivity(getActivity());
            } else if (AppConstants.DRIVER_APPROACHING_ACTION.equals(action)) {
                statusTV.setText(R.string.trip_driver_approaching);
            } else if (AppConstants.ARRIVED_JOURNEY_BROADCAST_ACTION.equals(action)) {
                statusTV.setText(R.string.trip_driver_arrived);
            } else if (AppConstants.START_JOURNEY_BROADCAST_ACTION.equals(action)) {
                statusTV.setText(R.string.trip_started);
            } else if (AppConstants.END_JOURNEY_BROADCAST_ACTION.equals(action)) {
                statusTV.setText(R.string.trip_finished);
            }
        }
    };

    /**
     * The values go into arguments so they survive the fragment being recreated. When
     * isFromBackground is true, the other values are ignored and onCreate reads the session
     * instead.
     */
    public static TripInProgressFragment newInstance(boolean isFromBackground, Driver driver, DestinationObj destinationObj,
                                                     CabTypeResponse bookingInfo, String promo, String actualFare) {
        Bundle args = new Bundle();
        args.putBoolean("is_from_background", isFromBackground);
        args.putSerializable("driver_info", driver);
        args.putSerializable("destination_obj", destinationObj);
        args.putSerializable("booking_info", bookingInfo);
        args.putString("promo_status", promo);
        args.putString("actual_fare", actualFare);
        TripInProgressFragment fragment = new TripInProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferencesHelper sessionManager = OwayApplication.getAppPreferencesHelper();
        // Read before the branch so both paths know which map to build.
        phoneType = sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE");
        Bundle args = getArguments();
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        if (args.getBoolean("is_from_background")) {
            Gson gson = new Gson();
            // The session holds these as JSON strings, and Gson maps them back to the same types
            // newInstance would have received.
            driver = gson.fromJson(sessionManager.getSessionValue(AppPreferencesHelper.DRIVER_INFO), Driver.class);
            bookingInfo = gson.fromJson(sessionManager.getSessionValue(AppPreferencesHelper.BOOKING_INFO), CabTypeResponse.class);
            destinationObj = gson.fromJson(sessionManager.getSessionValue(AppPreferencesHelper.DESTINATION_INFO), DestinationObj.class);
            // PROMO_FARE holds the discounted fare (empty without a promo), ACTUAL_FARE the full one.
            String promoFare = sessionManager.getSessionValue(AppPreferencesHelper.PROMO_FARE);
            String fullFare = sessionManager.getSessionValue(AppPreferencesHelper.ACTUAL_FARE);
            // Shown as the booking screen hands them over: grouped ("2,100"); a metered trip has no fare.
            actualFare = promoFare.isEmpty() ? fullFare : promoFare;
            // An empty fare is kept empty rather than passed to getPattern.
            actualFare = actualFare.isEmpty() ? "" : AppUtils.getPattern(actualFare);
            promo = promoFare.isEmpty() ? "" : getString(R.string.pay_mmk) + AppUtils.getPattern(fullFare);
        } else {
            // The foreground path takes the values as passed, with no formatting, so callers must
            // hand over display-ready fare strings.
            driver = (Driver) args.getSerializable("driver_info");
            destinationObj = (DestinationObj) args.getSerializable("destination_obj");
            bookingInfo = (CabTypeResponse) args.getSerializable("booking_info");
            promo = args.getString("promo_status");
            actualFare = args.getString("actual_fare");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_in_progress, container, false);
        mMapView = view.findViewById(R.id.mapView);
        // Both map widgets are in the layout; one is hidden and only the other is asked for its
        // map, so exactly one onMapReady overload runs.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if ("HMS".equals(phoneType)) {
            getChildFragmentManager().beginTransaction().hide(mapFragment).commit();
            // MapView needs onCreate before getMapAsync; null is passed, so no saved map state is
            // restored.
            mMapView.onCreate(null);
            mMapView.getMapAsync(this);
        } else {
            // On the Google path the MapView is only hidden, so its lifecycle calls still run on
            // it.
            mMapView.setVisibility(View.GONE);
            mapFragment.getMapAsync(this);
        }
        statusTV = view.findViewById(R.id.tv_trip_status);
        // Live broadcasts cover the foreground case, so the server is queried only when the
        // fragment is reopened from the background.
        if (getArguments().getBoolean("is_from_background")) {
            showBookingStatus();
        }
        TextView fareTV = view.findViewById(R.id.tv_fare);
        TextView promoTV = view.findViewById(R.id.tv_promo_fare);
        // The currency label and a space come first; with an empty actualFare, the label shows
        // alone.
        fareTV.setText(getString(R.string.pay_mmk) + " " + actualFare);
        if (promo != null && !promo.isEmpty()) {
            promoTV.setText(promo);
            // The full fare is struck through next to the discounted one; without a promo, the
            // view keeps its layout visibility.
            promoTV.setPaintFlags(promoTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            promoTV.setVisibility(View.VISIBLE);
        }
        if (bookingInfo != null) {
            ((TextView) view.findViewById(R.id.tv_distance)).setText(bookingInfo.getEstimatedDistance()
                    + "\t|\t" + bookingInfo.getEstimatedDuration());
        }
        if (destinationObj != null) {
            ((TextView) view.findViewById(R.id.tv_pickup_address)).setText(destinationObj.getPickupAddress());
            ((TextView) view.findViewById(R.id.tv_drop_off_address)).setText(destinationObj.getDropOffAddress());
        }
        // Without a driver, the call and chat buttons get no listener and do nothing when tapped.
        if (driver != null) {
            ((TextView) view.findViewById(R.id.tv_driver_name)).setText(driver.getName());
            ((TextView) view.findViewById(R.id.tv_car_model_name)).setText(driver.getCarNo() + " - " + driver.getCar());
            ((RatingBar) view.findViewById(R.id.rating)).setRating((float) driver.getRating());
            CircleImageView driverIV = view.findViewById(R.id.iv_driver_profile);
            // Glide loads the photo asynchronously and ties the request to this fragment's
            // lifecycle; a null link shows the bundled default image instead.
            if (driver.getDriverImageLink() != null) {
                Glide.with(this).load(driver.getDriverImageLink()).into(driverIV);
            } else {
                driverIV.setImageResource(R.drawable.default_driver);
            }
            view.findViewById(R.id.fab_call_driver).setOnClickListener(v -> AppUtils.goToPhone(getContext(), driver.getPhone()));
            view.findViewById(R.id.fab_chat).setOnClickListener(v -> {
                // The chat opens as a dialog on the child fragment manager, so it is tied to this
                // fragment; its listener is set to do nothing.
                ChatFragment chatFragment = ChatFragment.newInstance(driver);
                chatFragment.setListener(() -> { });
                chatFragment.show(getChildFragmentManager(), "chat");
            });
        }
        return view;
    }

    /**
     * Opened from the background, the trip's earlier broadcasts were not seen here, so the booking's
     * current state is fetched and shown with the texts the live updates use.
     */
    private void showBookingStatus() {
        AppPreferencesHelper sessionManager = OwayApplication.getAppPreferencesHelper();
        // booking_id is stored as text; an empty value means there is no booking to ask about, and
        // the label keeps its starting text.
        String bookingId = sessionManager.getSessionValue("booking_id");
        if (bookingId.isEmpty()) {
            return;
        }
        // A client is built per call with the stored SSO token, and the id text is parsed to a
        // long, so "1042" becomes 1042.
        ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class)
                .getOrderStatus(Long.parseLong(bookingId)).enqueue(new Callback<OrderResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<OrderResponse> call, @NonNull Response<OrderResponse> response) {
                        // A failed response or an empty body yields null, which matches no branch.
                        // The four known statuses reuse the texts the broadcast receiver sets, and
                        // any other status leaves the label unchanged.
                        String status = response.isSuccessful() && response.body() != null ? response.body().getStatus() : null;
                        if ("approaching".equals(status)) {
                            statusTV.setText(R.string.trip_driver_approaching);
                        } else if ("arrived".equals(status)) {
                            statusTV.setText(R.string.trip_driver_arrived);
                        } else if ("started".equals(status)) {
                            statusTV.setText(R.string.trip_started);
                        } else if ("finished".equals(status)) {
                            statusTV.setText(R.string.trip_finished);
                        }
                    }

                    // On a failure the label keeps its starting text.
                    @Override
                    public void onFailure(@NonNull Call<OrderResponse> call, @NonNull Throwable t) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.DRIVER_APPROACHING_ACTION);
        filter.addAction(AppConstants.ARRIVED_JOURNEY_BROADCAST_ACTION);
        filter.addAction(AppConstants.START_JOURNEY_BROADCAST_ACTION);
        filter.addAction(AppConstants.END_JOURNEY_BROADCAST_ACTION);
        filter.addAction(AppConstants.PAYMENT_BROADCAST_ACTION);
        // Registered only while resumed and not exported to other apps, so broadcasts sent while
        // the fragment is paused are missed.
        requireActivity().registerReceiver(tripStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        // Unregistered first, so the receiver never touches the label once the fragment stops
        // being active. Each onPause must pair with an onResume registration, because
        // unregistering a receiver that is not registered throws.
        requireActivity().unregisterReceiver(tripStatusReceiver);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the MapView's resources before the fragment itself is destroyed.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(HuaweiMap map) {
        // Built-in controls are turned off so the map shows only the trip.
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        // cabType stays null without a driver and is passed on as is to the marker helpers.
        String cabType = driver == null ? null : driver.getCabType();
        if (destinationObj != null) {
            MyLocation pickUp = destinationObj.getPickupMyLocation();
            MyLocation dropOff = destinationObj.getDropOffMyLocation();
            // With a real drop-off, the route between the two points is drawn; otherwise only the
            // pickup is marked.
            if (hasDropOff()) {
                GoogleApiUtil.showPolylineForHuaweimap(getActivity(),
                        new com.huawei.hms.maps.model.LatLng(pickUp.getLatitude(), pickUp.getLongitude()),
                        new com.huawei.hms.maps.model.LatLng(dropOff.getLatitude(), dropOff.getLongitude()),
                        map, destinationObj, "trip", cabType, null, false, false);
            } else {
                GoogleApiUtil.showPickUpMarkerForHuawei(getActivity(), map, destinationObj, "trip", cabType);
            }
        }
        // The driver's marker is placed at the last known position, turned by the bearing and
        // drawn with the icon for the cab type.
        if (driver != null && driver.getCurrentLocation() != null) {
            GoogleApiUtil.createAndGetMarkerForHuawei(map, new com.huawei.hms.maps.model.LatLng(
                            driver.getCurrentLocation().getLatitude(), driver.getCurrentLocation().getLongitude()),
                    (float) driver.getBearing(), AppUtils.bitmapDescriptorFromVectorForHuawei(getActivity(), AppUtils.getCabIcon(cabType)));
        }
        // Night styling is applied last, after the route and markers are added.
        AppUtils.applyHuaweiMapNightModeStyle(getActivity(), map, null);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The Google path mirrors the Huawei one but leaves the zoom controls at their default.
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        String cabType = driver == null ? null : driver.getCabType();
        if (destinationObj != null) {
            MyLocation pickUp = destinationObj.getPickupMyLocation();
            MyLocation dropOff = destinationObj.getDropOffMyLocation();
            if (hasDropOff()) {
                GoogleApiUtil.showPolyline(getActivity(),
                        new com.google.android.gms.maps.model.LatLng(pickUp.getLatitude(), pickUp.getLongitude()),
                        new com.google.android.gms.maps.model.LatLng(dropOff.getLatitude(), dropOff.getLongitude()),
                        map, destinationObj, "trip", cabType, null, false, false);
            } else {
                GoogleApiUtil.showPickUpMarker(getActivity(), map, destinationObj, "trip", cabType);
            }
        }
        if (driver != null && driver.getCurrentLocation() != null) {
            GoogleApiUtil.createAndGetMarker(map, new com.google.android.gms.maps.model.LatLng(
                            driver.getCurrentLocation().getLatitude(), driver.getCurrentLocation().getLongitude()),
                    (float) driver.getBearing(), AppUtils.bitmapDescriptorFromVector(getActivity(), AppUtils.getCabIcon(cabType)));
        }
        AppUtils.applyGoogleMapNightModeStyle(getActivity(), map, null);
    }

    /**
     * Same rule as the booking screen: a drop-off with a location that differs from the pickup.
     */
    private boolean hasDropOff() {
        // Requires a non-null destinationObj, which both callers check. Example: a drop-off at
        // latitude 0.0, or one whose address matches the pickup ignoring case ("Main St" and "main
        // st"), counts as no drop-off, so only the pickup is marked.
        return destinationObj.getDropOffMyLocation() != null
                && destinationObj.getDropOffMyLocation().getLatitude() != 0.0
                && !destinationObj.getPickupAddress().equalsIgnoreCase(destinationObj.getDropOffAddress());
    }
}
