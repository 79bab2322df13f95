/*
 * Lets the user pick a location and its address on a map or through place search, then hands the
 * choice back to the host activity. The start point comes from the arguments, or from saved
 * session values when those are missing. Each time the map settles, the centre becomes the
 * selection and is reverse-geocoded by FetchAddressIntentService. The result fills the address
 * field and is tested against the supplied place polygons so an entrance can be chosen. Typing
 * runs Places autocomplete, and picking a prediction makes it the selection. The chooseMap flag
 * tells the text watcher whether a text change came from code or from the user.
 */
package com.calrevik.ui.place;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.PolyUtil;
import com.huawei.hms.maps.model.LatLng;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.db.CalreVikDatabase;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.receivers.LocationAddressResultReceiver;
import com.calrevik.services.FetchAddressIntentService;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.booking.destination.FavouriteNameActivity;
import com.calrevik.ui.booking.destination.GateOptionDialogFragment;
import com.calrevik.ui.booking.destination.PlaceBoundModel;
import com.calrevik.ui.booking.destination.PlacesAdapter;
import com.calrevik.ui.widgets.MapPlacePicker;
import com.calrevik.ui.widgets.dialog.callcenter.CallCenterDialogFragment;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.ViewUtils;
import com.calrevik.utils.googleApi.PolyUtilHuawei;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Also acts as CallCenterDialogFragment.Listener, so the two call callbacks below dial fixed
 * numbers when that dialog reports a choice.
 */
public class LocationPickerFragment extends BaseFragment implements View.OnClickListener, CallCenterDialogFragment.Listener {

    private final String TAG = "LocationPickerFragment";
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;

    private FrameLayout bottomSheet;
    private BottomSheetBehavior<FrameLayout> mBottomSheetBehaviour;

    private FontEditText selectedAddressET;
    private FontTextView setLoctionTV;
    private FontButton submitLocationBtn;
    private RecyclerView mAddressRV;
    private View divider;

    /**
     * The address that submit returns; it is kept apart from the field's text, which the user may
     * edit without changing it.
     */
    private String selectedAddress;
    /**
     * Replaced with a new object by every map move, gate choice or place pick, so it only carries
     * an address once submit calls setAddress.
     */
    private MyLocation selectedLocation;
    private MapPlacePicker mapLayout;

    private boolean isMapDragging = false;
    /**
     * onCreate overwrites this from the "picker_type" argument whenever arguments exist.
     */
    private int pickerType = DROP_OFF_PICKER;
    /**
     * Only one of these two is kept current, chosen by getPhoneType(): the GMS type for Google
     * services and the HMS type for Huawei services.
     */
    private com.google.android.gms.maps.model.LatLng selectedLatLng;
    private LatLng hSelectedLatLng;
    /**
     * Carries reverse-geocoding results from FetchAddressIntentService back to the listener set in
     * onCreateView.
     */
    private LocationAddressResultReceiver addressResultReceiver;
    private CalreVikDatabase calreVikDatabase;
    private AppPreferencesHelper sessionManager;


    public static final String PICKER_TYPE = "picker";
    public static final int DROP_OFF_PICKER = 1;
    public static final int LOCATION_PICKER = 2;

    /**
     * When true, submit opens the favourite naming screen instead of returning a result, and the
     * field shows the address-title hint.
     */
    private boolean isfavourite = false;
    private PlacesAdapter placesAdapter;
    /**
     * Set just before code calls setText so the text watcher hides the suggestion list instead of
     * treating the change as typing; the watcher clears it after one use.
     */
    private boolean chooseMap = false;
    private PlacesClient placesClient;

    /**
     * Polygons of known places with their entrances; null when the fragment was made without a
     * place list, and then the gate check does nothing.
     */
    private ArrayList<PlaceBoundModel.Details> places = new ArrayList<>();
    /**
     * Replaced by checkLatLngForGate with the lists of the matched place before they are passed to
     * the gate dialog.
     */
    private ArrayList<String> entranceNames = new ArrayList<>();
    private ArrayList<String> entrancePoints = new ArrayList<>();

    /**
     * Leaves out "placeDetail" and "favourite", so onCreate reads a null place list and false for
     * favourite mode.
     */
    public static LocationPickerFragment newInstance(String selectedAddress, MyLocation selectedLocation, int pickerType) {
        LocationPickerFragment locationPickerFragment = new LocationPickerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("selected_address", selectedAddress);
        arguments.putSerializable("selected_location", selectedLocation);
        arguments.putInt("picker_type", pickerType);
        locationPickerFragment.setArguments(arguments);
        return locationPickerFragment;
    }

    /**
     * Like the first factory, but also passes the place polygons used by the gate check.
     */
    public static LocationPickerFragment newInstance(String selectedAddress, MyLocation selectedLocation, int pickerType,ArrayList<PlaceBoundModel.Details> mPlaceList) {
        LocationPickerFragment locationPickerFragment = new LocationPickerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("selected_address", selectedAddress);
        arguments.putSerializable("selected_location", selectedLocation);
        arguments.putInt("picker_type", pickerType);
        arguments.putSerializable("placeDetail",mPlaceList);
        locationPickerFragment.setArguments(arguments);
        return locationPickerFragment;
    }

    /**
     * The only factory that can turn on favourite mode.
     */
    public static LocationPickerFragment newInstance(String selectedAddress, MyLocation selectedLocation, int pickerType, boolean isfavourite,ArrayList<PlaceBoundModel.Details> mPlaceList) {
        LocationPickerFragment locationPickerFragment = new LocationPickerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("selected_address", selectedAddress);
        arguments.putSerializable("selected_location", selectedLocation);
        arguments.putInt("picker_type", pickerType);
        arguments.putSerializable("placeDetail",mPlaceList);
        arguments.putBoolean("favourite", isfavourite);
        locationPickerFragment.setArguments(arguments);
        return locationPickerFragment;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Values read from preferences here are needed before any view exists; searchPlaceCharMax
        // gates every autocomplete request.
        calreVikDatabase = new CalreVikDatabase(getActivity());
        sessionManager= OwayApplication.getAppPreferencesHelper();
        searchPlaceCharMax=sessionManager.getSessionIntegerValue(AppPreferencesHelper.GMAP_CHAR_START);
        placesClient = Places.createClient(getActivity());
        if (getArguments() != null) {
            selectedLocation = (MyLocation) getArguments().getSerializable("selected_location");
            selectedAddress = getArguments().getString("selected_address");
            pickerType = getArguments().getInt("picker_type");
            isfavourite = getArguments().getBoolean("favourite");
            places=(ArrayList<PlaceBoundModel.Details>) getArguments().getSerializable("placeDetail");
        }
        // Falls back to the last saved session position and address when no location was passed or
        // the passed address is empty; the session strings go through Double.parseDouble, so a
        // missing or non-numeric value throws NumberFormatException.
        if (selectedLocation == null || selectedAddress.isEmpty()) {
            AppPreferencesHelper sessionManager = OwayApplication.getAppPreferencesHelper();
            selectedLocation = new MyLocation();
            selectedLocation.setLatitude(Double.parseDouble(sessionManager.getSessionValue("latitude")));
            selectedLocation.setLongitude(Double.parseDouble(sessionManager.getSessionValue("longitude")));
            selectedAddress = sessionManager.getSessionValue("address");
        }
        // Only the LatLng type for the current services is filled; onViewCreated moves the map to
        // it.
        switch (getPhoneType()) {
            case HMS:
                hSelectedLatLng = new LatLng(selectedLocation.getLatitude(),
                        selectedLocation.getLongitude());
                break;
            case GMS:
                selectedLatLng = new com.google.android.gms.maps.model.LatLng(selectedLocation.getLatitude(),
                        selectedLocation.getLongitude());
                break;
        }

        addressResultReceiver = new LocationAddressResultReceiver(new Handler());
    }

    /**
     * Builds a square one degree out on every side of the point, for example (16.8, 96.1) gives
     * south-west (15.8, 95.1) and north-east (17.8, 97.1), which searchPlaces uses as a location
     * restriction.
     */
    private RectangularBounds getLatLongBound(com.google.android.gms.maps.model.LatLng latLng){

        double offset = 1;
        double lat = latLng.latitude;
        double lng = latLng.longitude;

        com.google.android.gms.maps.model.LatLng ne = new com.google.android.gms.maps.model.LatLng(lat + offset, lng +offset);
        com.google.android.gms.maps.model.LatLng sw = new com.google.android.gms.maps.model.LatLng(lat - offset, lng - offset);

        return RectangularBounds.newInstance(new com.google.android.gms.maps.model.LatLng(sw.latitude, sw.longitude), new com.google.android.gms.maps.model.LatLng(ne.latitude, ne.longitude));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_place_picker, container, false);

        bottomSheet = rootView.findViewById(R.id.fl_bottom_sheet);
        setLoctionTV = rootView.findViewById(R.id.text_error);
        selectedAddressET = rootView.findViewById(R.id.et_location);
        mAddressRV = rootView.findViewById(R.id.rv_address);
        divider = rootView.findViewById(R.id.divider);

        // The text is set before the watcher is attached, so the initial address does not start a
        // search or open the list.
        selectedAddressET.setText(selectedAddress);

        mAddressRV.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        mAddressRV.addItemDecoration(dividerItemDecoration);

        submitLocationBtn = rootView.findViewById(R.id.btn_submit_location);

        mapLayout = rootView.findViewById(R.id.map_location_picker);
        // Favourite mode overrides either picker hint because its hint is set afterwards.
        if (pickerType == DROP_OFF_PICKER) {
            selectedAddressET.setHint(getString(R.string.hint_pick_up_location));
        } else if (pickerType == LOCATION_PICKER) {
            selectedAddressET.setHint(getString(R.string.hint_drop_off_location));
        }
        if (isfavourite) {
            selectedAddressET.setHint(getString(R.string.address_title));
        }

        selectedAddressET.addTextChangedListener(pickUpEtTextWatcher);

        // The reverse-geocoding result becomes the selected address. chooseMap is raised before
        // setText so the watcher hides the list, and then the gate check may offer an entrance for
        // the same point.
        addressResultReceiver.setListener(new CallBack<String>() {
            @Override
            public void success(String address) {
                selectedAddress = address;
                chooseMap=true;
                selectedAddressET.setText(address);

                checkLatLngForGate(selectedLocation);
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody responseBody) {

            }

            @Override
            public void connectionFailure(Throwable t) {

            }
        }, getContext());

        // Tapping the clear icon empties the address field
        selectedAddressET.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables() is the right-hand drawable; a touch counts as
                // hitting it when its x lies within the drawable's width inside the right padding.
                if (selectedAddressET.getCompoundDrawables()[2] != null && motionEvent.getX() >= (selectedAddressET.getWidth() - selectedAddressET.getPaddingRight() - selectedAddressET.getCompoundDrawables()[2].getBounds().width())) {
                    selectedAddress="";
                    selectedAddressET.setText("");
                    selectedAddressET.setFocusable(true);
                    selectedAddressET.requestFocus();
                }
            }

            // Returning false lets the EditText still handle the touch, so focus and the cursor
            // behave normally.
            return false;
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        submitLocationBtn.setOnClickListener(this);

        try {
            // The map reports back through this listener with request code 101: OnReady asks for
            // the centre, and centerLocation then sets the selection and starts reverse geocoding.
            // A marker tap only recentres the map, which in turn raises centerLocation.
            mapLayout.startMapInit(((AppCompatActivity) getActivity()), savedInstanceState, new MapPlacePicker.CoordinateListener() {
                @Override
                public void OnReady() {
                    switch (getPhoneType()) {
                        case HMS:
                            mapLayout.getCenterLatlngForHuawei();
                            break;
                        case GMS:
                            mapLayout.getCenterLatlng();
                            break;
                    }

                }

                @Override
                public void markerClick(Marker marker, com.huawei.hms.maps.model.Marker hMarker) {
                    switch (getPhoneType()) {
                        case HMS:
                            mapLayout.updateLatLngForHuawei(hMarker.getPosition(), 0);
                            break;
                        case GMS:
                            mapLayout.updateLatLng(marker.getPosition(), 0);
                            break;
                    }
                }

                @Override
                public void centerLocation(com.google.android.gms.maps.model.LatLng latLng, LatLng hLatLng) {

                    switch (getPhoneType()) {
                        case HMS:
                            setLocationLatLongForHuawei(hLatLng);
                            getAddress();
                            break;
                        case GMS:
                            setLocationLatLong(latLng);
                            getAddress();
                            break;
                        }

                }

                @Override
                public void onMapClick() {

                }
            }, 101);

            // Moves the map to the start position without animation; the centerLocation callback
            // that follows begins the first address lookup.
            switch (getPhoneType()) {
                case HMS:
                    mapLayout.updateLatLngForHuawei(hSelectedLatLng, false);
                    break;
                               case GMS:
                        mapLayout.updateLatLng(selectedLatLng, false);
                        break;
                }
                    }
                     catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.fab_back).setOnClickListener(this);

        view.findViewById(R.id.fab_call).setOnClickListener(this);


        selectedAddressET.setOnClickListener(this);
    }

    private void getAddress() {
        // Without a Geocoder backend the service cannot resolve an address, so the user is told
        // and no request is sent.
        if (!Geocoder.isPresent()) {
            Toast.makeText(getContext(), "Can't find current address, ", Toast.LENGTH_SHORT).show();
            return;
        }

        // The receiver and the current selectedLocation travel in the intent; the service's answer
        // arrives on the listener set in onCreateView.
        Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
        intent.putExtra("com.calrevik.RECEIVER", addressResultReceiver);
        intent.putExtra("com.calrevik.LOCATION_DATA_EXTRA", selectedLocation);
        getActivity().startService(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_location:
                if (isfavourite) {
                    // Favourite mode checks the field's text, not selectedAddress, and shows the
                    // error view when it is empty.
                    if (!selectedAddressET.getText().toString().isEmpty())
                        callFavoriteNamingActivity();
                    else
                        setLoctionTV.setVisibility(View.VISIBLE);
                } else {
                    // The result is written onto the activity's own launch intent and returned
                    // with RESULT_OK.
                    Intent returnIntent = getActivity().getIntent();
                    returnIntent.putExtra("selected_address", selectedAddress);
                    // The address is copied into the location before it goes into the intent, so
                    // the returned MyLocation carries it too.
                    selectedLocation.setAddress(selectedAddress);
                    returnIntent.putExtra("selected_location", selectedLocation);
                    returnIntent.putExtra("picker_type", pickerType);
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                }
                break;
            case R.id.fab_back:
                //Back button Clicked
                selectedLocation = null;
                selectedAddress = "";
                getActivity().onBackPressed();
                break;
            case R.id.fab_call:
                AppUtils.getCallCenterPhone(getContext());
                break;

        }
    }


    @Override
    public void onCallYangon() {
        AppUtils.goToPhone(getContext(), "010000000");
    }

    @Override
    public void onCallMandalay() {
        AppUtils.goToPhone(getContext(), "020000000");
    }


    /**
     * Decides between two outcomes on each text change: text set by code hides the list, while
     * user typing shows the list and searches once the length reaches searchPlaceCharMax.
     */
    TextWatcher pickUpEtTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When chooseMap is set but the text is empty, this falls through to the typing branch
            // and the flag stays set for the next change.
            if (chooseMap && !s.toString().isEmpty()) {
                chooseMap = false;
                hideLocationList();
            } else {
                Log.e(TAG, ">>>"+chooseMap);
                // With searchPlaceCharMax at 3, typing "ab" shows the list with its old rows, and
                // "abc" sends a new search.
                if (s.length() >= searchPlaceCharMax) {
                    searchPlaces(s.toString());
                }
                showLocationList();
            }
        }
    };

    /**
     * Created once per fragment and shared by every autocomplete request it sends.
     */
    private AutocompleteSessionToken placeAutoCompleteToken = AutocompleteSessionToken.newInstance();

    /**
     * Only these fields are requested from fetchPlace; getPlaceDetail reads the location and the
     * address from them.
     */
    private List<Place.Field> placeFields = Arrays.asList(Place.Field.ID,
            Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
    private int searchPlaceCharMax;

    /**
     * Tests the selected point against each place polygon. On a hit it opens a gate dialog with
     * that place's entrances, and the chosen entrance then replaces the selection and address.
     * When the last polygon misses, the address is set again with chooseMap raised.
     */
    private void checkLatLngForGate(MyLocation selectedLocation) {
        if (places != null && places.size() > 0) {
            Iterator<PlaceBoundModel.Details> iterator = places.iterator();
            while (iterator.hasNext()) {
                PlaceBoundModel.Details details = iterator.next();
                List<String> bounds = details.getBounds();
                List<com.google.android.gms.maps.model.LatLng> latLngs = new ArrayList<>();
                List<LatLng> hLatLngs =  new ArrayList<>();
                for (int i = 0; i < bounds.size(); i++) {
                    String str = bounds.get(i);
                    // Each bound is a "lat lng" pair split on one space; a pair without a space
                    // throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
                    // NumberFormatException.
                    String[] split = str.split(" ");
                    latLngs.add(new com.google.android.gms.maps.model.LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1])));

                    hLatLngs.add(new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1])));

                }

                switch (getPhoneType()){
                    case GMS:
                        // The final false makes containsLocation use straight (rhumb) edges
                        // between the vertices instead of geodesic ones.
                        if (PolyUtil.containsLocation(new com.google.android.gms.maps.model.LatLng (selectedLocation.getLatitude(), selectedLocation.getLongitude()), latLngs, false)) {
                            entranceNames=details.getEntranceNames();
                            entrancePoints=details.getEntrancePoints();
                            GateOptionDialogFragment gateOptionDialogFragment=new GateOptionDialogFragment();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("entranceNames",entranceNames);
                            bundle.putSerializable("entrancePoints",entrancePoints);
                            bundle.putString("address",details.getName());
                            // The current coordinates go to the dialog as strings, not as numbers.
                            bundle.putString("currentLat",String.valueOf(selectedLocation.getLatitude()));
                            bundle.putString("currentLng",String.valueOf(selectedLocation.getLongitude()));
                            gateOptionDialogFragment.setArguments(bundle);
                            gateOptionDialogFragment.setListener(new GateOptionDialogFragment.GateOptionListener() {
                                @Override
                                public void clickDoneBtn(com.google.android.gms.maps.model.LatLng gmsLatLng, LatLng hmsLatLng, String submittedAdd) {
                                    selectedAddress=submittedAdd;
                                    // The GMS path builds the new selection from the GMS point the
                                    // dialog returns; the HMS branch below uses the HMS point
                                    // instead.
                                    LocationPickerFragment.this.selectedLocation = new MyLocation(gmsLatLng.latitude, gmsLatLng.longitude);
                                    chooseMap = true;
                                    selectedAddressET.setText(selectedAddress);
                                    Log.d("LocationPicker", "clic kDoneBtn: "+ submittedAdd);
                                }
                            });
                            gateOptionDialogFragment.show(getFragmentManager(), gateOptionDialogFragment.getTag());
                        } else {
                            // The else branch only acts on the last place, so earlier misses leave
                            // the field untouched.
                            if (!iterator.hasNext()) {
                                chooseMap = true;
                                selectedAddressET.setText(selectedAddress);
                            }
                        }
                        break;

                    case HMS:
                        if (PolyUtilHuawei.containsLocation(new LatLng (selectedLocation.getLatitude(), selectedLocation.getLongitude()), hLatLngs, false)) {
                            entranceNames=details.getEntranceNames();
                            entrancePoints=details.getEntrancePoints();
                            GateOptionDialogFragment gateOptionDialogFragment=new GateOptionDialogFragment();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("entranceNames",entranceNames);
                            bundle.putSerializable("entrancePoints",entrancePoints);
                            bundle.putString("address",details.getName());
                            bundle.putString("currentLat",String.valueOf(selectedLocation.getLatitude()));
                            bundle.putString("currentLng",String.valueOf(selectedLocation.getLongitude()));
                            gateOptionDialogFragment.setArguments(bundle);
                            gateOptionDialogFragment.setListener(new GateOptionDialogFragment.GateOptionListener() {
                                @Override
                                public void clickDoneBtn(com.google.android.gms.maps.model.LatLng gmsLatLng, LatLng hmsLatLng, String submittedAdd) {
                                    selectedAddress=submittedAdd;
                                    LocationPickerFragment.this.selectedLocation = new MyLocation(hmsLatLng.latitude, hmsLatLng.longitude);
                                    chooseMap = true;
                                    selectedAddressET.setText(selectedAddress);
                                    Log.d("LocationPicker", "clic kDoneBtn: "+ submittedAdd);
                                }
                            });
                            gateOptionDialogFragment.show(getFragmentManager(), gateOptionDialogFragment.getTag());
                        } else {
                            if (!iterator.hasNext()) {
                                chooseMap = true;
                                selectedAddressET.setText(selectedAddress);
                            }
                        }
                        break;
                }
            }
        }
    }

    private void searchPlaces(String searchText) {
        // Results are limited to the square from getLatLongBound around the selected location and
        // to country code MM.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationRestriction(getLatLongBound(new com.google.android.gms.maps.model.LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude()))) //set map bound
                .setCountry("MM")
                .setSessionToken(placeAutoCompleteToken)
                .setQuery(searchText)
                .build();

        // Each success replaces the adapter, and a row tap looks up that row's place id in the
        // same response and fetches its details.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
            placesAdapter = new PlacesAdapter(getContext(), response.getAutocompletePredictions(), position -> {
                String placeId = response.getAutocompletePredictions().get(position).getPlaceId();
                getPlaceDetail(placeId);
            });
            mAddressRV.setAdapter(placesAdapter);
        });
        placesClient.findAutocompletePredictions(request).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }
        });


    }

    private void getPlaceDetail(String placeId) {
        // Hides the keyboard as soon as a prediction is tapped, before the details arrive.
        ViewUtils.hideKeyBoard(getView());
        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();

        // Once details arrive, the place becomes the selection; in favourite mode the naming screen
        // opens, which also finishes this activity, otherwise submit returns it.
        placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
            Place place = response.getPlace();
            // Only the GMS LatLng is updated here, whatever getPhoneType() returns.
            setLocationLatLong(place.getLatLng());
            selectedAddress = place.getAddress();
            // This setText has chooseMap unset, so the watcher treats it as typing and shows the
            // list; the hideLocationList call after it closes the list again.
            selectedAddressET.setText(place.getAddress());
            hideLocationList();
            if (isfavourite) callFavoriteNamingActivity();
        });

        placesClient.fetchPlace(request).addOnFailureListener(e -> Log.d(TAG, "onFailure: " + e.getMessage()));
    }

    /**
     * The suggestion list and the submit button are never shown together, and the divider follows
     * the button.
     */
    private void showLocationList() {
        mAddressRV.setVisibility(View.VISIBLE);
        submitLocationBtn.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    private void hideLocationList() {
        mAddressRV.setVisibility(View.GONE);
        submitLocationBtn.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the selection with a new MyLocation that has coordinates only, so any address on
     * the old object is lost until submit sets it.
     */
    private void setLocationLatLong(com.google.android.gms.maps.model.LatLng latLng) {
        selectedLatLng = latLng;
        MyLocation myLocation = new MyLocation();
        myLocation.setLatitude(selectedLatLng.latitude);
        myLocation.setLongitude(selectedLatLng.longitude);
        selectedLocation = myLocation;
    }

    private void setLocationLatLongForHuawei(LatLng latLng) {
        hSelectedLatLng = latLng;
        MyLocation myLocation = new MyLocation();
        myLocation.setLatitude(hSelectedLatLng.latitude);
        myLocation.setLongitude(hSelectedLatLng.longitude);
        selectedLocation = myLocation;
    }


    /**
     * The naming screen receives the address and location, and finishing the hosting activity here
     * means no activity result is set.
     */
    private void callFavoriteNamingActivity() {
        setLoctionTV.setVisibility(View.GONE);
        Intent intent = new Intent((getActivity()), FavouriteNameActivity.class);
        intent.putExtra("selected_address", selectedAddress);
        intent.putExtra("selected_location", selectedLocation);
        getActivity().startActivity(intent);
        getActivity().finish();
    }
}
