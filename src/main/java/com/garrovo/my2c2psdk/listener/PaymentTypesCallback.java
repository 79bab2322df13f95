package com.garrovo.my2c2psdk.listener;

import com.garrovo.my2c2psdk.model.PaymentTypeInfo;

import java.util.ArrayList;

/**
 * Callback interface delivering the list of payment types once loading completes.
 */
public interface PaymentTypesCallback {

	/**
	 * Receives the loaded payment types.
	 * 
	 * @param paymentTypes
	 *            A list of PaymentTypeInfo
	 */
	public void onPaymentTypesLoaded(ArrayList<PaymentTypeInfo> paymentTypes);
}
