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
 * Says that no driver took the booking; "book again" hands back to the booking screen.
 */
public class NoDriversDialogFragment extends DialogFragment {
    private BookAgainCallback listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_drivers_dialog, container, false);
        view.findViewById(R.id.btn_book_again).setOnClickListener(v -> listener.bookAgain());
        return view;
    }

    public void setListener(BookAgainCallback listener) {
        this.listener = listener;
    }
}
