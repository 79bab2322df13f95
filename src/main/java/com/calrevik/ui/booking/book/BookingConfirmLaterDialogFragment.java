package com.calrevik.ui.booking.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calrevik.R;

/**
 * Tells the rider that the book-later order was placed; OK reports through TripConfirmCallBack
 * and closes the dialog.
 */
public class BookingConfirmLaterDialogFragment extends DialogFragment {
    private TripConfirmCallBack listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_confirm_later_dialog, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            listener.onClickOk();
            dismiss();
        });
        return view;
    }

    public void setListener(TripConfirmCallBack listener) {
        this.listener = listener;
    }

    public interface TripConfirmCallBack {
        void onClickOk();
    }
}
