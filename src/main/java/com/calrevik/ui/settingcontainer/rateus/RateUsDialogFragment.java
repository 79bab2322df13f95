/*
 * Builds a two-button alert dialog with a title and message from string resources; the positive
 * button notifies an optional listener, and Cancel only closes the dialog.
 */
package com.calrevik.ui.settingcontainer.rateus;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calrevik.R;

/**
 * Asks the rider to rate the app; OK hands over to the listener.
 */
public class RateUsDialogFragment extends DialogFragment {

    /**
     * Set only by the one-argument constructor. A fragment rebuilt by the system goes through the
     * no-argument constructor and has no listener, so OK then does nothing.
     */
    private RateUsDialogListener listener;

    public interface RateUsDialogListener {
        void onTapBtnOK();
    }

    public RateUsDialogFragment() {
    }

    public RateUsDialogFragment(RateUsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.acc_rate_us_title)
                .setMessage(R.string.acc_rate_us_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The dialog closes on either button whether or not a listener is set; the
                    // null check covers the no-argument constructor.
                    if (listener != null) listener.onTapBtnOK();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
