/*
 * Runs the ride-booking screen for a pickup and an optional drop-off. It draws the route on either
 * the Google map or the Huawei map, chosen by the stored phone type ("GMS" or "HMS"), lists cab
 * categories with fares, and sends the ride order. onCreate reads the arguments and prepares a
 * one-shot location request. onViewCreated loads cab types, and that response fills the fares and
 * payment lists and then starts the nearby-cab markers. The book button goes through
 * checkCorporate to an air-cab save or an order save, which stores "booking_id" in the session.
 * Broadcast receivers read that value on acceptance (fetch driver, open the trip) or on timeout
 * (offer to book again).
 */
package com.calrevik.ui.booking.book;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.applandeo.materialcalendarview.listeners.OnSelectNowListener;
import com.applandeo.materialcalendarview.utils.DateUtils;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.model.CabObj;
import com.calrevik.data.network.data.request.AirCabOrder;
import com.calrevik.data.network.data.request.AirCabSaveRequest;
import com.calrevik.data.network.data.request.BookCancelRequst;
import com.calrevik.data.network.data.request.BookRequest;
import com.calrevik.data.network.data.request.CabTypesRequest;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.request.OrderRequest;
import com.calrevik.data.network.data.request.PromoRequest;
import com.calrevik.data.network.data.response.AirCabSaveResponse;
import com.calrevik.data.network.data.response.BookResponse;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.data.network.data.response.PromoResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.aircab.AirCabReceiptActivity;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.destination.DestinationObj;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogFragment;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripType;
import com.calrevik.ui.widgets.dialog.notesdriver.NotesDriverDialogFragment;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogFragment;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogFragment;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppConstants;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.PermissionUtils;
import com.calrevik.utils.googleApi.GoogleApiUtil;
import com.calrevik.utils.googleApi.MapAnimator;
import com.calrevik.utils.map.LatLngInterpolator;
import com.calrevik.utils.map.LatLngInterpolatorForHuawei;
import com.calrevik.utils.map.MarkerAnimation;
import com.skyfishjy.library.RippleBackground;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingFragment extends Fragment implements OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback,
        View.OnClickListener, OnSelectDateListener, OnSelectNowListener {

    private static final String TAG = BookingFragment.class.getSimpleName();
    /**
     * One second, in milliseconds, used as the update interval for both location requests built in
     * checkForLocationRequest. Each location callback removes itself after its first usable fix.
     */
    protected static long MIN_UPDATE_INTERVAL = 1000L;
    /**
     * Cancel button inside the searching dialog. It is looked up only in
     * showSearchingDriverDialog, so it is null until that dialog has been built once; code that
     * touches it first checks searchDialog != null.
     */
    private FontButton bookCancelBtn;
    LinearLayout paymentCard;
    /**
     * Last successful cab-types response. Both save paths read its estimated distance and
     * duration, so booking depends on callCabTypeApi having succeeded first.
     */
    CabTypeResponse cabTypeResponse;
    /**
     * Holds the same response object as cabTypeResponse. It is serialised into the session as
     * BOOKING_INFO and handed to the trip screen once a driver accepts.
     */
    private CabTypeResponse bookingInfo;
    private MapView mMapView;
    private HuaweiMap hMap;
    private UiSettings hUiSettings;
    private ProgressDialog mProgressDialog;
    /**
     * Created fresh by showDatePicker and then set to the accepted book-later date and time. Promo
     * requests read it while the pickup-time label is visible.
     */
    private Calendar bookLaterCalender;
    // Second map lib
    private GoogleMap mMap;
    private com.google.android.gms.maps.UiSettings mUiSettings;
    private SupportMapFragment mapFragment;
    private RecyclerView recyclerView;
    private FontTextView bookTV, distanceTV, promoTV, finalAmountTV,
            tripFareAmtTV, fareTypeTV, currencyTypeTV;
    private TextView paymentTV;
    private ImageView paymentIV;
    private FloatingActionButton callFBTN;
    private FontTextView pickUpTimeTV;
    private LinearLayout btnBookLay;
    private CarModelAdapter adapter;
    private ApiManager apiManager;
    private com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient;
    private com.google.android.gms.location.LocationRequest locationRequest;
    private com.google.android.gms.location.LocationCallback locationCallback;
    private FusedLocationProviderClient hFusedLocationClient;
    private HashMap<Integer, com.google.android.gms.maps.model.Marker> markerRepo;
    private DestinationObj destinationObj;
    /**
     * Shared by reference with CarModelAdapter. callCabTypeApi refills it in place with clear and
     * addAll, so the adapter keeps seeing the same list after notifyDataSetChanged.
     */
    private ArrayList<CabTypeResponse.Fare> fareArrayList;
    /**
     * Per-category fare estimates from the cab-types response. They are read both by position
     * (selectPosition) and by category id (getIndexOfState).
     */
    private ArrayList<CabTypeResponse.Cost> estimatedCost;
    /**
     * Read once in onCreate. An empty value sends checkCorporate down the personal booking path;
     * any other value turns on the corporate choices.
     */
    private String corporateId;
    /**
     * Full-screen "searching for a driver" dialog. Its dismiss listener sets this back to null,
     * which is why every callback checks for null before dismissing it.
     */
    private Dialog searchDialog;
    private String selectedCabType;
    /**
     * The cab type from the arguments. Nothing here reassigns it, unlike selectedCabType, so the
     * map markers drawn in onMapReady keep the type the screen opened with.
     */
    private String prevSelectedCabType;
    private AcceptedBookingReceiver acceptedBookingReceiver;
    private ElapsedBookingReceiver elapsedBookingReceiver;
    /**
     * Epoch milliseconds of the accepted book-later time. It is set only in showTimePicker and is
     * read when the button label says book later.
     */
    private long pickUpLaterMilliSecs;
    private TripDialogFragment tripDialogFragment;
    private PaymentDialogFragment paymentDialogFragment;
    private PromoCodeDialogFragment promoCodeDialogFragment;
    private NotesDriverDialogFragment notesDriverDialogFragment;
    private String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Latest device fix, from getLastLocation or the first location update. It is the fallback
     * centre for nearby-cab queries when no pickup location exists.
     */
    private Location mLocation;
    /**
     * Flipped by the traffic button. Only the Google map applies it; the Huawei map ignores it.
     */
    private boolean isMapTraffic;
    /**
     * Index of the selected category in the adapter and in estimatedCost. onAttach seeds it from
     * the host activity's intent extra "position", which defaults to 0.
     */
    private int selectPosition = 0;
    /**
     * Current fare of the selected category before any promo. showPromoCode subtracts the discount
     * from it.
     */
    private int tripRouteAmt = 0;
    private ArrayList<CabTypeResponse.PaymentGateWay> paymentGateWayList;
    private ArrayList<CabTypeResponse.PaymentGateWay> businessGateWayList;
    /**
     * Fixed discount taken from the last valid promo response.
     */
    private int promoAmt = 0;
    /**
     * The promo code currently applied, or empty for none. It is added to the order only when
     * non-empty, and re-checked when the cab type or pickup time changes.
     */
    private String promo = "";
    // Huawei maps and location service
    private LocationRequest hLocationRequest;
    private LocationCallback hLocationCallback;
    /**
     * Scratch list of marker keys that getCabApi uses to find drivers missing from the latest
     * response. It is cleared at the end of every response.
     */
    private ArrayList<Integer> previousOnRoleDrivers = new ArrayList<>();
    /**
     * Maps a cab id to its Google map marker, so repeated polls move existing markers instead of
     * adding duplicates.
     */
    private SparseArray<com.google.android.gms.maps.model.Marker> onRoleDriverMarkers = new SparseArray<>();
    /**
     * Maps a cab id to its Huawei map marker, filled and reconciled the same way as
     * onRoleDriverMarkers.
     */
    private SparseArray<com.huawei.hms.maps.model.Marker> honRoleDriverMarkers = new SparseArray<>();
    /**
     * Static, so every instance shares it. onCreate builds one from the activity, and onCreateView
     * replaces it with the application-wide helper.
     */
    private static AppPreferencesHelper sessionManager;
    /**
     * Sent as the order mark: "personal" or "business". checkCorporate and the trip-type dialog
     * set it before each save.
     */
    private String orderType = "personal";
    /**
     * Description typed in the trip-type dialog's send action; it goes out with business orders.
     */
    private String tripDescription = "";
    /**
     * Name of the chosen payment gateway. It is sent as the payment for personal, non-corporate
     * orders.
     */
    private String paymentType = "";
    private ArrayList<com.google.android.gms.maps.model.Marker> markerList = new ArrayList<>();
    /**
     * Discounted fare as text, or empty when no promo applies. It is saved to the session as
     * PROMO_FARE when a driver accepts.
     */
    private String promoSubtractAmount = "";
    /**
     * Fare of the selected category as text, saved to the session as ACTUAL_FARE for the trip and
     * receipt screens.
     */
    private String tripFareAmount = "";

    /**
     * Packs the destination and cab type into the arguments under "destination" and "cab_type".
     * onCreate reads them back with the same keys, so both sides must change together.
     */
    public static BookingFragment newInstance(String cabType, DestinationObj destinationObj) {

        BookingFragment fragment = new BookingFragment();
        Bundle args = new Bundle();
        args.putSerializable("destination", destinationObj);
        args.putString("cab_type", cabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance.
        destinationObj = (DestinationObj) getArguments().getSerializable("destination");
        selectedCabType = getArguments().getString("cab_type");
        prevSelectedCabType = getArguments().getString("cab_type");
        sessionManager = new AppPreferencesHelper(getActivity());

        Log.d("Session Manager ","Session Manager "+sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE"));

        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        hFusedLocationClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(getActivity());
        // Read once here, so a session change after creation is not seen by checkCorporate.
        corporateId = sessionManager.getSessionValue(" corporate_id");
        markerRepo = new HashMap<>();
        fareArrayList = new ArrayList<>();
        estimatedCost = new ArrayList<>();
        // Order matters: the request and the callback must exist before enableMyLocation passes
        // them to requestLocationUpdates, or it would receive null.
        checkForLocationRequest();
        createCallbackLocation();
        enableMyLocation();
    }

    private void checkForLocationRequest() {
        // Only "GMS" and "HMS" build a request. For any other phone type both request fields stay
        // null.
        switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
            case "GMS":
                locationRequest = com.google.android.gms.location.LocationRequest.create();
                locationRequest.setInterval(MIN_UPDATE_INTERVAL);
                locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
            case "HMS":
                hLocationRequest = LocationRequest.create();
                hLocationRequest.setInterval(MIN_UPDATE_INTERVAL);
                hLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                break;
        }
    }

    private void createCallbackLocation() {

        switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
            case "GMS":
                // Takes the first non-null fix, stores it, loads nearby cabs around it and then
                // unregisters itself. Each enableMyLocation call therefore gives one cab refresh
                // from the device location.
                locationCallback = new com.google.android.gms.location.LocationCallback() {
                    @Override
                    public void onLocationResult(com.google.android.gms.location.LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }
                        if (locationResult.getLastLocation() != null) {
                            mLocation = locationResult.getLastLocation();
                            getCabApi(locationResult.getLastLocation());
                            mFusedLocationClient.removeLocationUpdates(locationCallback);
                        }

                    }
                };

                break;

            case "HMS":
                // Huawei version of the same one-shot callback. It stores the fix, queries nearby
                // cabs and removes itself from hFusedLocationClient.
                hLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }
                        if (locationResult.getLastLocation() != null) {
                            mLocation = locationResult.getLastLocation();
                            getCabApi(locationResult.getLastLocation());
                            hFusedLocationClient.removeLocationUpdates(hLocationCallback);
                        }
                    }
                };

                break;
        }

    }

    @Override
    public void onStart() {
        // The Huawei MapView needs each lifecycle call forwarded by hand. The Google map lives in
        // a child SupportMapFragment, which follows this fragment's lifecycle itself.
        super.onStart();
        if ("HMS".equals(sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE"))) {
            mMapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("HMS".equals(sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE"))) {
            mMapView.onResume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        // The receivers must be created before addListeners registers them just below. onDestroy
        // unregisters the same instances.
        acceptedBookingReceiver = new AcceptedBookingReceiver();
        elapsedBookingReceiver = new ElapsedBookingReceiver();
        addListeners();
        // From here on, session reads use the application-wide helper instead of the one built in
        // onCreate.
        sessionManager = OwayApplication.getAppPreferencesHelper();
        // For map
        mMapView = view.findViewById(R.id.mapView);
        // getMapAsync is called for both phone types. The Google fragment is only hidden in HMS
        // mode, so its onMapReady can still run.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        //BundleKEY for mapview
        Bundle mapViewBundle = null;
        // The Huawei MapView needs its onCreate call to work
        if (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE").equals("HMS")) {
            if (savedInstanceState != null) {
                mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
            }
            // In HMS mode the MapView gets its saved state here before getMapAsync asks for the
            // Huawei map.
            mMapView.onCreate(mapViewBundle);
        }
        mMapView.getMapAsync(this);
        // Initialize Views
        view.findViewById(R.id.fab_back).setOnClickListener(this);
        view.findViewById(R.id.ib_current).setOnClickListener(this);
        view.findViewById(R.id.ib_traiff).setOnClickListener(this);
        view.findViewById(R.id.ib_pickup_status).setOnClickListener(this);
        view.findViewById(R.id.ll_promo).setOnClickListener(this);
        view.findViewById(R.id.ll_payment).setOnClickListener(this);
        view.findViewById(R.id.ll_notes).setOnClickListener(this);
        bookTV = view.findViewById(R.id.btn_book);
        pickUpTimeTV = view.findViewById(R.id.tv_pick_lbl);
        recyclerView = view.findViewById(R.id.rv_models);
        paymentTV = view.findViewById(R.id.tv_payment);
        paymentIV = view.findViewById(R.id.image_payment);
        promoTV = view.findViewById(R.id.tv_promo);
        distanceTV = view.findViewById(R.id.tv_dis);
        finalAmountTV = view.findViewById(R.id.tv_amt_final);
        callFBTN = view.findViewById(R.id.fab_call);
        tripFareAmtTV = view.findViewById(R.id.tv_amt);
        fareTypeTV = view.findViewById(R.id.tv_fare_type);
        currencyTypeTV = view.findViewById(R.id.label_amt_final);
        btnBookLay = view.findViewById(R.id.btn_book_layout);
        paymentCard = view.findViewById(R.id.ll_payment);
        callFBTN.setOnClickListener(this);
        btnBookLay.setOnClickListener(this);

        // Shows only one map: GMS shows the map fragment and removes the MapView from layout, and
        // HMS does the opposite. Any other phone type leaves both as inflated.
        switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
            case "GMS":
                getChildFragmentManager().beginTransaction().show(mapFragment).commit();
                mMapView.setVisibility(View.GONE);
                break;
            case "HMS":
                getChildFragmentManager().beginTransaction().hide(mapFragment).commit();
                mMapView.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets fareArrayList by reference and the initial selectPosition. Its click
        // callback is the only place where the user changes the category.
        adapter = new CarModelAdapter(selectedCabType, destinationObj.getPickupAddress(), fareArrayList, getContext(),
                selectPosition, new CarModelAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int position, String type, String cabCategoryId) {
                selectPosition = position;
                selectedCabType = type;
                callPromoApi(promo, destinationObj.getPickupMyLocation(), selectedCabType);
                // Looks up the cost by category id, not by position. It returns -1 when absent,
                // and the guard below then leaves the shown fare unchanged.
                int index = getIndexOfState(cabCategoryId);
                if (!estimatedCost.isEmpty() && index >= 0) {
                    tripRouteAmt = estimatedCost.get(index).getCurrentFare();
                    tripFareAmount = String.valueOf(estimatedCost.get(index).getCurrentFare());
                    // set final amount to text view here
                    finalAmountTV.setText(AppUtils.getPattern(String.valueOf(estimatedCost.get(index)
                            .getCurrentFare())));
                }

                // With no pickup location it falls back to the device fix, which may still be
                // unset at this point.
                if (destinationObj == null || destinationObj.getPickupMyLocation() == null){

                    getCabApi(mLocation);
                }else {

                    // Builds a bare Location carrying only the pickup coordinates, because
                    // getCabApi reads nothing but latitude and longitude.
                    Location location = new  Location("");
                    location.setLatitude(destinationObj.getPickupMyLocation().getLatitude());
                    location.setLongitude(destinationObj.getPickupMyLocation().getLongitude());

                    getCabApi(location);


                }
                // Refresh the payment selection for the newly selected cab type
                isCorporate();
            }

            @Override
            public void onItemClick(int position) {
                // no use
            }
        });
        recyclerView.setAdapter(adapter);
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        callCabTypeApi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_call:
                ((BookingActivity) getActivity()).showCallCenterDialog();
                break;
            case R.id.btn_book_layout:
                checkCorporate();
                break;
            case R.id.fab_back:
                getActivity().onBackPressed();
                break;
            case R.id.ib_pickup_status:
                showDatePicker();
                break;
            case R.id.ib_traiff:
                // The flag flips even when the Google map is not ready. It is applied only to the
                // Google map, and only when mMap is set.
                isMapTraffic = !isMapTraffic;
                if (mMap != null) {//for traffic
                    mMap.setTrafficEnabled(isMapTraffic);
                }
                break;
            case R.id.ib_current:
                displayCurrentLocation();
                break;
            case R.id.ll_payment:
                showPaymentBottomSheet();
                break;
            case R.id.ll_promo:
                showPromoBottomSheet();
                break;
            case R.id.ll_notes:
                showNotesDialogBottomSheet();
                break;
        }
    }

    /**
     * Chooses the booking path. With an empty corporateId the order goes to callBookingApi, and
     * the searching dialog shows only for book-now non-aircab rides. A corporate user booking the
     * CORPORATE type sends a business order at once; any other type first asks personal or
     * business through the trip-type dialog.
     */
    private void checkCorporate() {
        long requestedPickupTime;

        // Book-later mode is detected by the button label matching the book_later string.
        // showTimePicker sets that label and clearBookingType resets it.
        if(getString(R.string.book_later).equalsIgnoreCase(bookTV.getText().toString())) {

            // getTimeInMillis gives the same epoch value in any time zone. Dividing by 1000 gives
            // epoch seconds: 1,700,000,000,500 ms becomes 1,700,000,000.
            Calendar requestedTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+630"));
            requestedTime.setTimeInMillis(pickUpLaterMilliSecs);
            long millis = requestedTime.getTimeInMillis();
            requestedPickupTime = millis / 1000;
        } else {
            requestedPickupTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+630")).getTimeInMillis() / 1000L;
        }

        if (corporateId.isEmpty()) {
            if (!getString(R.string.book_later).equalsIgnoreCase(bookTV.getText().toString()) && !AppUtils.getChangedType(selectedCabType).equalsIgnoreCase("aircab")) {
                showSearchingDriverDialog();
            }
            // The seconds value is used only by the air-cab save. callSaveBookingApi works out the
            // pickup time again from the same fields.
            callBookingApi(requestedPickupTime);
        } else {
            // Compared without case, so "corporate" and "CORPORATE" both take the business path
            // that skips the trip-type dialog.
            if (selectedCabType.equalsIgnoreCase("CORPORATE")) {
                isCorporate();
                orderType = "business";
                if (!getString(R.string.book_later).equalsIgnoreCase(bookTV.getText().toString())) {
                    showSearchingDriverDialog();
                }
                callSaveBookingApi();
            } else {
                orderType = "personal";
                showTripTypeCorporateBottomSheet();
            }
        }
    }

    /**
     * The CORPORATE type locks the payment row to the company account by making it unclickable.
     * Other types make the row clickable and default to the first payment gateway, which needs
     * paymentGateWayList from callCabTypeApi.
     */
    private void isCorporate() {
        if (selectedCabType.equalsIgnoreCase("CORPORATE")) {
            paymentTV.setText(getString(R.string.company_account));
            paymentIV.setImageResource(R.drawable.ic_company_account);
            paymentCard.setClickable(false);
        } else {
            paymentCard.setClickable(true);
            // Default to the first payment gateway
            if (paymentGateWayList.size() > 0) {
                onItemClickPayment(paymentGateWayList.get(0));
            }
        }
    }

    /**
     * Sets up the Huawei map without compass, location button or zoom controls. It draws a
     * pickup-to-drop-off route when a drop-off exists with a non-zero latitude and a different
     * address; otherwise it shows only the pickup marker.
     */
    @Override
    public void onMapReady(HuaweiMap map) {
        hMap = map;
        hUiSettings=map.getUiSettings();
        hUiSettings.setCompassEnabled(false);
        hUiSettings.setMyLocationButtonEnabled(false);
        hUiSettings.setZoomControlsEnabled(false);

        // The pickup location must be non-null here; only the drop-off is checked.
        LatLng sourceLatLng = new LatLng(destinationObj.getPickupMyLocation()
                .getLatitude(), destinationObj.getPickupMyLocation().getLongitude());
        // show destination location
        if (destinationObj.getDropOffMyLocation() != null &&
                destinationObj.getDropOffMyLocation().getLatitude() != 0.0 &&
                !destinationObj.getPickupAddress().equalsIgnoreCase(destinationObj.getDropOffAddress())) {
            LatLng destinationLatLng = new LatLng(destinationObj.getDropOffMyLocation()
                    .getLatitude(), destinationObj.getDropOffMyLocation().getLongitude());
            GoogleApiUtil.showPolylineForHuaweimap(getActivity(), sourceLatLng,
                    destinationLatLng, hMap, destinationObj, "booking",
                    prevSelectedCabType, null, false, false);
        } else {
            GoogleApiUtil.showPickUpMarkerForHuawei(getActivity(), hMap, destinationObj, "booking",
                    prevSelectedCabType);
        }
        // The night-mode style is applied after the route or marker is drawn.
        AppUtils.applyHuaweiMapNightModeStyle(getActivity(), hMap, null);
    }

    /**
     * Google counterpart of the Huawei onMapReady, with the same route-or-marker rule. Zoom
     * controls are left at the map's default here.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;

        mUiSettings = map.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        com.google.android.gms.maps.model.LatLng sourceLatLng = new com.google.android.gms.maps.model.LatLng(
                destinationObj.getPickupMyLocation().getLatitude(), destinationObj.getPickupMyLocation()
                .getLongitude());
        // show destination location
        if (destinationObj.getDropOffMyLocation() != null &&
                destinationObj.getDropOffMyLocation().getLatitude() != 0.0 &&
                !destinationObj.getPickupAddress().equalsIgnoreCase(destinationObj.getDropOffAddress())) {
            com.google.android.gms.maps.model.LatLng destinationLatLng = new com.google.android.gms.maps.model.LatLng(destinationObj.getDropOffMyLocation()
                    .getLatitude(), destinationObj.getDropOffMyLocation().getLongitude());
            GoogleApiUtil.showPolyline(getActivity(), sourceLatLng, destinationLatLng, mMap, destinationObj,
                    "booking", prevSelectedCabType, null, false, false);
        } else {
            GoogleApiUtil.showPickUpMarker(getActivity(), mMap, destinationObj, "booking",
                    prevSelectedCabType);
        }
        AppUtils.applyGoogleMapNightModeStyle(getActivity(), mMap, null);

    }

    /**
     * Without fine-location permission it asks with request code 101, and
     * onRequestPermissionsResult calls this method again once the permission is granted. With
     * permission it centres the camera on the last known location if none is stored yet, and
     * always starts updates whose callback loads nearby cabs once.
     */
    private void enableMyLocation() {

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermission((AppCompatActivity) getActivity(), 101,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else {
            switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
                case "GMS":
                    if (mLocation == null) {
                        // getLastLocation can return null, for example when no fix has been
                        // cached; then the camera stays put until the update callback supplies a
                        // location.
                        mFusedLocationClient.getLastLocation()
                                .addOnSuccessListener(getActivity(), new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        if (location != null) {
                                            mLocation = location;
                                            displayCurrentLocation();
                                        }
                                    }
                                });
                    }
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);

                    break;

                case "HMS":
                    if (mLocation == null) {
                        hFusedLocationClient.getLastLocation()
                                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        if (location != null) {
                                            mLocation = location;
                                            displayCurrentLocation();
                                        }
                                    }
                                });
                    }
                    hFusedLocationClient.requestLocationUpdates(hLocationRequest, hLocationCallback, null);
                    break;
            }


        }
    }

    /**
     * Returns quietly until both a device fix and the active map exist. Then it animates the
     * camera to that point at zoom level 16.
     */
    private void displayCurrentLocation() {

        switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
            case "GMS":
                if (mLocation == null || mMap == null) {
                    return;
                }
                com.google.android.gms.maps.model.CameraPosition cameraPosition =
                        new com.google.android.gms.maps.model.CameraPosition.Builder().target(
                                new com.google.android.gms.maps.model.LatLng(
                                        mLocation.getLatitude(), mLocation.getLongitude())).zoom(16).build();
                mMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory
                        .newCameraPosition(cameraPosition));

                break;
            case "HMS":
                if (mLocation == null || hMap == null) {
                    return;
                }
                CameraPosition cameraPositionHMS = new CameraPosition.Builder()
                        .target(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())).zoom(16)
                        .build();
                hMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionHMS));
                break;
        }
    }

    /**
     * Opens the promo dialog and gives it the pickup point, cab type, current code and pickup
     * time. The pickup time is the book-later time when the label is visible, and the current time
     * otherwise.
     */
    public void showPromoBottomSheet() {
        promoCodeDialogFragment = new PromoCodeDialogFragment();
        promoCodeDialogFragment.show(getFragmentManager(), promoCodeDialogFragment.getTag());
        // Copies the pickup address onto the pickup location object, so the promo dialog has the
        // address along with the coordinates.
        destinationObj.getPickupMyLocation().setAddress(destinationObj.getPickupAddress());
        long pickupTime;
        if (pickUpTimeTV.getVisibility() == View.VISIBLE) {
            pickupTime = bookLaterCalender.getTimeInMillis();
        } else {
            pickupTime = Calendar.getInstance().getTimeInMillis();
        }
        promoCodeDialogFragment.getData(destinationObj.getPickupMyLocation(),
                selectedCabType, promo, pickupTime);

        promoCodeDialogFragment.setListener(new PromoCodeDialogFragment.Listener() {
            @Override
            public void addPromoData(PromoResponse promoResponse, String promoCode) {
                closePromoDialog();
                promoTV.setText(promoCode);
                // A valid response applies the discount. A null response removes the promo and
                // restores the undiscounted fare.
                if (promoResponse != null) {
                    promo = promoCode;
                    showPromoCode(promoResponse);
                } else {
                    promo = "";
                    promoSubtractAmount = "";
                    tripFareAmtTV.setVisibility(View.GONE);
                    // The currency label is visible only when fixed-fare estimates exist, so a
                    // metered booking gets no amount written back.
                    if (currencyTypeTV.getVisibility() == View.VISIBLE) {
                        finalAmountTV.setText(AppUtils.getPattern(String.valueOf(tripRouteAmt)));
                    }
                }
            }

            @Override
            public void onClosePromoClicked() {
                closePromoDialog();
            }
        });
    }

    /**
     * Applies only when a drop-off exists. The fare is reduced by the fixed discount and floored
     * at zero: a fare of 5000 with a 1500 discount shows 3500, while a 6000 discount on the same
     * fare shows 0.
     */
    private void showPromoCode(PromoResponse promoResponse) {
        if (destinationObj.getDropOffMyLocation() != null) {
            int MRPAmt;
            promoAmt = promoResponse.getDiscountFix();
            if (promoAmt > tripRouteAmt) {
                MRPAmt = 0;
            } else {
                MRPAmt = tripRouteAmt - promoAmt;
            }
            tripFareAmtTV.setVisibility(View.VISIBLE);
            tripFareAmtTV.setText(getString(R.string.pay_mmk) + AppUtils.getPattern(String.valueOf(tripRouteAmt)));
            // Shows the original fare struck through above the discounted amount.
            tripFareAmtTV.setPaintFlags(tripFareAmtTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            finalAmountTV.setText(AppUtils.getPattern(String.valueOf(MRPAmt)));
            promoSubtractAmount = String.valueOf(MRPAmt);

        }
    }

    public void closePromoDialog() {
        promoCodeDialogFragment.dismiss();
    }

    private void showPaymentBottomSheet() {
        paymentDialogFragment = new PaymentDialogFragment();

        // The choice of list depends on the label text: the business list is shown only while the
        // label reads company account.
        if (paymentTV.getText().toString().equalsIgnoreCase(getString(R.string.company_account))) {
            // The PaymentDialogFragment method on the dialog receives the gateway list before it
            // is shown.
            paymentDialogFragment.PaymentDialogFragment(businessGateWayList);
        } else {
            paymentDialogFragment.PaymentDialogFragment(paymentGateWayList);
        }
        paymentDialogFragment.setListener(new PaymentDialogFragment.Listener() {
            @Override
            public void onItemClicked(CabTypeResponse.PaymentGateWay paymentGateWay) {
                onItemClickPayment(paymentGateWay);
                closePaymentDialog();
            }

            @Override
            public void onCloseClicked() {
                closePaymentDialog();
            }
        });
        paymentDialogFragment.show(getFragmentManager(), paymentDialogFragment.getTag());

    }


    /**
     * Asks whether a non-CORPORATE booking by a corporate user is personal or business. The item
     * click sends a personal order with the current payment, or shows cash when none is chosen.
     * The send action sends a business order charged to the company account with the typed
     * description.
     */
    private void showTripTypeCorporateBottomSheet() {
        tripDialogFragment = new TripDialogFragment();
        tripDialogFragment.setListener(new TripDialogFragment.Listener() {
            @Override
            public void onItemClicked(TripType tripType) {
                tripDialogFragment.dismiss();
                // As in checkCorporate, the searching dialog appears only for book-now orders.
                // Book-later orders show a progress dialog inside callSaveBookingApi instead.
                if (!getString(R.string.book_later).equalsIgnoreCase(bookTV.getText().toString())) {
                    showSearchingDriverDialog();
                }
                orderType = "personal";
                // Only the label and icon change here. paymentType itself stays empty when nothing
                // was chosen.
                if (paymentType.isEmpty()) {
                    paymentTV.setText(getString(R.string.cash));
                    paymentIV.setImageResource(R.drawable.ic_cash);
                } else {
                    paymentTV.setText(paymentType);
                    if (paymentType.equalsIgnoreCase("Cash")) {
                        paymentIV.setImageResource(R.drawable.ic_cash);
                    } else {
                        paymentIV.setImageResource(R.drawable.ic_wallet);
                    }
                }
                callSaveBookingApi();
            }

            @Override
            public void onCloseClicked() {
                tripDialogFragment.dismiss();
            }

            @Override
            public void onSendClicked(String description) {
                tripDialogFragment.dismiss();
                if (!getString(R.string.book_later).equalsIgnoreCase(bookTV.getText().toString())) {
                    showSearchingDriverDialog();
                }
                orderType = "business";
                tripDescription = description;
                paymentTV.setText(getString(R.string.company_account));
                paymentIV.setImageResource(R.drawable.ic_company_account);
                callSaveBookingApi();
            }
        });
        tripDialogFragment.show(getFragmentManager(), tripDialogFragment.getTag());
    }

    /**
     * The label and paymentType take the gateway's name. The icon follows the gateway id: 7 shows
     * the wallet, 1 cash and 5 the company account, and any other id keeps the icon already shown.
     */
    public void onItemClickPayment(CabTypeResponse.PaymentGateWay paymentGateWay) {
        paymentTV.setText(paymentGateWay.getPaymentName());
        paymentType = paymentGateWay.getPaymentName();
        if (paymentGateWay.getPaymentId() != 5) {
            paymentType = paymentGateWay.getPaymentName();
        }
        if (paymentGateWay.getPaymentId() == 7) {
            paymentIV.setImageResource(R.drawable.ic_wallet);
        } else if (paymentGateWay.getPaymentId() == 1) {
            paymentIV.setImageResource(R.drawable.ic_cash);
        } else if (paymentGateWay.getPaymentId() == 5) {
            paymentIV.setImageResource(R.drawable.ic_company_account);
        }
    }

    public void closePaymentDialog() {
        paymentDialogFragment.dismiss();
    }

    /**
     * Notes for the driver. The field stays null until the notes dialog is submitted, and the
     * value is sent as-is in the order request.
     */
    private String notesDriver;

    private void showNotesDialogBottomSheet() {

        notesDriverDialogFragment = new NotesDriverDialogFragment();
        //existing notes
        notesDriverDialogFragment.setData(notesDriver);
        // receives the new notes
        notesDriverDialogFragment.setListener(new NotesDriverDialogFragment.NotesDriverListener() {
            @Override
            public void onClickedSubmit(String notes) {
                submitNotesDriver(notes);
            }

            @Override
            public void onClickClose() {
                notesDriverDialogFragment.dismiss();
            }
        });
        notesDriverDialogFragment.show(getFragmentManager(), notesDriverDialogFragment.getTag());
    }

    private void submitNotesDriver(String notes) {
        notesDriver = notes;
        notesDriverDialogFragment.dismiss();
    }


    /**
     * Handles only the code 101 used by enableMyLocation. If the permission is denied, no location
     * updates start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 101) {
            return;
        }

        if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Start location updates once the permission has been granted.
            enableMyLocation();
        }
    }


    /**
     * Runs after the acceptance broadcast. It fetches the driver for the stored "booking_id",
     * which must parse as a long; onAccepted checks that it is non-empty first. When the response
     * includes a cab, it stores everything the trip screen reads and shows a non-cancelable
     * confirmation whose button opens that screen and finishes this activity.
     */
    private void callOrderDetailApi() {
        Log.d(TAG, "onRequest: callOrderDetailApi" + sessionManager.getSessionValue("booking_id"));
        apiManager.getDriverDetail(Long.parseLong(sessionManager.getSessionValue("booking_id")))
                .enqueue(new Callback<DriverDetail>() {
                    @Override
                    public void onResponse(@NonNull Call<DriverDetail> call, @NonNull Response<DriverDetail> response) {
                        if (response.isSuccessful()) {
                            DriverDetail driver = response.body();

                            Log.d(TAG, "onResponse: callOrderDetailApi" + new Gson().toJson(driver));
                            if (searchDialog != null) {
                                searchDialog.dismiss();
                            }
                            // A successful response without a cab only closes the searching
                            // dialog; no confirmation appears.
                            if (driver.getCab() != null) {
                                sessionManager.setSessionKeyValue("chat_driver_id", driver.getCab().getId());
                                Log.d(TAG, "onResponse: " + driver.getId());
                                // These session keys are read by the trip screen, so they are
                                // written before the confirmation dialog can start it.
                                sessionManager.setSessionKeyValue(AppPreferencesHelper.PROMO_FARE, promoSubtractAmount);
                                sessionManager.setSessionKeyValue(AppPreferencesHelper.DRIVER_INFO, new Gson().toJson(driver.getCab()));
                                sessionManager.setSessionKeyValue(AppPreferencesHelper.BOOKING_INFO, new Gson().toJson(bookingInfo));
                                sessionManager.setSessionKeyValue(AppPreferencesHelper.ACTUAL_FARE, tripFareAmount);
                                sessionManager.setSessionKeyValue(AppPreferencesHelper.DESTINATION_INFO, new Gson().toJson(destinationObj));

                                BookingConfirmDialogFragment bookingConfirmDialogFragment =
                                        BookingConfirmDialogFragment.newInstance(driver.getCab());
                                bookingConfirmDialogFragment.setCancelable(false);
                                bookingConfirmDialogFragment.setListener(() -> {
                                    TripInProgressActivity.startActivity(getActivity(), false,
                                            driver.getCab(), destinationObj, bookingInfo,
                                            tripFareAmtTV.getText().toString(),
                                            finalAmountTV.getText().toString());
                                    getActivity().finish();
                                });
                                // commitAllowingStateLoss lets the dialog be added even if the
                                // activity has already saved its state by the time this
                                // asynchronous response arrives.
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.add(bookingConfirmDialogFragment, null);
                                ft.commitAllowingStateLoss();

                            }
                        } else {
                            if (searchDialog != null) {
                                searchDialog.dismiss();
                            }
                            AppUtils.checkErrorStatus(getActivity(), response.code());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DriverDetail> call, Throwable t) {
                        hideLoading();
                        if (searchDialog != null) {
                            searchDialog.dismiss();
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds a point-to-point OrderRequest from the current selection, payment, promo, notes,
     * pickup time, route and fare estimates, then posts it. A book-later success shows a
     * confirmation dialog. A book-now success stores "booking_id" and leaves the searching dialog
     * open until the accept or elapse broadcast, or a cancel.
     */
    private void callSaveBookingApi() {
        // Hides the cancel button while the request is in flight, so cancel cannot run before the
        // response has stored a booking id. A successful response shows the button again.
        if (searchDialog != null) {
            bookCancelBtn.setVisibility(View.GONE);
        }
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setOrderType("p2p");
        orderRequest.setName("");
        orderRequest.setEmail("");
        orderRequest.setPhone(sessionManager.getSessionValue(AppPreferencesHelper.PREF_PHONE));
        orderRequest.setOs(getString(R.string.android_os));
        // A CORPORATE type or a business order is charged to "Company account"; otherwise the
        // chosen gateway name is sent.
        if (!selectedCabType.equalsIgnoreCase("CORPORATE") && !orderType.equalsIgnoreCase("business")) {
            orderRequest.setPayment(paymentType);
        } else {
            orderRequest.setPayment("Company account");
        }
        if (!promo.isEmpty()) {
            orderRequest.setPromotionCode(promo);
        }
        orderRequest.setOrderMark(orderType);
        orderRequest.setTripDescription(tripDescription);
        orderRequest.setNotes(notesDriver);

        long requestedPickupTime;

        // Book-later orders show the progress dialog, because no searching dialog is opened for
        // them.
        if(getString(R.string.book_later).equalsIgnoreCase(bookTV.getText().toString())) {
            showLoading();
            Calendar requestedTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+630"));
            requestedTime.setTimeInMillis(pickUpLaterMilliSecs);
            long millis = requestedTime.getTimeInMillis();
            requestedPickupTime = millis / 1000;

        } else {
            requestedPickupTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+630")).getTimeInMillis() / 1000L;
        }
        Log.d(TAG, "pickuptime==" + requestedPickupTime);
        orderRequest.setRequestedPickupTime(requestedPickupTime);
        orderRequest.setAppVersion(AppUtils.getVersionName(getActivity()));

        orderRequest.setStartLocation(new MyLocation(destinationObj.getPickupAddress(),
                destinationObj.getPickupMyLocation().getLatitude(),
                destinationObj.getPickupMyLocation().getLongitude()));

        // The end location is sent only when a drop-off exists with a different address. Otherwise
        // an empty MyLocation is sent.
        if (destinationObj.getDropOffMyLocation() != null &&
                !destinationObj.getPickupAddress().equalsIgnoreCase(destinationObj.getDropOffAddress())) {

            orderRequest.setEndLocation(new MyLocation(destinationObj.getDropOffAddress(),
                    destinationObj.getDropOffMyLocation().getLatitude(),
                    destinationObj.getDropOffMyLocation().getLongitude()));
        } else {
            orderRequest.setEndLocation(new MyLocation());
        }
        ArrayList<String> requestedCabTypes = new ArrayList<>();
        Log.e("S CType", ">>>" + selectedCabType);
        requestedCabTypes.add(selectedCabType);
        orderRequest.setRequestedCabTypes(requestedCabTypes);
        // A fixed fare is requested only when a drop-off location exists with a non-empty address,
        // which is the same rule callCabTypeApi uses for its estimates.
        if (destinationObj.getDropOffMyLocation() != null &&
                !destinationObj.getDropOffAddress().isEmpty()) {
            orderRequest.setFixedFare(true);
        } else {
            orderRequest.setFixedFare(false);
        }
        // Precondition: cabTypeResponse must already be loaded, which enabling the book button in
        // callCabTypeApi's success path ensures.
        orderRequest.setEstimateDistanceInMeters(cabTypeResponse.getEstimatedDistanceInMeters());
        orderRequest.setEstimateDurationInSeconds(cabTypeResponse.getEstimatedDurationInSeconds());
        BookRequest bookRequest = new BookRequest();
        bookRequest.setOrderRequest(orderRequest);
        Log.d(TAG, "callSaveBookingApi: bookRequest " + new Gson().toJson(bookRequest));
        apiManager.sendBookRequest(bookRequest).enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(@NonNull Call<BookResponse> call, @NonNull Response<BookResponse> response) {
                if (response.isSuccessful()) {
                    if (searchDialog != null) {
                        bookCancelBtn.setVisibility(View.VISIBLE);
                        Log.e("Booking Response", ">>>" + response.body());
                    }
                    // response.body() is assumed non-null on success here.
                    if (response.body().isBookLater()) {
                        hideLoading();
                        if (searchDialog != null) {
                            searchDialog.dismiss();
                        }
                        BookingConfirmLaterDialogFragment fragment =
                                new BookingConfirmLaterDialogFragment();
                        fragment.setListener(new BookingConfirmLaterDialogFragment.TripConfirmCallBack() {
                            @Override
                            public void onClickOk() {
                                MainActivity.startActivity(getActivity());
                            }
                        });
                        // Pressing OK on the book-later confirmation opens MainActivity; this
                        // screen is not finished here.
                        fragment.show(getFragmentManager(), "Confirm Book Later");
                    } else {
                        //Booking response
                        BookResponse bookResponse = response.body();
                        Log.d(TAG, "onResponse: callSendBookingApi" + new Gson().toJson(bookResponse));
                        if (bookResponse != null) {
                            // An id of 0 is not stored, so "booking_id" keeps its previous value
                            // and cancel or accept would use that value.
                            if (bookResponse.getId() != 0) {
                                sessionManager.setSessionKeyValue("booking_id", String.valueOf(bookResponse.getId()));
                            }
                        }
                    }
                } else if (response.code() == 422 || response.code() == 403) {
                    hideLoading();
                    if (searchDialog != null) {
                        searchDialog.dismiss();
                    }
                    AppUtils.showSnackToast(getView(), AppUtils.getErrorMessage(response.errorBody()), null, null, 0);
                } else {
                    hideLoading();
                    if (searchDialog != null) {
                        searchDialog.dismiss();
                    }
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
                if (searchDialog != null) {
                    searchDialog.dismiss();
                }
                hideLoading();
            }
        });
    }

    /**
     * Saves an air-cab order. It is always fixed-fare, so the drop-off location must be non-null.
     * The cab type, lower-cased after getChangedType, is used both as the requested type and as
     * the booking type. On success it stores the booking data and opens the receipt screen,
     * finishing this activity.
     */
    private void callSaveAirCabBookingApi(long requestedPickupTime) {
        showLoading();
        AirCabSaveRequest request = new AirCabSaveRequest();
        AirCabOrder order = new AirCabOrder();
        order.setStartLocation(new MyLocation(destinationObj.getPickupAddress(),
                destinationObj.getPickupMyLocation().getLatitude(),
                destinationObj.getPickupMyLocation().getLongitude()));
        order.setEndLocation(new MyLocation(destinationObj.getDropOffAddress(),
                destinationObj.getDropOffMyLocation().getLatitude(),
                destinationObj.getDropOffMyLocation().getLongitude()));
        ArrayList<String> cabType = new ArrayList<>();
        cabType.add(AppUtils.getChangedType(selectedCabType).toLowerCase());
        order.setRequestedCabTypes(cabType);
        order.setFixedFare(true);
        order.setOrderMark(orderType);
        order.setOrderType("p2p");
        order.setPickupTime(requestedPickupTime);
        order.setBookingType(AppUtils.getChangedType(selectedCabType).toLowerCase());
        order.setEstimateDistanceInMeters(cabTypeResponse.getEstimatedDistanceInMeters());
        order.setEstimateDurationInSeconds(cabTypeResponse.getEstimatedDurationInSeconds());
        request.setOrder(order);
        Log.d("Request,", ">>>" + new Gson().toJson(request));
        apiManager.airCabSave(request).enqueue(new Callback<AirCabSaveResponse>() {
            @Override
            public void onResponse(@NonNull Call<AirCabSaveResponse> call, @NonNull Response<AirCabSaveResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AirCabSaveResponse result = response.body();
                    // A non-zero id gates the write, but the value stored as "booking_id" is the
                    // response's order id.
                    if (result.getId() != 0) {
                        sessionManager.setSessionKeyValue("booking_id", String.valueOf(result.getOrderId()));
                    }
                    // Saved as for a ride, so the trip screen the receipt opens has the trip; the
                    // receipt's presenter adds the driver. An air cab takes no promo.
                    sessionManager.setSessionKeyValue(AppPreferencesHelper.PROMO_FARE, "");
                    sessionManager.setSessionKeyValue(AppPreferencesHelper.BOOKING_INFO, new Gson().toJson(bookingInfo));
                    sessionManager.setSessionKeyValue(AppPreferencesHelper.ACTUAL_FARE, tripFareAmount);
                    sessionManager.setSessionKeyValue(AppPreferencesHelper.DESTINATION_INFO, new Gson().toJson(destinationObj));
                    Log.d("AirCabSaveResponse", ">>>" + response);
                    hideLoading();
                    // The receipt activity gets the whole save response. This activity finishes so
                    // Back does not return to booking.
                    AirCabReceiptActivity.startActivity(getActivity(), result);
                    getActivity().finish();
                } else {
                    hideLoading();
                    AppUtils.showSnackToast(getView(), AppUtils.getErrorMessage(response.errorBody()), null, null, 0);
                }
            }

            @Override
            public void onFailure(Call<AirCabSaveResponse> call, Throwable t) {
                hideLoading();
                if (getContext() != null) {
                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Air-cab types take the pickup time computed in checkCorporate. Every other type goes through
     * callSaveBookingApi, which works out its own time.
     */
    private void callBookingApi(long requestedPickupTime) {
        if (AppUtils.getChangedType(selectedCabType).equalsIgnoreCase("aircab")) {
            callSaveAirCabBookingApi(requestedPickupTime);
        } else {
            //Save Booking
            callSaveBookingApi();
        }
    }


    @Override
    public void onSelect(List<Calendar> calendars) {
        if (!calendars.isEmpty()) {
            for (Calendar calendar : calendars) {
                showTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
    }

    /**
     * Stores the driver's messaging token from the broadcast (null when the extra is absent), then
     * starts the accepted-booking flow.
     */
    private class AcceptedBookingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                sessionManager.setSessionKeyValue("driver_fcm_token",
                        intent.getStringExtra("driver_fcm_token"));
            }
            onAccepted();
        }
    }

    /**
     * Fires when the search ends without a driver; the intent is not read.
     */
    private class ElapsedBookingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onElapsed();
        }
    }


    @Override
    public void onSelectNow() {
        // Choosing "now" in the date picker drops book-later mode.
        clearBookingType();
    }

    /**
     * Restoring the book label is what puts the screen back into book-now mode, because every
     * book-later check compares this label text.
     */
    public void clearBookingType() {
        pickUpTimeTV.setVisibility(View.GONE);
        pickUpTimeTV.setText("");
        bookTV.setText(getActivity().getResources().getString(R.string.book));
    }

    private void onAccepted() {

        // An empty id means no pending booking, for example after onElapsed or a cancel, so a late
        // broadcast is ignored.
        if (!sessionManager.getSessionValue("booking_id").isEmpty()) {
            callOrderDetailApi();
        }
    }

    /**
     * Clears the stored booking, closes the searching dialog and offers to book again. Book again
     * reposts the order with whatever selection, payment and pickup time are current.
     */
    private void onElapsed() {
        sessionManager.setSessionKeyValue("booking_id", "");
        if (searchDialog != null) {
            searchDialog.dismiss();
        }
        NoDriversDialogFragment noDriversDialogFragment = new NoDriversDialogFragment();
        noDriversDialogFragment.setListener(new BookAgainCallback() {
            @Override
            public void bookAgain() {
                noDriversDialogFragment.dismiss();
                showSearchingDriverDialog();
                callSaveBookingApi();
            }
        });
        // Added with commitAllowingStateLoss because the broadcast can arrive after the activity
        // has saved its state.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(noDriversDialogFragment, null);
        ft.commitAllowingStateLoss();
    }

    private void addListeners() {
        // Registered once, with the view, and unregistered in onDestroy. RECEIVER_NOT_EXPORTED
        // limits these actions to broadcasts from this app.
        getActivity().registerReceiver(acceptedBookingReceiver, new IntentFilter(AppConstants
                .ACCEPT_JOURNEY_BROADCAST_ACTION), Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(elapsedBookingReceiver, new IntentFilter(AppConstants
                .ELAPSE_JOURNEY_BROADCAST_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Cancels the booking in "booking_id", which must parse as a long, using the fixed reason
     * below. Success closes the searching dialog and clears the id. A server error goes to the
     * shared handler, and a network failure is ignored, leaving the dialog open.
     */
    private void callCancelBookingApi() {
        BookCancelRequst bookCancelRequst = new BookCancelRequst();
        // Fixed cancel reason
        bookCancelRequst.setCancelReasonId("5654617e9c39fd41d9000002");
        bookCancelRequst.setCancelReasonMessage("Booked by mistake");
        apiManager.cancelBooking(Long.parseLong(sessionManager.getSessionValue("booking_id")),
                bookCancelRequst).enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(@NonNull Call<BookResponse> call, @NonNull Response<BookResponse> response) {
                     Log.d(TAG, "onResponse: cancelBooking " + response.code());
                if (response.isSuccessful()) {
                    if (searchDialog != null) {
                        searchDialog.dismiss();
                    }
                    sessionManager.setSessionKeyValue("booking_id", "");
                } else {
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onPause() {
        // The Huawei MapView is paused before super.onPause, in the reverse of the order used in
        // onResume.
        if ("HMS".equals(sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE"))) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if ("HMS".equals(sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE"))) {
            mMapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Guarded by a null check because onDestroy can run after onCreate without a view.
        if (mMapView != null && "HMS".equals(sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE"))) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        // Pairs with the registration in addListeners, which onCreateView calls.
        getActivity().unregisterReceiver(acceptedBookingReceiver);
        getActivity().unregisterReceiver(elapsedBookingReceiver);
    }

    /**
     * Builds a fresh full-screen, non-cancelable dialog with a ripple animation each time it is
     * called. Its cancel button calls the cancel API and stops the ripple but does not close the
     * dialog; a successful cancel response closes it.
     */
    private void showSearchingDriverDialog() {
        searchDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        searchDialog.setCancelable(false);
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.dia_taxi_request);
        Window window = searchDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            searchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
        RippleBackground rippleBackground = searchDialog.findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
        bookCancelBtn = searchDialog.findViewById(R.id.btn_book_cancel);
        bookCancelBtn.setOnClickListener(view -> {
            callCancelBookingApi();
            rippleBackground.stopRippleAnimation();
        });
        searchDialog.setOnShowListener(dialog -> rippleBackground.startRippleAnimation());
        // Setting the field to null on dismiss is what the null checks in the response callbacks
        // rely on to tell whether the dialog is still showing.
        searchDialog.setOnDismissListener(dialog -> {
            rippleBackground.stopRippleAnimation();
            searchDialog = null;

        });
        searchDialog.show();
    }

    /**
     * Asks the server for the cab categories and fares for this route. A fixed fare is requested
     * only when a drop-off with an address exists. On success it fills the payment lists, fare
     * estimates and adapter data, enables the book button and refreshes nearby cabs. On 403 or
     * another error it disables the book button.
     */
    private void callCabTypeApi() {
        showLoading();
        CabTypesRequest cabTypesRequest = new CabTypesRequest();
        cabTypesRequest.setOrderType("p2p");
        cabTypesRequest.setFareStatus(true);
        cabTypesRequest.setSource("booking");

        cabTypesRequest.setStartLocation(new MyLocation(destinationObj.getPickupMyLocation()
                .getLatitude(), destinationObj.getPickupMyLocation().getLongitude()));

        if (destinationObj.getDropOffMyLocation() != null && !destinationObj.getDropOffAddress().isEmpty()) {
            cabTypesRequest.setEndLocation(new MyLocation(destinationObj.getDropOffMyLocation()
                    .getLatitude(), destinationObj.getDropOffMyLocation().getLongitude()));
            cabTypesRequest.setFixedFare(true);
        } else {
            cabTypesRequest.setFixedFare(false);
        }
        Log.d(TAG, "multi_order_fare: " + new Gson().toJson(cabTypesRequest));
        apiManager.getCabTypes(cabTypesRequest).enqueue(new Callback<CabTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<CabTypeResponse> call, @NonNull Response<CabTypeResponse>
                    response) {
                if (response.isSuccessful() && response.body() != null) {
                    hideLoading();

                    cabTypeResponse = response.body();
                    Log.e("Cap Type Response", ">>>" + new Gson().toJson(cabTypeResponse));
                    bookingInfo = cabTypeResponse;
                    paymentGateWayList = cabTypeResponse.getPaymentGateWayList();
                    businessGateWayList = cabTypeResponse.getBusinessPaymentList();
                    estimatedCost.clear();
                    // The first gateway becomes the default payment, so the list is expected to be
                    // non-empty.
                    paymentType = paymentGateWayList.get(0).getPaymentName();  //default payment method
                    paymentTV.setText(paymentType);
                    // isCorporate may override the default just set, either locking the row to the
                    // company account or re-picking the first gateway.
                    isCorporate();
                    // When the first gateway carries this name, it gets the wallet icon.
                    if ("Oway Pay".equalsIgnoreCase(paymentGateWayList.get(0).getPaymentName())) {
                        paymentIV.setImageResource(R.drawable.ic_wallet);
                    }
                    estimatedCost.addAll(cabTypeResponse.getEstimatedCost());
                    if (estimatedCost.size() > 0) {
                        //we check if the category at the selected position differs from the selected cab type
                        if (!estimatedCost.get(selectPosition).getCategory().equalsIgnoreCase(selectedCabType)) {
                            //we loop all models to get correct position
                            for (int i = 0; i < estimatedCost.size(); i++)
                                if (estimatedCost.get(i).getCategory().equalsIgnoreCase(selectedCabType)) {
                                    // if found we set array index i to select position and break the loop
                                    selectPosition = i;
                                    break;
                                }
                        }
                        finalAmountTV.setText(AppUtils.getPattern(String.valueOf(estimatedCost.get(selectPosition)
                                .getCurrentFare())));
                        tripRouteAmt = estimatedCost.get(selectPosition).getCurrentFare();
                        tripFareAmount = String.valueOf(estimatedCost.get(selectPosition).getCurrentFare());
                        distanceTV.setText(cabTypeResponse.getEstimatedDistance()
                                + "\t|\t" + cabTypeResponse.getEstimatedDuration());
                        fareTypeTV.setText(getResources().getString(R.string.fixed_fare));
                        currencyTypeTV.setVisibility(View.VISIBLE);
                    } else {
                        distanceTV.setText(getActivity().getResources().getString(R.string.fare_desc));
                        fareTypeTV.setText(getActivity().getResources().getString(R.string.metered_fare));
                        currencyTypeTV.setVisibility(View.GONE);
                    }
                    //refreshing the RecyclerView Adapter
                    fareArrayList.clear();
                    fareArrayList.addAll(cabTypeResponse.getFareArrayList());
                    adapter.notifyDataSetChanged();
                    // Booking is enabled only here, after estimates and payment lists exist for
                    // the save calls to read.
                    btnBookLay.setClickable(true);
                    btnBookLay.setBackgroundResource(R.drawable.btn_book);

                    if (destinationObj == null || destinationObj.getPickupMyLocation() == null){
                        getCabApi(mLocation);
                    }else {
                        Location location = new  Location("");
                        location.setLatitude(destinationObj.getPickupMyLocation().getLatitude());
                        location.setLongitude(destinationObj.getPickupMyLocation().getLongitude());
                        getCabApi(location);

                    }
                } else if (response.code() == 403) {
                    hideLoading();
                    try {
                        // A 403 body is parsed as JSON and its "error" field is shown. If parsing
                        // fails, the exception message is shown instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        AppUtils.showSnackToast(getView(), jsonObject.get("error").toString(), null, null, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showSnackToast(getView(), e.getMessage(), null, null, 0);
                    }
                    btnBookLay.setClickable(false);
                    btnBookLay.setBackgroundResource(R.drawable.btn_book_disable);
                } else {
                    hideLoading();
                    AppUtils.checkErrorStatus(getActivity().getBaseContext(), response.code());
                    btnBookLay.setClickable(false);
                    btnBookLay.setBackgroundResource(R.drawable.btn_book_disable);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CabTypeResponse> call, @NonNull Throwable t) {
                // A network failure only hides the progress dialog, so the book button keeps its
                // previous state.
                hideLoading();

            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Reads the host activity's intent, not the fragment arguments. Bundle.getInt returns 0
        // when "position" is missing.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            selectPosition = bundle.getInt("position");
        }
    }

    /**
     * Polls cabs of the selected type around a point and matches the markers on the active map to
     * the response. The first response adds a marker per cab. Later responses move and re-icon the
     * markers of cabs still present, add markers for new cabs, and remove with animation the
     * markers of cabs no longer listed.
     */
    private void getCabApi(Location location) {
        Log.d(TAG, "getCabApi: " + new Gson().toJson(location));
        if (TextUtils.isEmpty(selectedCabType)) {
            return;
        }
        // The server receives a "lat,lng" pair, e.g. "12.5,45.25", and the cab type in upper case.
        String latLngParam = location.getLatitude() + "," + location.getLongitude();
        String cabTYpe = selectedCabType.toUpperCase();
        Call<List<CabObj>> call = apiManager.getCabs(latLngParam, cabTYpe, null);
        if (call.isExecuted()) {
            call.cancel();
        }
        call.enqueue(new Callback<List<CabObj>>() {
            @Override
            public void onResponse(@NonNull Call<List<CabObj>> call, @NonNull final Response<List<CabObj>> response) {

                List<CabObj> cabListObjs = response.body();
                switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
                    case "GMS":
                        if (response.isSuccessful()) {
                            // A successful response with no body removes every driver marker at
                            // once.
                            if (cabListObjs == null) {
                                if (onRoleDriverMarkers.size() > 0) {
                                    //Remove all markers when no cabs are returned
                                    int responseSize = onRoleDriverMarkers.size();
                                    for (int index = 0; index < responseSize; index++) {
                                        int key = onRoleDriverMarkers.keyAt(index);
                                        com.google.android.gms.maps.model.Marker marker = onRoleDriverMarkers.get(key);
                                        marker.remove();
                                    }
                                    onRoleDriverMarkers.clear();
                                }
                            } else if (onRoleDriverMarkers.size() == 0) {
                                for (CabObj cab : cabListObjs) {
                                    newDriverMarker(cab);
                                }
                            } else {
                                // Snapshots the existing keys. Each cab found in the response is
                                // crossed off, so the keys left over belong to cabs that
                                // disappeared.
                                int responseSize = onRoleDriverMarkers.size();
                                previousOnRoleDrivers.clear();
                                for (int index = 0; index < responseSize; index++) {
                                    previousOnRoleDrivers.add(onRoleDriverMarkers.keyAt(index));
                                }
                                for (CabObj cab : cabListObjs) {
                                    com.google.android.gms.maps.model.Marker marker =
                                            onRoleDriverMarkers.get(cab.getId());
                                    if (marker != null) {
                                        marker.setIcon(AppUtils.bitmapDescriptorFromVector(getActivity(),
                                                AppUtils.getCabIcon(cab.getCabType())));
                                        marker.setRotation(cab.getBearing());
                                        MarkerAnimation.animateMarkerToGB(marker,new com.google.android.gms.maps.model.
                                                        LatLng(cab.getCurrentLocation().getLatitude(), cab.getCurrentLocation().getLongitude()),
                                                new LatLngInterpolator.Spherical());

                                    } else {
                                        newDriverMarker(cab);
                                    }
                                    // Integer.valueOf makes this remove by value. A plain int
                                    // would call the List remove(int index) overload instead.
                                    previousOnRoleDrivers.remove(Integer.valueOf(cab.getId()));
                                } // end of for loop
                            } // end of else

                        }
                        // On an unsuccessful response this list is empty, because it is cleared
                        // after every run, so no markers are removed.
                        for (Integer integer : previousOnRoleDrivers) {
                            if (onRoleDriverMarkers.get(integer) != null) {
                                MapAnimator.getInstance().removeMarkerWithAnimation(onRoleDriverMarkers.get
                                        (integer));
                            }
                            onRoleDriverMarkers.remove(integer);
                        }
                        previousOnRoleDrivers.clear();

                        break;
                    // Same reconciliation as the GMS branch, applied to the Huawei markers and
                    // map.
                    case "HMS":
                        if (response.isSuccessful()) {
                            if (cabListObjs == null) {
                                if (honRoleDriverMarkers.size() > 0) {
                                    //Remove all markers when no cabs are returned
                                    int responseSize = honRoleDriverMarkers.size();
                                    for (int index = 0; index < responseSize; index++) {
                                        int key = honRoleDriverMarkers.keyAt(index);
                                        com.huawei.hms.maps.model.Marker marker = honRoleDriverMarkers.get(key);
                                        marker.remove();
                                    }
                                    honRoleDriverMarkers.clear();
                                }
                            } else if (honRoleDriverMarkers.size() == 0) {
                                for (CabObj cab : cabListObjs) {
                                    newDriverMarker(cab);
                                }
                            } else {
                                int responseSize = honRoleDriverMarkers.size();
                                previousOnRoleDrivers.clear();
                                for (int index = 0; index < responseSize; index++) {
                                    previousOnRoleDrivers.add(honRoleDriverMarkers.keyAt(index));
                                }
                                for (CabObj cab : cabListObjs) {
                                    com.huawei.hms.maps.model.Marker marker =
                                            honRoleDriverMarkers.get(cab.getId());
                                    if (marker != null) {
                                        marker.setIcon(AppUtils.bitmapDescriptorFromVectorForHuawei(getActivity(),
                                                AppUtils.getCabIcon(cab.getCabType())));
                                        marker.setRotation(cab.getBearing());
                                        MarkerAnimation.animateMarkerToGBForHuawei(marker,new LatLng
                                                        (cab.getCurrentLocation().getLatitude(), cab.getCurrentLocation().getLongitude()),
                                                new LatLngInterpolatorForHuawei.Spherical());

                                    } else {
                                        newDriverMarker(cab);
                                    }
                                    previousOnRoleDrivers.remove(Integer.valueOf(cab.getId()));
                                } // end of for loop
                            } // end of else

                        }
                        for (Integer integer : previousOnRoleDrivers) {
                            if (honRoleDriverMarkers.get(integer) != null) {
                                MapAnimator.getInstance().removeMarkerWithAnimationForHuawei(honRoleDriverMarkers.get
                                        (integer));
                            }
                            honRoleDriverMarkers.remove(integer);
                        }
                        previousOnRoleDrivers.clear();
                        break;
                }


            }

            @Override
            public void onFailure(@NonNull Call<List<CabObj>> call, @NonNull Throwable t) {
                Log.d(TAG, "getCabApi Response: " + t.getMessage());
            }
        });
    }

    public void showLoading() {
        // Each call shows a new dialog and overwrites the field, so hideLoading only reaches the
        // dialog stored last.
        mProgressDialog = AppUtils.showLoadingDialog(getActivity());
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.cancel();
    }

    /**
     * Offers dates from today up to three months ahead. bookLaterCalender is reset to now on each
     * open, so the time picker starts at the current hour.
     */
    private void showDatePicker() {
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 3);  // Allow booking up to 3 months ahead

        Calendar currentDate = Calendar.getInstance();
        bookLaterCalender = Calendar.getInstance();
        DatePickerBuilder datePickerBuilder = new DatePickerBuilder(getContext(), this, this)
                .pickerType(CalendarView.ONE_DAY_PICKER)
                .previousButtonSrc(R.drawable.ic_left_arror_white)
                .applyTypeFace(OwayApplication.getInstance().getTypeface())
                .setNowLabelText(getContext().getResources().getString(R.string.now))
                .setCancelLabelText(getContext().getResources().getString(R.string.btn_cancel))
                .setOkLabelText(getContext().getResources()
                        .getString(R.string.ok))
                .forwardButtonSrc(R.drawable.ic_right_arrow_white)
                .minimumDate(currentDate)
                .date(currentDate)
                .maximumDate(maxDate);
        datePickerBuilder.build().show();
    }

    /**
     * The chosen date and time are accepted only if they are at least 20 minutes after the server
     * time. On the current day the picker also starts 30 minutes after the server time. With a
     * server time of 14:10, the earliest time offered is 14:40; 14:25 would fail the 20-minute
     * check and show a toast.
     */
    private void showTimePicker(int year, int month, int dayOfMonth) {
        TimePickerDialog tpd = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            Calendar selectedCalendar = Calendar.getInstance();
            // Starts from bookLaterCalender so seconds and milliseconds come from it, then
            // overwrites the date, hour and minute.
            selectedCalendar.setTime(bookLaterCalender.getTime());
            selectedCalendar.set(Calendar.YEAR, year);
            selectedCalendar.set(Calendar.MONTH, month);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selectedCalendar.set(Calendar.MINUTE, minute);
            long timeDifference = TimeUnit.MINUTES.toMillis(20L);
            if (((selectedCalendar.getTimeInMillis() - DateUtils.getServerLongTime()) >= timeDifference)) {
                view.dismiss();
                bookLaterCalender.set(Calendar.YEAR, year);
                bookLaterCalender.set(Calendar.MONTH, month);
                bookLaterCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                bookLaterCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                bookLaterCalender.set(Calendar.MINUTE, minute);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.UK);
                // This is the value both save paths turn into epoch seconds.
                pickUpLaterMilliSecs = bookLaterCalender.getTimeInMillis();
                pickUpTimeTV.setText(String.format(getString(R.string.pick_later_time),
                        dateFormat.format(bookLaterCalender.getTime())));
                pickUpTimeTV.setVisibility(View.VISIBLE);
                bookTV.setText(R.string.book_later);
                if (!promo.isEmpty()) {
                    // re-validate the promo for the new pickup time
                    callPromoApi(promo, destinationObj.getPickupMyLocation(), selectedCabType);
                }
            } else {
                Toast.makeText(getContext(), AppUtils.setDialogMessageFontFace(getString(R.string.info_time_diff)),
                        Toast.LENGTH_SHORT).show();
            }
        },
                bookLaterCalender.get(Calendar.HOUR_OF_DAY),
                bookLaterCalender.get(Calendar.MINUTE),
                false
        );
        tpd.setAccentColor(getResources().getColor(R.color.colorAccent));
        tpd.setCancelText(getContext().getResources().getString(R.string.cancel_btn_timepicker));
        tpd.setOkText(getContext().getResources().getString(R.string.ok_btn_timepicker));
        Calendar currentDate = Calendar.getInstance();
        // The minimum time comes from the server clock plus 30 minutes, not from the device clock.
        currentDate.setTimeInMillis(DateUtils.getServerLongTime());
        currentDate.add(Calendar.MINUTE, 30);
        if (checkSelectCurrentDate(year, month, dayOfMonth)) {
            tpd.setMinTime(new Timepoint(currentDate.get(Calendar.HOUR_OF_DAY),
                    currentDate.get(Calendar.MINUTE), currentDate.get(Calendar.SECOND)));
        }
        tpd.show(getActivity().getSupportFragmentManager(), "time");
    }

    /**
     * Returns true when the chosen day is today or earlier, so showTimePicker limits the hours.
     * The chosen date is built at the device's current time minus 30 minutes and compared with
     * server time. At 10:00 server time on the 5th, choosing the 5th gives 09:30 (not after, so
     * true); choosing the 6th gives a later time (false).
     */
    private boolean checkSelectCurrentDate(int year, int month, int dayOfMonth) {

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(DateUtils.getServerLongTime());

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.add(Calendar.MINUTE, -30);


        long dayDiff = calendar.getTimeInMillis() - currentDate.getTimeInMillis();
        return dayDiff <= 0;
    }

    /**
     * An empty code does nothing. A successful response reapplies the discount through
     * showPromoCode. An error shows the server text, taken from "messages" for 400 and from
     * "error" otherwise, then removes the promo.
     */
    public void callPromoApi(String promoCode, MyLocation start, String cabTypeId) {
        if (!promoCode.isEmpty()) {
            showLoading();
            long pickupTime;
            if (pickUpTimeTV.getVisibility() == View.VISIBLE) {
                pickupTime = bookLaterCalender.getTimeInMillis();
            } else {
                pickupTime = Calendar.getInstance().getTimeInMillis();
            }
            PromoRequest promoRequest = new PromoRequest();
            ArrayList<String> cabTypes = new ArrayList<>();
            promoRequest.setRequested_pickup_time(pickupTime);
            promoRequest.setStartLocation(start);
            promoRequest.setCouponCode(promoCode);
            cabTypes.add(cabTypeId);
            promoRequest.setRequested_cab_types(cabTypes);
            Log.d("PromoCodeDialog", "callPromoApi: " + new Gson().toJson(promoRequest));
            apiManager.promoCode(promoRequest).enqueue(new Callback<PromoResponse>() {
                @Override
                public void onResponse(@NonNull Call<PromoResponse> call,
                                       @NonNull Response<PromoResponse> response) {
                    hideLoading();
                    if (response != null && response.isSuccessful()) {
                        Log.d(TAG, "onResponse: promo" + new Gson().toJson(response.body()));
                        showPromoCode(response.body());
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (response.code() == 400)
                                AppUtils.showSnackToast(getView(), jsonObject.get("messages")
                                        .toString(), null, null, 0);
                            else
                                AppUtils.showSnackToast(getView(), jsonObject.get("error")
                                        .toString(), null, null, 0);

                        } catch (Exception e) {

                            AppUtils.showSnackToast(getView(), e.getMessage(), null, null, 0);
                        }
                        promoTV.setText(getString(R.string.promo_code));
                        promo = "";
                        promoSubtractAmount = "";
                        tripFareAmtTV.setVisibility(View.GONE);
                        // Restores the fare from the struck-through label by stripping the pay_mmk
                        // text, so it shows the last amount that label held.
                        finalAmountTV.setText(
                                tripFareAmtTV.getText().toString().replace(
                                        getResources().getString(R.string.pay_mmk), ""));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PromoResponse> call, @NonNull Throwable t) {
                    hideLoading();
                }
            });
        }
    }


    /**
     * Adds a marker for one cab on the active map, at its current location and bearing, with the
     * icon for its cab type. It is keyed by cab id for later updates. The map for that phone type
     * must be ready.
     */
    private void newDriverMarker(CabObj cab) {
        switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
            case "GMS":

                int drawableId = AppUtils.getCabIcon(cab.getCabType());
                float bearing = cab.getBearing();
                Marker marker = GoogleApiUtil.createAndGetMarker(mMap,
                        new com.google.android.gms.maps.model.LatLng(cab.getCurrentLocation()
                                .getLatitude(), cab.getCurrentLocation().getLongitude()),
                        bearing, (AppUtils.bitmapDescriptorFromVector(getActivity(), drawableId)));
                onRoleDriverMarkers.put(cab.getId(), marker);
                break;

            case "HMS":

                int drawableIdHMS = AppUtils.getCabIcon(cab.getCabType());
                float bearingHMS = cab.getBearing();
                com.huawei.hms.maps.model.Marker hmarker = GoogleApiUtil.createAndGetMarkerForHuawei(hMap,
                        new com.huawei.hms.maps.model.LatLng(cab.getCurrentLocation()
                                .getLatitude(), cab.getCurrentLocation().getLongitude()),
                        bearingHMS, (AppUtils.bitmapDescriptorFromVectorForHuawei(getActivity(), drawableIdHMS)));
                honRoleDriverMarkers.put(cab.getId(), hmarker);
                break;
        }
    }

    /**
     * Finds the first cost whose category equals the id exactly, with case counting, unlike the
     * case-insensitive search in callCabTypeApi. It returns -1 when none matches or the list is
     * empty.
     */
    private int getIndexOfState(String id) {
        for (CabTypeResponse.Cost state : estimatedCost) {
            if (state.getCategory().equals(id)) {
                return estimatedCost.indexOf(state);
            }
        }
        return -1;  // not found
    }
}
