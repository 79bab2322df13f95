// Stand-in for Samsung Pay SDK v2: card details (never reported here).
package com.samsung.android.sdk.samsungpay.v2.payment;

public class CardInfo {
}
