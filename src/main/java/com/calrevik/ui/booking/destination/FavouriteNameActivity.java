/*
 * Lets the user give a name to a chosen place and save it as a favourite through the API. The
 * address and MyLocation arrive as intent extras. The stored phone type decides whether a GMS or
 * an HMS LatLng is built, and the matching onMapReady then drops a pickup marker there and zooms
 * to it. Submitting a non-empty name sends the title, address and coordinates through
 * addFavourite, with the progress dialog shown meanwhile. A status of 1 ends the screen with
 * RESULT_OK.
 */
package com.calrevik.ui.booking.destination;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.db.CalreVikDatabase;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.model.FavouriteObj;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.FavouriteResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteNameActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener,com.huawei.hms.maps.OnMapReadyCallback {

    private CoordinatorLayout layout;
    private ApiManager apiManager;
    private ProgressDialog progressDialog;
    private CalreVikDatabase calreVikDatabase;
    private GoogleMap mMap;
    private LatLng currentLatLng;
    private Marker currentLocationMarker;
    /**
     * Key under which the MapView state is read back from savedInstanceState on HMS.
     */
    private String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private AppPreferencesHelper sessionManager;
    private HuaweiMap hMap;
    private com.huawei.hms.maps.model.Marker hcurrentLocationMarker;
    private com.huawei.hms.maps.model.LatLng hcurrentLatLng;
    private MapView mMapView;
    private FontButton nameBTN;
    private FontEditText nameEDT;
    private String address;
    private MyLocation myLocation, currentLocation;
    private FontTextView nameTV;

    @Override
    protected void setUp() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_name);
        calreVikDatabase = new CalreVikDatabase(this);
        sessionManager = OwayApplication.getAppPreferencesHelper();
        // The Retrofit client is built with the SSO token stored in preferences, so every call
        // from apiManager carries that session.
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        address = getIntent().getStringExtra("selected_address");
        // The phone type must be "GMS" or "HMS". Any other value leaves myLocation null, and the
        // submit handler then fails when it reads getLatitude.
        switch (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE")) {
            case "GMS":
                myLocation = (MyLocation) getIntent().getSerializableExtra("selected_location");
                // Only one of currentLatLng and hcurrentLatLng gets set. Each onMapReady checks
                // its own one for null, so only the map for the current phone type shows a marker.
                currentLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                break;
            case "HMS":
                myLocation = (MyLocation) getIntent().getSerializableExtra("selected_location");
                hcurrentLatLng = new com.huawei.hms.maps.model.LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                break;
        }
        nameBTN = findViewById(R.id.btn_submit_location);
        nameEDT = findViewById(R.id.et_location);
        nameTV = findViewById(R.id.text_error);
        layout = findViewById(R.id.lay_main);
        FloatingActionButton fab_back = findViewById(R.id.fab_back);
        FloatingActionButton fab_call = findViewById(R.id.fab_call);
        fab_back.setOnClickListener(this);
        fab_call.setOnClickListener(this);
        mMapView = findViewById(R.id.mapView);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The Google map fragment is asked for its map on every phone type. On HMS, currentLatLng
        // is null, so that callback only applies the night style.
        mapFragment.getMapAsync(this);
        // MapView.onCreate runs only on HMS, and it gets the state bundle saved under
        // MAPVIEW_BUNDLE_KEY when the activity is being recreated.
        if (sessionManager.getPhoneType("PREF_KEY_PHONE_TYPE").equals("HMS")) {
            Bundle mapViewBundle = null;
            if (savedInstanceState != null) {
                mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
            }
            mMapView.onCreate(mapViewBundle);
        }
        // getMapAsync on the MapView is called whatever the phone type.
        mMapView.getMapAsync(this);
        nameBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty does not trim, so a name of spaces only is accepted. An empty name only
                // shows the error text and makes no request.
                if (!nameEDT.getText().toString().isEmpty()) {
                    nameTV.setVisibility(View.GONE);
                    FavouriteObj favouriteObj = new FavouriteObj();
                    favouriteObj.setTitle(nameEDT.getText().toString());
                    favouriteObj.setAddress(address);
                    favouriteObj.setLatitude(myLocation.getLatitude());
                    favouriteObj.setLongitude(myLocation.getLongitude());
                    addFavourite(favouriteObj);
                } else {
                    nameTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        mMap = gMap;
        if (currentLatLng != null) {
            // The marker uses the ic_pickup vector at the chosen place, and the camera jumps there
            // at zoom 16 with no animation.
            currentLocationMarker = mMap.addMarker(new MarkerOptions().position(currentLatLng).icon(AppUtils.bitmapDescriptorFromVector(this, R.drawable.ic_pickup)));
            CameraPosition cameraPosition = CameraPosition.builder().target(currentLatLng).zoom(16f).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        // The night style is applied even when there is no marker to add.
        AppUtils.applyGoogleMapNightModeStyle(FavouriteNameActivity.this, mMap, null);
    }

    @Override
    public void onMapReady(HuaweiMap map) {
        hMap = map;
        if (hcurrentLatLng != null) {
            hcurrentLocationMarker = hMap.addMarker(new com.huawei.hms.maps.model.MarkerOptions().position(hcurrentLatLng).icon(AppUtils.bitmapDescriptorFromVectorForHuawei(this, R.drawable.ic_pickup)));
            com.huawei.hms.maps.model.CameraPosition cameraPosition = com.huawei.hms.maps.model.CameraPosition.builder().target(hcurrentLatLng).zoom(16f).build();
            hMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        AppUtils.applyHuaweiMapNightModeStyle(FavouriteNameActivity.this, hMap, null);
    }

    /**
     * service call for adding favourite
     */
    private void addFavourite(FavouriteObj favouriteObj) {
        // Every path of the callback, whether success, HTTP error or failure, dismisses the dialog
        // opened here.
        showProgressBar();
        FavouriteObj deleteObj = new FavouriteObj();
        Call<FavouriteResponse> call = apiManager.addFavouriteList(favouriteObj);
        call.enqueue(new Callback<FavouriteResponse>() {
            @Override
            public void onResponse(Call<FavouriteResponse> call, Response<FavouriteResponse> response) {
                if (response != null && response.isSuccessful()) {
                    dismissProgressBar();
                    // Status 1 shows the server message, returns RESULT_OK with the incoming
                    // intent and closes. Status 4 shows the message and stays open. Any other
                    // status closes the dialog and shows nothing.
                    if (response.body().getStatus() == 1) {
                        AppUtils.showSnackToast(layout, response.body().getMessage(), null,null,0);
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (response.body().getStatus() == 4) {
                        AppUtils.showSnackToast(layout, response.body().getMessage(), null,null,0);
                    }
                } else {
                    dismissProgressBar();
                    // Responses that are not successful pass their HTTP code to checkErrorStatus.
                    AppUtils.checkErrorStatus(FavouriteNameActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<FavouriteResponse> call, Throwable t) {
                // A network failure only closes the dialog, and the user sees no message.
                dismissProgressBar();
            }
        });
    }

    /*
    create the loading dialog on first use, then show it
     */
    public void showProgressBar() {
        // The dialog is made once and reused, so repeated submits do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = ViewUtils.getDialog(FavouriteNameActivity.this);
        }
        progressDialog.show();
    }



    /*
    dismiss loading if the dialog has been created
     */
    public void dismissProgressBar() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the back and call buttons register this listener. Back behaves like the system back
        // key, and call goes to the call-centre helper.
        switch (v.getId()) {
            case R.id.fab_back:
                onBackPressed();
                break;
            case R.id.fab_call:
                AppUtils.getCallCenterPhone(FavouriteNameActivity.this);
                break;
        }
    }
}
