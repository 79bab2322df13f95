/*
 * Shows a centred dialog confirming a trip, with the assigned driver's photo, name, car number and
 * model, and star rating. newInstance stores the Driver in the arguments bundle, and onViewCreated
 * reads it back to fill the views. onStart sizes the window once the dialog exists. Tapping OK
 * reports to the TripConfirmCallBack given through setListener and then dismisses the dialog, so
 * setListener must be called before the user can tap.
 */
package com.calrevik.ui.booking.book;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calrevik.R;
import com.calrevik.data.network.data.response.Driver;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingConfirmDialogFragment extends DialogFragment {
    private final String TAG = BookingConfirmLaterDialogFragment.class.getSimpleName();
    private TripConfirmCallBack listener;
    private FontTextView driverNameTV, carNoModelNameTV;
    private RatingBar ratingBar;
    private Driver driver;
    private CircleImageView driverIV;


    /**
     * The driver travels in the arguments under the key "driver_info", which onViewCreated reads
     * back, so both places must use the same key and Driver must be Serializable.
     */
    public static BookingConfirmDialogFragment newInstance(Driver driver) {

        Bundle args = new Bundle();
        args.putSerializable("driver_info", driver);
        BookingConfirmDialogFragment fragment = new BookingConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizing happens here rather than in onCreateView because the dialog window only exists at
     * this point.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The width is 90% of the display width, for example 1080 px gives 972 px, while the
        // height wraps the content.
        int width = (int) (size.x * 0.9);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_confirm_dialog, container, false);
        FontButton btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the listener stored by setListener, so the callback has to be set
                // before OK is tapped; the dialog closes only after the callback returns.
                listener.onClickOk();
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        driverIV = view.findViewById(R.id.iv_driver_profile);
        driverNameTV = view.findViewById(R.id.tv_driver_name);
        carNoModelNameTV = view.findViewById(R.id.tv_car_model_name);
        ratingBar = view.findViewById(R.id.rating);
        // If the arguments hold no driver, every view keeps its layout defaults.
        driver = (Driver) getArguments().getSerializable("driver_info");
        Log.d(TAG, "onViewCreated: driver " + new Gson().toJson(driver));
        if (driver != null) {
            driverNameTV.setText(driver.getName());
            carNoModelNameTV.setText(driver.getCarNo() + " - " + driver.getCar());
            // The cast drops the fraction, so a rating of 4.7 shows as 4 stars.
            ratingBar.setRating((int) driver.getRating());
            if (driver.getDriverImageLink() != null) {
                Glide.with(BookingConfirmDialogFragment.this).load(driver.getDriverImageLink()).into(driverIV);
            } else {
                // The bundled default driver image is used when the driver has no image link.
                driverIV.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.default_driver));
            }
        }
    }

    /**
     * The listener is held only in this field, not in the arguments, so it is not restored when
     * the fragment is recreated.
     */
    public void setListener(TripConfirmCallBack listener) {
        this.listener = listener;
    }

    public interface TripConfirmCallBack {
        void onClickOk();
    }
}
