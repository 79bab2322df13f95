/*
 * Inflates the trip-in-progress layout and, when a GoogleMap is delivered through onMapReady,
 * stores it and turns off the compass and the my-location button. onMapReady runs only when a map
 * is requested with this fragment as the callback. The click handler does nothing.
 */
package com.calrevik.ui.booking.trip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.calrevik.R;

public class TripInFragment extends Fragment implements  OnMapReadyCallback, View.OnClickListener {
    private GoogleMap mMap;
    private UiSettings mUiSettings;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restart; newInstance wraps it.
     */
    public TripInFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tirp_in_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static TripInFragment newInstance() {
        TripInFragment fragment = new TripInFragment();
        return fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The UiSettings come from the map just delivered, so these toggles apply only to that map
        // instance.
        mUiSettings = mMap.getUiSettings();

        mUiSettings.setCompassEnabled(false);
        // disable my-location button
        mUiSettings.setMyLocationButtonEnabled(false);
    }

    @Override
    public void onClick(View view) {

    }
}
