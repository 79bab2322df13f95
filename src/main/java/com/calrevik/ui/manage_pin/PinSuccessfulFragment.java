/*
 * A dialog that confirms a saved PIN, with an icon, a message and an OK button that only closes
 * it.
 */
package com.calrevik.ui.manage_pin;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calrevik.R;

/**
 * Tells the rider the PIN was saved.
 */
public class PinSuccessfulFragment extends DialogFragment {

    /**
     * The framework needs this empty public constructor to re-create the dialog after a
     * recreation.
     */
    public PinSuccessfulFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setIcon(R.drawable.ic_successful)
                .setMessage(R.string.pin_success_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
