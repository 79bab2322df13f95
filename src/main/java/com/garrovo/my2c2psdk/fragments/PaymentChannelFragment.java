/*
 * Starts a channel payment directly. onCreate records version "9.4" and the channel passed in the
 * arguments. onCreateView validates the request, then restarts payment loader 1 or shows the
 * error.
 */
package com.garrovo.my2c2psdk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;

public class PaymentChannelFragment extends PaymentFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sdk.version = String.valueOf(9.4);

		if (getArguments() != null) {
			// Without arguments, the channel already in sdk is used.
			sdk.paymentChannel = (My2c2pSDK.PaymentChannel) getArguments().getSerializable("PaymentChannel");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before validation, whichever branch follows.
		super.finishRequested = true;

		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_payment_channel, container, false);

		if (validateRequest()) {
			getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentCallback((String) null));
		} else {
			showError(errorCode, errorMessage, null);
		}

		return v;
	}
}
