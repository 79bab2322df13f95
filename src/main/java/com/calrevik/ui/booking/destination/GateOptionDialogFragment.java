/*
 * Shows a bottom sheet with a wheel of building entrances, preselects the one nearest the caller's
 * position, and reports the chosen entrance to a listener. onViewCreated reads the entrance names,
 * the "latitude longitude" point strings, an address and the current coordinates from the fragment
 * arguments. It then calls checkNearestGate, which fills the wheel, sets the initial selection and
 * installs the wheel listener. The selection is kept in shared fields as both a Google and a
 * Huawei LatLng. Tapping Done dismisses the sheet and passes those fields to the
 * GateOptionListener, which is called without a null check and so must be set through setListener
 * beforehand.
 */
package com.calrevik.ui.booking.destination;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.utils.AppUtils;

import java.util.ArrayList;

public class GateOptionDialogFragment extends BottomSheetDialogFragment {
    private GateOptionListener listener;
    private WheelPicker entrancesPicker;
    private FontButton doneBtn;

    private String address;

    /**
     * Parallel lists: index i of entranceNames labels the point at index i of entrancePoints, and
     * each point is a latitude and longitude separated by a single space.
     */
    private ArrayList<String> entranceNames = new ArrayList<>();
    private ArrayList<String> entrancePoints = new ArrayList<>();

    private String selectedPlaceName;
    /**
     * selectedLatLng stays null until checkNearestGate finds a nearest entrance or the wheel
     * reports a selection.
     */
    private LatLng currentLatLng, selectedLatLng;
    private com.huawei.hms.maps.model.LatLng hcurrentLatLng, hselectedLatLng;

    public GateOptionDialogFragment() {
        //Empty
    }

    public void setListener(GateOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Returns a bottom sheet dialog built with the BottomSheetDialogTheme style.
        return new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_gate_option, container, false);

        // The dialog already exists here because onCreateDialog runs before onCreateView;
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        entrancesPicker = view.findViewById(R.id.entrance_wheel_picker);
        doneBtn = view.findViewById(R.id.btn_done);

        // Fixed argument keys; a missing or non-numeric currentLat or currentLng makes parseDouble
        // throw.
        entranceNames = (ArrayList<String>) getArguments().getSerializable("entranceNames");
        entrancePoints = (ArrayList<String>) getArguments().getSerializable("entrancePoints");
        address = getArguments().getString("address");
        String currentLat = getArguments().getString("currentLat");
        String currentLng = getArguments().getString("currentLng");
        currentLatLng = new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));
        // The same coordinates are kept in both map types so checkNearestGate can use whichever
        // one getPhoneType selects.
        hcurrentLatLng = new com.huawei.hms.maps.model.LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));


        // Runs only after the picker is bound and the arguments are read, because it uses both.
        checkNearestGate();

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If no entrance was preselected and the wheel never moved, the listener receives
                // null coordinates and a null name.
                listener.clickDoneBtn(selectedLatLng, hselectedLatLng, selectedPlaceName);
            }
        });
    }

    /**
     * Google Play services is checked first, so a device that has both services reports GMS;
     * UNDEFINED when neither succeeds.
     */
    public AppUtils.PhoneType getPhoneType() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
            return AppUtils.PhoneType.GMS;
        } else if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(requireContext()) == com.huawei.hms.api.ConnectionResult.SUCCESS) {
            return AppUtils.PhoneType.HMS;
        }
        return AppUtils.PhoneType.UNDEFINED;
    }

    /**
     * Measures the straight-line distance in metres from the current location to each entrance and
     * keeps the smallest. For example, distances 120, 45 and 80 select index 1: 120 fills the -1
     * start value, 45 replaces it, and 80 does not.
     */
    private void checkNearestGate() {
        float nearestDistance = -1;
        String nearestEntrance = "";

        // A Location with an empty provider, used only to hold coordinates for distanceTo.
        Location currentLocation = new Location("");

        // On UNDEFINED neither case runs, so currentLocation keeps the Location default of 0,0.
        switch (getPhoneType()) {
            case GMS:
                currentLocation.setLatitude(currentLatLng.latitude);
                currentLocation.setLongitude(currentLatLng.longitude);
                break;
            case HMS:
                currentLocation.setLatitude(hcurrentLatLng.latitude);
                currentLocation.setLongitude(hcurrentLatLng.longitude);
                break;
        }

        // Built in entrancePoints order so that a wheel index maps straight to latLngs.
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < entrancePoints.size(); i++) {
            // A point without a space gives a one-element array, and indexing [1] throws.
            String[] latLngStr = entrancePoints.get(i).split(" ");

            LatLng latLng = new LatLng(Double.parseDouble(latLngStr[0]), Double.parseDouble(latLngStr[1]));
            latLngs.add(latLng);

            Location location = new Location("");
            location.setLatitude(Double.parseDouble(latLngStr[0]));
            location.setLongitude(Double.parseDouble(latLngStr[1]));

            float distance = currentLocation.distanceTo(location);

            // -1 marks "no distance yet" because real distances are never negative; the strict <
            // below keeps the earlier entrance on a tie.
            if (nearestDistance == -1) {
                nearestDistance = distance;
                try {
                    // When entranceNames is shorter than entrancePoints this get throws, and
                    // nearestEntrance keeps its previous value.
                    nearestEntrance = entranceNames.get(i);
                } catch (Exception e) {
                    Log.d("GateOptionDialog", "checkNearestGate: ");
                }
            } else if (distance < nearestDistance) {
                nearestDistance = distance;
                try {
                    nearestEntrance = entranceNames.get(i);
                } catch (Exception e) {
                    Log.d("GateOptionDialog", "checkNearestGate: ");
                }
            }
        }

        entrancesPicker.setData(entranceNames);
        // indexOf returns the first matching name, so duplicate names resolve to the first entry;
        // -1 means nothing is preselected.
        int entranceId = entranceNames.indexOf(nearestEntrance);
        if (entranceId != -1) {
            entrancesPicker.setSelectedItemPosition(entranceId);

            String[] latLngStr = entrancePoints.get(entranceId).split(" ");
            selectedLatLng = new LatLng(Double.parseDouble(latLngStr[0]), Double.parseDouble(latLngStr[1]));
            hselectedLatLng = new com.huawei.hms.maps.model.LatLng(Double.parseDouble(latLngStr[0]), Double.parseDouble(latLngStr[1]));
            // The name is the address and the entrance name joined by a space, e.g. "Main Hall"
            // and "Gate 2" give "Main Hall Gate 2".
            selectedPlaceName = address + " " + entranceNames.get(entranceId);
        }

        entrancesPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // The index i is used for both latLngs and entranceNames, which relies on the two
                // lists keeping the same order.
                selectedLatLng = latLngs.get(i);
                hselectedLatLng = new com.huawei.hms.maps.model.LatLng(latLngs.get(i).latitude, latLngs.get(i).longitude);
                selectedPlaceName = address + " " + entranceNames.get(i);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Receives the same entrance in both map types together with the combined address and entrance
     * name.
     */
    public interface GateOptionListener {
        void clickDoneBtn(LatLng selectedLatLng, com.huawei.hms.maps.model.LatLng hselectedLatLng, String placeName);
    }
}
