/*
 * Receives the Samsung Pay status for a SamsungPayPayment and picks the next step. That step is
 * one of: start the in-app payment, open the SDK's update or activation flow, or report an error.
 * It reports through the payment's package-visible host and context, and keeps the SamsungPay
 * client it was created with.
 */
package com.garrovo.my2c2psdk.mobile;

import android.os.Bundle;

import com.garrovo.my2c2psdk.R;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;

class SamsungPayStatusListener implements StatusListener {
    final SamsungPayPayment payment;
    final SamsungPay pay;
    SamsungPayStatusListener(SamsungPayPayment payment, SamsungPay pay) {
        this.payment = payment;
        this.pay = pay;
    }

    @Override
    public void onSuccess(int status, Bundle bundle) {
        // Status 1 always returns without an error, calling buildPaymentXml only when a bundle is
        // present. Any status other than 1 or 2 falls through to the device-unsupported error.
        switch (status) {
            case 1: // Samsung Pay not ready
                if (bundle != null) {
                    payment.paymentHost.buildPaymentXml();

                    int errorReason = bundle.getInt("errorReason");
                    if (-357 == errorReason) { // app needs an update
                        pay.goToUpdatePage();
                    } else if (-356 == errorReason) { // setup not completed
                        pay.activateSamsungPay();
                    }
                }
                return;
            case 2: // Samsung Pay ready
                payment.startInAppPayment();
                return;
        }
        payment.paymentHost.handleError("501",payment.context.
                getResources().getString(R.string.my2c2pSDK_err_samsung_pay_device_unsupported));
    }

    @Override
    public void onFail(int errorCode, Bundle bundle) {
        // Every error code maps to the same payment-failed message.
        payment.paymentHost.handleError("501",payment.context.
                getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed));
    }
}
