/*
 * Shows a spinner progress dialog that cannot be cancelled, with a message fixed at creation. The
 * fragment is retained across configuration changes, and no state is written to the bundle.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.garrovo.my2c2psdk.utils.ProgressDialogEx;

public class ProgressDialogFragment extends DialogFragment {
	private CharSequence message;

	public static ProgressDialogFragment newInstance(String message) {
		ProgressDialogFragment frag = new ProgressDialogFragment();
		frag.setCancelable(false);
		// The message is kept only in a field, not in arguments, so it survives recreation only
		// through the retained instance.
		frag.message = message;
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the message field, since onSaveInstanceState writes
		// nothing.
		setRetainInstance(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// intentionally saves no state
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ProgressDialog dialog = new ProgressDialogEx(getActivity());
		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(false);
		// Touches outside the dialog are also ignored, so only code can dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
