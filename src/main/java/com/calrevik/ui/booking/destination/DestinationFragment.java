/*
 * Lets the rider choose a pickup and a drop-off place and then hands both to BookingFragment. Text
 * typed into either field runs a Places autocomplete search inside a box around the session
 * coordinates. A tapped prediction is fetched and tested against zone polygons read from a raw
 * resource: inside a zone, a gate dialog picks an entrance; outside every zone, the place is
 * applied directly. Recent entries, the current-location shortcut (Google or Huawei fused
 * location, turned into an address by a service and a result receiver), the map picker and the
 * save-place screen all feed the same updateLocation. That method writes into the pair that
 * pickerType names and opens booking once the other field holds a different address.
 */
package com.calrevik.ui.booking.destination;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.maps.model.LatLng;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.db.CalreVikDatabase;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.ProfileResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.receivers.LocationAddressResultReceiver;
import com.calrevik.services.FetchAddressIntentService;
import com.calrevik.ui.booking.book.BookingFragment;
import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpView;
import com.calrevik.ui.booking.location.current_location.CurrentLocationPresenter;
import com.calrevik.ui.place.PlacePickerActivity;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.FragmentChangeListener;
import com.calrevik.utils.ItemClickCallBack;
import com.calrevik.utils.ViewUtils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the back, map, save-place and clear buttons, and as the touch
 * listener for the two address fields.
 */
public class DestinationFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /*MIN UPDATE INTERVAL constant*/
    protected static long MIN_UPDATE_INTERVAL = 1000;
    /**
     * Pickup and drop-off state: each location is paired with the address string beside it, and
     * updateLocation, the clear buttons, the back button and the drop-later shortcut keep each
     * pair in step.
     */
    MyLocation pickUpMyLocation;
    MyLocation dropOffMyLocation;
    String dropOffAddress = "";
    String pickUpAddress = "";
    FragmentManager fragmentManager;
    private AppPreferencesHelper sessionManager;
    private ApiManager apiManager;
    private RecyclerView mAddressRV;
    private EditText dropOffET, pickUpEt;
    private ConstraintLayout layout_dropLater, layout_current;
    private ConstraintLayout layout_saveplace;
    private ImageView cancelPickUpIV, cancelDropOffIV;
    private LocationAddressResultReceiver addressResultReceiver;
    //gate functionality
    private final String TAG = "DestinationFragment";
    /**
     * One autocomplete session token per fragment instance, reused by every searchPlaces request.
     */
    private AutocompleteSessionToken placeAutoCompleteToken = AutocompleteSessionToken.newInstance();
    /**
     * Last fix from the Google callback (and the Huawei one below); passed to getLatLongBound,
     * which reads the box centre from the session instead.
     */
    private com.google.android.gms.maps.model.LatLng lastknowLatLng;
    private LatLng hLastKnowLastLng;
    private PlacesClient placesClient;
    /**
     * Fields requested by fetchPlace; checkLatLngForGate uses the place's LAT_LNG, NAME and
     * ADDRESS.
     */
    private List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
    private PlacesAdapter placesAdapter;
    /**
     * Zone list chosen by locale in setReadBounds; each entry holds a polygon of bound strings
     * plus entrance names and points.
     */
    private ArrayList<PlaceBoundModel.Details> arrayMap = new ArrayList<>();
    /**
     * Entrance lists of the zone that last contained a fetched place, passed to the gate dialog.
     */
    private ArrayList<String> entranceNames = new ArrayList<>();
    private ArrayList<String> entrancePoints = new ArrayList<>();
    /**
     * 1 means a result fills the pickup pair, 2 the drop-off pair; set by touches, focus, the
     * clear buttons and requestFocusDropOff.
     */
    private int pickerType;
    private boolean isAirCabZone;
    private String selectedCabType;
    private RecentAdapter recentAdapter;
    private RecyclerView recentRV;
    private List<RecentObj> recentObjList;
    private CalreVikDatabase calreVikDatabase;
    private MyLocation currentLocation;
    com.google.android.gms.location.LocationRequest locationRequest;
    LocationRequest hLocationRequest;
    private com.google.android.gms.location.LocationCallback locationCallback;
    private LocationCallback hLocationCallback;
    com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient;
    FusedLocationProviderClient hFusedLocationClient;
    private SavePlaceAdapter savePlaceAdapter;
    private List<SavePlaceObj> savePlaceList;
    private SavePlaceObj savePlaceObj;
    /**
     * Minimum text length, read from the session, before a field's text starts a place search.
     */
    private int searchPlaceCharMax;
    Intent intent;
    /**
     * Set when getAddress starts the address service; onStop checks it.
     */
    boolean serviceRunning = false;
    @Inject
    CurrentLocationPresenter<CurrentLocationMvpView> mPresenter;

    /*Guards against double taps.*/
    private long mLastClickTime = 0;

    /**
     * Builds the arguments read in onCreate. The pickup location is copied with latitude and
     * longitude only, and left out when null, so for picker type 1 the pickup address comes from
     * the pickup_address string.
     */
    public static Fragment pickupInstance(String cabType, String location, MyLocation pickUpMyLocation, int type) {
        DestinationFragment destinationFragment = new DestinationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pickup_address", location);
        bundle.putString("cab_type", cabType);
        if (pickUpMyLocation != null)
            bundle.putSerializable("pickup_location", new MyLocation(pickUpMyLocation.getLatitude(), pickUpMyLocation.getLongitude()));
        bundle.putInt("picker_type", type);
        destinationFragment.setArguments(bundle);
        return destinationFragment;
    }

    /**
     * Carries both locations from a DestinationObj. With a picker type other than 1 or 2, onCreate
     * reads both and takes the addresses from these MyLocation objects, so neither may be null
     * then.
     */
    public static Fragment pickupInstance(String cabType, String location, DestinationObj data, int type) {
        DestinationFragment destinationFragment = new DestinationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cab_type", cabType);
        bundle.putString("pickup_address", location);
        bundle.putSerializable("dropoff_location", data.getDropOffMyLocation());
        bundle.putSerializable("pickup_location", data.getPickupMyLocation());
        bundle.putInt("picker_type", type);
        destinationFragment.setArguments(bundle);
        return destinationFragment;
    }

    /**
     * Like the first overload but without cab_type, so selectedCabType ends up null;
     * pickUpMyLocation must not be null because it is dereferenced here.
     */
    public static Fragment pickupInstance(String location, MyLocation pickUpMyLocation, int type) {
        DestinationFragment destinationFragment = new DestinationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pickup_address", location);
        bundle.putSerializable("pickup_location", new MyLocation(pickUpMyLocation.getLatitude(), pickUpMyLocation.getLongitude()));
        bundle.putInt("picker_type", type);
        destinationFragment.setArguments(bundle);
        return destinationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zone polygons load first; setReadBounds reads the locale through the attached activity.
        setReadBounds(readBounds());
        selectedCabType = getArguments().getString("cab_type");
        // Places must be initialized before createClient; this one client serves both autocomplete
        // and fetchPlace.
        Places.initialize(getActivity(), "YOUR_PLACES_API_KEY");
        placesClient = Places.createClient(getActivity());
        fragmentManager = getFragmentManager();
        if (getArguments() != null) {
            pickerType = getArguments().getInt("picker_type");
            // Keys match the pickupInstance factories. Type 2 reads the drop-off fields, type 1
            // the pickup fields, and any other value reads both locations and takes each address
            // from its location.
            if (pickerType == 2) {
                dropOffAddress = getArguments().getString("dropoff_address", "");
                dropOffMyLocation = (MyLocation) getArguments().getSerializable("dropoff_location");
            } else if (pickerType == 1) {
                pickUpAddress = getArguments().getString("pickup_address", "");
                pickUpMyLocation = (MyLocation) getArguments().getSerializable("pickup_location");
            } else {
                pickUpMyLocation = (MyLocation) getArguments().getSerializable("pickup_location");
                dropOffMyLocation = (MyLocation) getArguments().getSerializable("dropoff_location");
                pickUpAddress = pickUpMyLocation.getAddress();
                dropOffAddress = dropOffMyLocation.getAddress();
            }
        }
    }

    /**
     * Play services win when both are present; HMS is reported only when Play services are
     * missing. UNDEFINED makes searchPlaces and createCallbackLocation do nothing.
     */
    public AppUtils.PhoneType getPhoneType() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
            return AppUtils.PhoneType.GMS;
        } else if (HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(requireContext()) == com.huawei.hms.api.ConnectionResult.SUCCESS) {
            return AppUtils.PhoneType.HMS;
        }
        return AppUtils.PhoneType.UNDEFINED;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_destination, container, false);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        hFusedLocationClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(getActivity());
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());
        mAddressRV = view.findViewById(R.id.rv_address);
        dropOffET = view.findViewById(R.id.et_drop_off_location);
        pickUpEt = view.findViewById(R.id.et_pick_up_location);
        layout_dropLater = view.findViewById(R.id.cl_droplater);
        layout_current = view.findViewById(R.id.cl_current);
        recentRV = view.findViewById(R.id.rv_recentList);
        cancelPickUpIV = view.findViewById(R.id.iv_cancel_pick_up);
        cancelDropOffIV = view.findViewById(R.id.iv_cancel_drop_off);
        layout_saveplace = view.findViewById(R.id.cl_savePlace);
        isAirCabZone = AppUtils.getChangedType(selectedCabType).equalsIgnoreCase("AIRCAB");
        layout_dropLater.setVisibility(View.VISIBLE);
        // Sets pickerType to 2 after onCreate set it from the arguments, so the screen always
        // starts by editing the drop-off field.
        requestFocusDropOff();
        return view;
    }

    /**
     * Both focus helpers pair visual focus with pickerType, so later selections land in the
     * focused field.
     */
    private void requestFocusDropOff() {
        dropOffET.setPressed(true);
        dropOffET.requestFocus();
        pickerType = 2;
    }

    private void requestPickup() {
        pickUpEt.setFocusable(true);
        pickUpEt.setPressed(true);
        pickUpEt.requestFocus();
        pickerType = 1;
    }

    /**
     * Ignores its argument and builds a box of plus and minus one degree around the latitude and
     * longitude stored in the session. For example, 10.0, 20.0 gives south-west 9.0, 19.0 and
     * north-east 11.0, 21.0. Both session values must parse as doubles.
     */
    private RectangularBounds getLatLongBound(com.google.android.gms.maps.model.LatLng lastknowLatLng) {
        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(Double.parseDouble(sessionManager.getSessionValue("latitude")), Double.parseDouble(sessionManager.getSessionValue("longitude")));
        double rangeRadius = 1;
        com.google.android.gms.maps.model.LatLng northEast = new com.google.android.gms.maps.model.LatLng(latLng.latitude + rangeRadius, latLng.longitude + rangeRadius);
        com.google.android.gms.maps.model.LatLng southWest = new com.google.android.gms.maps.model.LatLng(latLng.latitude - rangeRadius, latLng.longitude - rangeRadius);
        return RectangularBounds.newInstance(new com.google.android.gms.maps.model.LatLng(southWest.latitude, southWest.longitude), new com.google.android.gms.maps.model.LatLng(northEast.latitude, northEast.longitude));
    }

    /**
     * Huawei overload: the same box from the same session values, still built from Google LatLng
     * because RectangularBounds takes that type.
     */
    private RectangularBounds getLatLongBound(LatLng lastknowLatLng2) {
        com.huawei.hms.maps.model.LatLng latLng = new com.huawei.hms.maps.model.LatLng(
                Double.parseDouble(sessionManager.getSessionValue("latitude")),
                Double.parseDouble(sessionManager.getSessionValue("longitude")));
        double rangeRadius = 1;
        com.google.android.gms.maps.model.LatLng northEast = new com.google.android.gms.maps.model.LatLng(latLng.latitude + rangeRadius, latLng.longitude + rangeRadius);
        com.google.android.gms.maps.model.LatLng southWest = new com.google.android.gms.maps.model.LatLng(latLng.latitude - rangeRadius, latLng.longitude - rangeRadius);
        return RectangularBounds.newInstance(new com.google.android.gms.maps.model.LatLng(southWest.latitude, southWest.longitude), new com.google.android.gms.maps.model.LatLng(northEast.latitude, northEast.longitude));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial texts are set before the watchers are attached at the end of this method, so
        // restoring addresses starts no search.
        dropOffET.setText(dropOffAddress);
        dropOffET.setOnTouchListener(this);

        pickUpEt.setText(pickUpAddress);
        pickUpEt.setOnTouchListener(this);

        // sessionManager is first assigned here, so getLatLongBound and the API client work only
        // after this point.
        sessionManager = OwayApplication.getAppPreferencesHelper();
        searchPlaceCharMax = sessionManager.getSessionIntegerValue(AppPreferencesHelper.GMAP_CHAR_START);
        // Retrofit client built with the stored SSO token; updateProfile uses it.
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(dropOffET, 1);
        mAddressRV.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.fab_back).setOnClickListener(this);
        view.findViewById(R.id.fab_map).setOnClickListener(this);
        layout_saveplace.setOnClickListener(this);
        // The same divider decoration is added to both the prediction list and the recent list.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mAddressRV.addItemDecoration(itemDecorator);

        calreVikDatabase = new CalreVikDatabase(getActivity());
        recentObjList = new ArrayList<>();
        Type type = new TypeToken<List<RecentObj>>() {
        }.getType();
        String recentDataJsonString = sessionManager.getSessionValue(AppPreferencesHelper.PREF_RECENT_DATA);
        // Replaces the empty list with whatever Gson parses from the recent-places JSON stored in
        // the session.
        recentObjList = new Gson().fromJson(recentDataJsonString, type);

        recentRV.setLayoutManager(new LinearLayoutManager(getContext()));
        recentRV.addItemDecoration(itemDecorator);

        layout_dropLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyBoard(getView());
                // Drop later acts only when there is pickup text; it clears the drop-off pair and
                // opens booking with a null drop-off location.
                if (!pickUpEt.getText().toString().isEmpty()) {
                    dropOffET.setText("");
                    dropOffAddress = "";
                    dropOffMyLocation = null;
                    showOtherFragment();
                }
            }
        });
        layout_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Order matters. The callback and the receiver listener are set up first, and then
                // checkForLocationRequest builds the requests that getLocation hands to the
                // provider. The first fix goes to getAddress, whose service answers through
                // addressResultReceiver into success below.
                createCallbackLocation();
                addressResultReceiver.setListener(new CallBack<String>() {
                    @Override
                    public void success(String data) {
                        // The current address fills whichever field pickerType names, but only
                        // once a pickup location exists.
                        if (pickUpMyLocation != null) {
                            updateLocation(pickerType, currentLocation, data);
                        }
                        showLayout();
                    }

                    @Override
                    public void responseFailure(int status, ResponseBody errorBody) {

                    }

                    @Override
                    public void connectionFailure(Throwable t) {

                    }
                }, getContext());
                checkForLocationRequest();
                getLocation();

            }
        });
        recentAdapter = new RecentAdapter(getActivity(), recentObjList, new ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // The target field follows focus rather than the last touch, so a recent entry
                // fills the pickup field only while that field holds focus.
                if (pickUpEt.hasFocus()) {
                    pickerType = 1;
                } else {
                    pickerType = 2;
                }
                MyLocation location = new MyLocation();
                location.setLongitude(recentObjList.get(position).getLongitude());
                location.setLatitude(recentObjList.get(position).getLatitude());
                location.setAddress(recentObjList.get(position).getAddress());
                String address = recentObjList.get(position).getAddress();
                updateLocation(pickerType, location, address);
                showLayout();
            }
        });
        recentRV.setAdapter(recentAdapter);
        recentAdapter.notifyDataSetChanged();

        //textWatcher for searching
        pickUpEt.addTextChangedListener(pickUpEtTextWatcher);
        dropOffET.addTextChangedListener(dropEtTextWatcher);
        cancelPickUpIV.setOnClickListener(this);
        cancelDropOffIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_savePlace:
                Intent intent;
                // With no drop-off yet, the pickup pair is copied into the drop-off pair so the
                // save-place screen opens at the pickup position. Its result returns with request
                // code 3.
                if (pickerType == 2) {
                    if (dropOffMyLocation == null) {
                        dropOffMyLocation = pickUpMyLocation;
                        dropOffAddress = pickUpAddress;
                    }
                    intent = SavePlaceActivity.instance(getActivity(), dropOffAddress, dropOffMyLocation, pickerType, arrayMap);
                } else {
                    intent = SavePlaceActivity.instance(getActivity(), pickUpAddress, pickUpMyLocation, pickerType, arrayMap);
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.fab_back:
                // Clears only the pair being edited before leaving.
                if (pickerType == 2) {
                    dropOffMyLocation = null;
                    dropOffAddress = "";
                } else {
                    pickUpAddress = "";
                    pickUpMyLocation = null;
                }
                getActivity().onBackPressed();
                break;
            case R.id.fab_map:
                Intent intent1;
                if (pickerType == 2) {
                    if (dropOffMyLocation == null) {
                        dropOffMyLocation = pickUpMyLocation;
                        dropOffAddress = pickUpAddress;
                    }
                    intent1 = PlacePickerActivity.instance(getActivity(), dropOffAddress, dropOffMyLocation, pickerType, arrayMap);
                } else {
                    intent1 = PlacePickerActivity.instance(getActivity(), pickUpAddress, pickUpMyLocation, pickerType, arrayMap);
                }
                // Started through the activity with the same request code 3 that onActivityResult
                // checks.
                getActivity().startActivityForResult(intent1, 3);
                break;

            case R.id.iv_cancel_drop_off:
                // Clearing the text fires the drop-off watcher, whose empty branch restores the
                // default layout. The location becomes a fresh MyLocation rather than null.
                dropOffET.setText("");
                dropOffAddress = "";
                dropOffET.setFocusable(true);
                dropOffET.requestFocus();
                pickerType = 2;
                dropOffMyLocation = new MyLocation();
                break;

            case R.id.iv_cancel_pick_up:
                // Same as clearing the drop-off: the empty text restores the default layout, and
                // the pickup location becomes a fresh MyLocation.
                pickUpEt.setText("");
                pickUpAddress = "";
                pickUpEt.setFocusable(true);
                pickUpEt.requestFocus();
                pickerType = 1;
                pickUpMyLocation = new MyLocation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showLayout();
        // Handles results from the map picker and the save-place screen; any other result only
        // restores the layout.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // picker_type defaults to 2, so a result without it fills the drop-off field.
            int type = data.getIntExtra("picker_type", 2);
            MyLocation myLocation = (MyLocation) data.getSerializableExtra("selected_location");
            String selectedAddress = data.getStringExtra("selected_address");
            // Watchers are detached while updateLocation sets the text; otherwise setText would
            // start a new search and hide the layout just restored.
            pickUpEt.removeTextChangedListener(pickUpEtTextWatcher);
            dropOffET.removeTextChangedListener(dropEtTextWatcher);
            updateLocation(type, myLocation, selectedAddress);
            pickUpEt.addTextChangedListener(pickUpEtTextWatcher);
            dropOffET.addTextChangedListener(dropEtTextWatcher);
        }
    }

    /**
     * Type 2 fills the drop-off pair and any other value the pickup pair. Booking opens once the
     * other field holds a different address that is not the service_not_available text; equal
     * addresses only show the same-place snack. Example: with pickup A, selecting drop-off B opens
     * booking, while selecting a shows the snack.
     */
    private void updateLocation(int type, MyLocation myLocation, String selectedAddress) {
        if (type == 2) {
            dropOffAddress = selectedAddress;
            // A null location still yields a MyLocation so the address can be stored on it.
            dropOffMyLocation = myLocation != null ? myLocation : new MyLocation();
            dropOffMyLocation.setAddress(selectedAddress);
            dropOffET.setText(dropOffAddress);
            // With a non-null selectedAddress this test is always true.
            if (pickUpMyLocation != null || dropOffAddress != null) {
                if (!pickUpAddress.equals("") && !pickUpAddress.equalsIgnoreCase(dropOffAddress) && !pickUpAddress.equalsIgnoreCase(getActivity().getResources().getString(R.string.service_not_available))) {
                    showOtherFragment();
                }
                if (pickUpMyLocation != null && dropOffAddress != null) {
                    if (pickUpAddress.equalsIgnoreCase(dropOffAddress)) {
                        AppUtils.showSnackToast(getView(), getString(R.string.valid_same_place), null, null, 0);
                    }
                }
            }
        } else {
            pickUpAddress = selectedAddress;
            // The pickup location is stored exactly as given, which may be null.
            pickUpMyLocation = myLocation;
            if (selectedAddress != null) {
                pickUpEt.setText(selectedAddress);
            }
            if (pickUpMyLocation != null || dropOffAddress != null) {
                // A zero latitude counts as no pickup. The drop-off also needs a non-empty address
                // and a non-zero latitude before booking opens on its own.
                if (!pickUpAddress.equals("") && pickUpMyLocation.getLatitude() != 0) {
                    if (!pickUpAddress.equalsIgnoreCase(getActivity().getResources().getString(R.string.service_not_available)))
                        // Auto Go next fragment after selected pickUp location.
                        if ((dropOffMyLocation != null && !dropOffAddress.isEmpty()) && dropOffMyLocation.getLatitude() != 0) {
                            if (!pickUpAddress.equalsIgnoreCase(dropOffAddress) && !dropOffAddress.equalsIgnoreCase(getActivity().getResources().getString(R.string.service_not_available))) {
                                showOtherFragment();
                            }
                        }
                }
                // The same-place snack appears whether or not the coordinate checks above passed.
                if (pickUpAddress.equalsIgnoreCase(dropOffAddress)) {
                    AppUtils.showSnackToast(getView(), getString(R.string.valid_same_place), null, null, 0);
                }
            }
        }
    }

    /**
     * Hides the keyboard, packs both pairs into a DestinationObj and asks the host activity, which
     * must implement FragmentChangeListener, to replace this fragment with BookingFragment.
     */
    public void showOtherFragment() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        DestinationObj destinationObj = new DestinationObj(pickUpAddress, dropOffAddress, pickUpMyLocation, dropOffMyLocation);

        Fragment otherFragment = BookingFragment.newInstance(selectedCabType, destinationObj);
        FragmentChangeListener fc = (FragmentChangeListener) getActivity();
        fc.replaceFragment(otherFragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP changes the target. Returning false leaves the touch to the EditText, so
        // it still gains focus and places the cursor.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            switch (v.getId()) {
                case R.id.et_pick_up_location:
                    pickerType = 1;

                    break;
                case R.id.et_drop_off_location:
                    pickerType = 2;
                    break;
            }
        }
        return false;
    }

    /*Show place predictions in list*/
    private void searchPlaces(String place) {
        // Both branches send the same autocomplete request through placesClient, limited to the
        // session box and country code MM; the branch only picks the getLatLongBound overload.
        // UNDEFINED matches no case, so no search runs.
        switch (getPhoneType()) {
            case GMS:
                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                        .setLocationRestriction(getLatLongBound(lastknowLatLng))
                        .setCountry("MM")
                        .setSessionToken(placeAutoCompleteToken)
                        .setQuery(place)
                        .build();

                placesClient.findAutocompletePredictions(request).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override
                    public void onSuccess(FindAutocompletePredictionsResponse response) {
                        // Build Recycler View
                        // suggest place adapter
                        placesAdapter = new PlacesAdapter(getContext(), response.getAutocompletePredictions(), new ItemClickCallBack() {
                            @Override
                            public void onItemClick(int position) {
                                AutocompletePrediction prediction = response.getAutocompletePredictions().get(position);
                                getPlaceDetail(prediction.getPlaceId());
                            }
                        });
                        mAddressRV.setAdapter(placesAdapter);
                    }
                });

                placesClient.findAutocompletePredictions(request).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Search failures are only logged; the list keeps its previous adapter.
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }
                });
                break;

            case HMS:
                FindAutocompletePredictionsRequest request2 = FindAutocompletePredictionsRequest.builder()
                        .setLocationRestriction(getLatLongBound(hLastKnowLastLng))
                        .setCountry("MM")
                        .setSessionToken(placeAutoCompleteToken)
                        .setQuery(place)
                        .build();

                placesClient.findAutocompletePredictions(request2).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override
                    public void onSuccess(FindAutocompletePredictionsResponse response) {
                        // Build Recycler View
                        // suggest place adapter
                        placesAdapter = new PlacesAdapter(getContext(), response.getAutocompletePredictions(), new ItemClickCallBack() {
                            @Override
                            public void onItemClick(int position) {
                                AutocompletePrediction prediction = response.getAutocompletePredictions().get(position);
                                getPlaceDetail(prediction.getPlaceId());
                            }
                        });
                        mAddressRV.setAdapter(placesAdapter);
                    }
                });

                placesClient.findAutocompletePredictions(request2).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                    }
                });
                break;
        }
    }

    /*Get Place Detail by place Id*/
    private void getPlaceDetail(String placeId) {
        // The details feed checkLatLngForGate, which either opens the gate dialog or applies the
        // place to the pair pickerType names.
        ViewUtils.hideKeyBoard(getView());
        FetchPlaceRequest newRequest = FetchPlaceRequest.builder(placeId, placeFields).build();
        placesClient.fetchPlace(newRequest).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
            @Override
            public void onSuccess(FetchPlaceResponse response) {
                Place place = response.getPlace();
                checkLatLngForGate(place);
                showLayout();
            }
        });

        placesClient.fetchPlace(newRequest).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Fetch failures are only logged, so the field keeps its text and no location is
                // applied.
                Log.d(TAG, "onFailure: " + e.getMessage());
            }
        });
    }

    /**
     * Both watchers search once the text reaches searchPlaceCharMax characters. With 3, typing ab
     * only swaps the layout and abc also searches. Any non-empty text shows the prediction list
     * and hides the other sections; empty text restores them.
     */
    private TextWatcher pickUpEtTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s.length() >= searchPlaceCharMax) {
                searchPlaces(s.toString());
            }
            if (s.toString().isEmpty()) {
                showLayout();
            } else {
                mAddressRV.setVisibility(View.VISIBLE);
                layout_saveplace.setVisibility(View.GONE);
                recentRV.setVisibility(View.GONE);
                layout_current.setVisibility(View.GONE);
                layout_dropLater.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Same behaviour as the pickup watcher, for the drop-off field.
     */
    private TextWatcher dropEtTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s.length() >= searchPlaceCharMax) {
                searchPlaces(s.toString());
            }
            if (s.toString().isEmpty()) {
                showLayout();
            } else {
                mAddressRV.setVisibility(View.VISIBLE);
                recentRV.setVisibility(View.GONE);
                layout_saveplace.setVisibility(View.GONE);
                layout_current.setVisibility(View.GONE);
                layout_dropLater.setVisibility(View.GONE);
            }
        }
    };

    /*Sends the saved home or work location to the profile API.*/
    private void updateProfile(SavePlaceObj savePlaceObj, int type) {
        // Type 1 fills the home location and type 2 the work location; any other type sends a
        // ProfileResponse with neither set.
        ProfileResponse profileResponse = new ProfileResponse();
        if (type == 1) {
            ProfileResponse.HomeLocation homeLocation = new ProfileResponse.HomeLocation();
            homeLocation.setAddress(savePlaceObj.getAddress());
            homeLocation.setLatitude(savePlaceObj.getLatitude());
            homeLocation.setLongitude(savePlaceObj.getLongitude());
            profileResponse.setHomeLocation(homeLocation);
        }
        if (type == 2) {
            ProfileResponse.WorkLocation workLocation = new ProfileResponse.WorkLocation();
            workLocation.setAddress(savePlaceObj.getAddress());
            workLocation.setLatitude(savePlaceObj.getLatitude());
            workLocation.setLongitude(savePlaceObj.getLongitude());
            profileResponse.setWorkLocation(workLocation);
        }
        Call<ProfileResponse> call = apiManager.updateProfileApi(profileResponse);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Unsuccessful or empty responses go to AppUtils.checkErrorStatus with the HTTP
                // code; network failures are ignored.
                if (response.body() != null && response.isSuccessful()) {
                    System.out.println("Success");
                } else {
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Raw resource holding the zone polygons that readBounds parses.
     */
    public InputStream openResource() {
        return getActivity().getResources().openRawResource(R.raw.places);
    }

    private PlaceBoundModel readBounds() {
        InputStream inputStream = openResource();
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one string; an empty resource makes next() throw NoSuchElementException.
        String result = new Scanner(inputStream).useDelimiter("\\A").next();
        PlaceBoundModel placeBoundModel = new Gson().fromJson(result, new TypeToken<PlaceBoundModel>() {
        }.getType());
        return placeBoundModel;
    }

    /**
     * Tests the fetched place against each zone polygon in arrayMap order. The first zone
     * containing it opens the gate dialog and ends the loop. If even the last zone does not
     * contain it, the place is applied directly as name - address. With an empty arrayMap, nothing
     * is applied.
     */
    private void checkLatLngForGate(Place place) {
        for (Iterator<PlaceBoundModel.Details> iterator = arrayMap.iterator(); iterator.hasNext(); ) {
            PlaceBoundModel.Details temp = iterator.next();

            List<String> stringList = temp.getBounds();
            List<com.google.android.gms.maps.model.LatLng> points = new ArrayList<>();
            for (String str : stringList) {
                // Each bound string is latitude and longitude split on one space; for example 10.5
                // 20.25 becomes LatLng(10.5, 20.25).
                String[] latLngParts = str.split(" ");
                com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(Double.parseDouble(latLngParts[0]), Double.parseDouble(latLngParts[1]));
                points.add(latLng);
            }
            // With geodesic false, the polygon edges are taken as rhumb lines rather than
            // great-circle segments.
            boolean contains = PolyUtil.containsLocation(place.getLatLng(), points, false);
            if (contains) {
                entranceNames = temp.getEntranceNames();
                entrancePoints = temp.getEntrancePoints();
                GateOptionDialogFragment gateOptionDialogFragment = new GateOptionDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("entranceNames", entranceNames);
                args.putSerializable("entrancePoints", entrancePoints);
                args.putString("address", temp.getName());
                args.putString("currentLat", String.valueOf(place.getLatLng().latitude));
                args.putString("currentLng", String.valueOf(place.getLatLng().longitude));
                // The dialog cannot be cancelled, so the rider must confirm an entrance.
                // clickDoneBtn applies the Google coordinates and the returned address to the
                // field that pickerType names when the button is pressed.
                gateOptionDialogFragment.setCancelable(false);
                gateOptionDialogFragment.setArguments(args);
                gateOptionDialogFragment.setListener(new GateOptionDialogFragment.GateOptionListener() {
                    @Override
                    public void clickDoneBtn(com.google.android.gms.maps.model.LatLng googleMapLatLng, LatLng huaweiLatLng, String address) {
                        updateLocation(pickerType, new MyLocation(googleMapLatLng.latitude, googleMapLatLng.longitude), address);
                        showLayout();
                        Log.d(TAG, "clickDoneBtn: " + address);
                    }
                });
                gateOptionDialogFragment.show(getFragmentManager(), gateOptionDialogFragment.getTag());
                break;
            } else if (!iterator.hasNext() && place != null) {
                updateLocation(pickerType, new MyLocation(place.getLatLng().latitude, place.getLatLng().longitude), place.getName() + " - " + place.getAddress());
                Log.d(TAG, "checkLatLngForGate: " + place.getAddress());
            }
        }
    }

    /**
     * getLocales is available from API 24 (N); older versions read the single deprecated locale
     * field.
     */
    public void setReadBounds(PlaceBoundModel placeBoundModel) {
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = getActivity().getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            currentLocale = getActivity().getResources().getConfiguration().locale;
        }
        Log.d(TAG, "Current Locale== " + currentLocale.getDisplayLanguage());

        // The zone list is chosen by the English display language name of the first configured
        // locale; any language other than "Burmese" uses the default details list.
        if (currentLocale.getDisplayLanguage(Locale.ENGLISH).equals("Burmese")) {
            arrayMap = placeBoundModel.getDetailsBurmese();
        } else {
            arrayMap = placeBoundModel.getDetails();
        }

    }

    /**
     * Default layout: the recent list and shortcuts are visible and predictions hidden; the
     * watchers switch back to predictions on non-empty text.
     */
    private void showLayout() {
        mAddressRV.setVisibility(View.GONE);
        recentRV.setVisibility(View.VISIBLE);
        layout_saveplace.setVisibility(View.VISIBLE);
        layout_current.setVisibility(View.VISIBLE);
        layout_dropLater.setVisibility(View.VISIBLE);
    }

    /**
     * Builds only the callback matching getPhoneType. Each callback stores the fix, starts the
     * address lookup through getAddress, keeps the fix as the last known LatLng and removes
     * itself, so one tap yields one lookup.
     */
    private void createCallbackLocation() {

        if (getPhoneType() == AppUtils.PhoneType.GMS) {
            locationCallback = new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    if (locationResult.getLastLocation() != null) {
                        currentLocation = new MyLocation(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                        getAddress(currentLocation);
                        lastknowLatLng = new com.google.android.gms.maps.model.LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                        //Remove auto calls after done.
                        mFusedLocationClient.removeLocationUpdates(locationCallback);
                    }
                }
            };
        } else if (getPhoneType() == AppUtils.PhoneType.HMS) {
            hLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    if (locationResult.getLastLocation() != null) {
                        currentLocation = new MyLocation(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                        getAddress(currentLocation);
                        hLastKnowLastLng = new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                        //Remove auto calls after done.
                        hFusedLocationClient.removeLocationUpdates(hLocationCallback);
                    }
                }
            };
        }
    }

    private void getLocation() {
        // When neither fine nor coarse location is granted, asks the host activity for both with
        // request code 34. Otherwise it requests updates on the calling thread's looper.
        if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((AppCompatActivity) getContext(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},34);
        } else {
            // Only the callback matching the detected phone type is created, so only that provider
            // is asked for updates.
            if (locationCallback != null) mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            if (hLocationCallback != null) hFusedLocationClient.requestLocationUpdates(hLocationRequest, hLocationCallback, Looper.myLooper());
        }
    }

    /**
     * Both requests use MIN_UPDATE_INTERVAL and balanced power priority. Both are built whatever
     * the phone type, since only the existing callback decides which one is used.
     */
    private void checkForLocationRequest() {
        locationRequest = com.google.android.gms.location.LocationRequest.create();
        locationRequest.setInterval(MIN_UPDATE_INTERVAL);
        locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        hLocationRequest = LocationRequest.create();
        hLocationRequest.setInterval(MIN_UPDATE_INTERVAL);
        hLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private void getAddress(MyLocation lastKnownLatLng) {
        // Without a Geocoder backend, a toast is shown and no service starts.
        if (!Geocoder.isPresent()) {
            Toast.makeText(getContext(), "Can't find current address, ", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
        // This receiver carries the listener set by the current-location click, so the resolved
        // address returns to that listener.
        intent.putExtra("com.calrevik.RECEIVER", addressResultReceiver);
        // Pass the location data as an extra to the service.
        intent.putExtra("com.calrevik.LOCATION_DATA_EXTRA", lastKnownLatLng);
        serviceRunning = true;
        getActivity().startService(intent);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the service named by the intent field when getAddress has marked it running.
        if (serviceRunning&&intent!=null) {
            getActivity().stopService(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes pending updates from whichever provider has a callback, so no fix arrives while
        // the fragment is paused.
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }

        if (hFusedLocationClient != null && hLocationCallback != null) {
            hFusedLocationClient.removeLocationUpdates(hLocationCallback);
        }
    }

    /*Loads the default AIRCAB place when picking up for an AIRCAB ride*/
    private void showAirCabGate() {
        // For an AIRCAB pickup, fetches a fixed place id through getPlaceDetail, so the gate check
        // and updateLocation run as they do for a tapped prediction.
        ViewUtils.hideKeyBoard(getView());
        if (AppUtils.getChangedType(selectedCabType).equalsIgnoreCase("AIRCAB") && pickerType == 1) {
            getPlaceDetail("ChIJAx6zixaUwTARvwe_wHR1ISY");
        }
    }
}
