/*
 * Starts payment as soon as the view is created, with no user input: it shows the processing
 * indicator, then validates the card fields alone when tokenizing without authorization, or the
 * whole request otherwise. It then restarts loader 1 or shows the error.
 */
package com.garrovo.my2c2psdk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garrovo.my2c2psdk.R;

public class NonUiPaymentFragment extends PaymentFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_non_ui, container, false);

		LinearLayout progressBar = v.findViewById(R.id.ll_payment_processing);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}

		// Only one of the two validations runs, and it sets the errorCode and errorMessage that
		// showError uses.
		boolean isValid = (sdk.tokenizeWithoutAuthorization) ? validateCardFields() : validateRequest();
		if (isValid) {
			getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentCallback((String) null));
		} else {
			showError(errorCode, errorMessage, null);
		}

		return v;
	}
}
