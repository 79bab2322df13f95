/*
 * Runs a mobile-wallet payment. onCreate stores the SDK version string and the channel passed in
 * the fragment arguments. onCreateView validates the request and, only for the Samsung Pay
 * channel, hands control to SamsungPayPayment; any other channel, or a failed validation, goes to
 * handleError. buildPaymentXml raises a flag that onResume consumes once to reload the payment
 * options and navigate back. startPayment and the error helpers expect the host activity to be
 * My3DSActivity.
 */
package com.garrovo.my2c2psdk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.mobile.SamsungPayPayment;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MobilePaymentInfo;
import com.garrovo.my2c2psdk.utils.DialogUtils;

public class MobilePaymentFragment extends PaymentFragment {
	private boolean reloadPending;

	/**
	 * With the payment UI on and no immediate auto-redirect, the message is shown as a toast and
	 * the user goes back a screen; otherwise the activity finishes and returns the code and
	 * message to the caller.
	 */
	public void handleError(String errorCode, String errorMessage) {
		if (sdk.paymentUI && merchantInfo != null && !merchantInfo.getMerchant().getAutoRedirectImmediate()) {
			DialogUtils.showToast(getActivity(), errorMessage);
			((My3DSActivity) getActivity()).handleBackNavigation();
		} else {
			((My3DSActivity) getActivity()).finishWithResult(errorCode, errorMessage, null);
		}
	}

	/**
	 * Uses the same condition as handleError, but the fallback calls goBack instead of finishing
	 * with a result.
	 */
	public void emptyIfNull(String value) {
		if (sdk.paymentUI && merchantInfo != null && !merchantInfo.getMerchant().getAutoRedirectImmediate()) {
			DialogUtils.showToast(getActivity(), value);
			((My3DSActivity) getActivity()).handleBackNavigation();
		} else {
			goBack();
		}
	}

	public void buildPaymentXml() {
		// Several calls before the next onResume still cause a single reload.
		reloadPending = true;
	}

	public MerchantInfo sendPaymentInquiry() {
		return merchantInfo;
	}

	public void startPayment() {
		if (validateRequest()) {
			// restartLoader with id 1 replaces any existing loader with that id, so each call
			// starts a new request instead of reusing an earlier result.
			getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentCallback((String) null));
		} else {
			handleError(errorCode, errorMessage);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// String.valueOf(9.4) produces "9.4".
		sdk.version = String.valueOf(9.4);

		if (getArguments() != null) {
			// Without arguments, sdk keeps whatever channel it already held.
			sdk.paymentChannel = (My2c2pSDK.PaymentChannel) getArguments().getSerializable("PaymentChannel");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		finishRequested = true;
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_payment_channel, container, false);

		if (validateRequest()) {
			if (sdk.paymentChannel.equals(My2c2pSDK.PaymentChannel.SAMSUNG_PAY)) {
				// Stays null when the payment UI is off or any object in the merchantInfo chain is
				// missing; SamsungPayPayment then receives null.
				MobilePaymentInfo.SamsungPayInfo samsungPayInfo = null;

				if (sdk.paymentUI && merchantInfo != null && merchantInfo.getMobilePaymentInfo() != null && merchantInfo.getMobilePaymentInfo().getSamsungPayInfo() != null) {
					samsungPayInfo = merchantInfo.getMobilePaymentInfo().getSamsungPayInfo();
				}

				new SamsungPayPayment(this, sdk, samsungPayInfo).startStatusCheck();
			} else {
				handleError("501", getResources().getString(R.string.my2c2pSDK_invalid_mobile_payment_channel));
			}
		} else {
			handleError(errorCode, errorMessage);
		}

		// The inflated layout is returned in every branch, including after handleError.
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

		// reload payment options when a reload was requested
		if (sdk.paymentUI && merchantPaymentOption != null && reloadPending) {
			// Cleared before reloading, so each request triggers only one reload.
			reloadPending = false;

			merchantPaymentOption.reloadPaymentOption();
			((My3DSActivity) getActivity()).handleBackNavigation();
		}
	}
}
