// Stand-in for Samsung Pay SDK v2: always reports Samsung Pay as not supported on this device.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class SamsungPay extends SpaySdk {
    public SamsungPay(Context context, PartnerInfo partnerInfo) { }

    public void getSamsungPayStatus(StatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(SPAY_NOT_SUPPORTED, new Bundle()));
    }

    /**
     * Does nothing here, as does activateSamsungPay; the SDK opens the Samsung Pay app for these.
     */
    public void goToUpdatePage() { }

    public void activateSamsungPay() { }
}
