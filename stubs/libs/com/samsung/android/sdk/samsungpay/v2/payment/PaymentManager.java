// Stand-in for Samsung Pay SDK v2: the payment sheet never pays; every in-app payment fails.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

public class PaymentManager {
    public interface TransactionInfoListener {
        void onCardInfoUpdated(CardInfo cardInfo);
        void onAddressUpdated(PaymentInfo paymentInfo);
        void onSuccess(PaymentInfo paymentInfo, String paymentCredential, Bundle extraPaymentData);
        void onFailure(int errorCode, Bundle errorData);
    }

    public PaymentManager(Context context, PartnerInfo partnerInfo) { }

    public void startInAppPay(PaymentInfo paymentInfo, TransactionInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(-1, new Bundle()));
    }

    /**
     * Ignored here; the SDK sends the new amount to the open payment sheet.
     */
    public void updateAmount(PaymentInfo.Amount amount) { }

    public void updateAmountFailed(int errorCode) { }
}
