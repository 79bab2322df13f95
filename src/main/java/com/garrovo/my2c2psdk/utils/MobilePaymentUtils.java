/*
 * Decides from the SDK's payment channel whether a wallet is involved, and holds the Samsung Pay
 * specific checks.
 */
package com.garrovo.my2c2psdk.utils;

import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;

/** Which payments go through a mobile wallet, and the wallet's checks. */
public final class MobilePaymentUtils {
    private MobilePaymentUtils() {
    }

    public static boolean isMobilePayment(My2c2pSDK sdk) {
        return sdk.paymentChannel == My2c2pSDK.PaymentChannel.SAMSUNG_PAY;
    }

    public static final class SamsungPay {
        private SamsungPay() {
        }

        /** 0 when the wallet gave a billing address, else the error code that rejects the amount. */
        public static int validateBillingAddress(PaymentInfo.Address address) {
            // A missing address gives -1 and any present address gives 0. The fields of the
            // address are not examined.
            return address != null ? 0 : -1;
        }
    }
}
