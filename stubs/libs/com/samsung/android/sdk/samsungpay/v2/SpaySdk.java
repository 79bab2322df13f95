// Stand-in for Samsung Pay SDK v2: shared constants; this device never supports Samsung Pay.
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;

    public enum Brand { VISA, MASTERCARD }

    public enum ServiceType { INAPP_PAYMENT }
}
