/*
 * Gson model carrying the Samsung Pay details under samsungPayInfo. The nested class holds the
 * service id and the price fields exactly as the JSON sends them.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the merchant's mobile-wallet details; fields stay null when the JSON key is absent.
 */
public class MobilePaymentInfo {

    @SerializedName("samsungPayInfo")
    private SamsungPayInfo mSamsungPayInfo;

    public SamsungPayInfo getSamsungPayInfo() {
        return mSamsungPayInfo;
    }

    /**
     * Static so that Gson can build it without an enclosing MobilePaymentInfo.
     */
    public static class SamsungPayInfo {
        @SerializedName("serviceId")
        private String mServiceId;

        /**
         * Prices stay strings and nothing here parses them, so their number format is whatever the
         * server sent.
         */
        @SerializedName("itemTotalPrice")
        private String mItemTotalPrice;

        @SerializedName("shippingPrice")
        private String mShippingPrice;

        @SerializedName("tax")
        private String mTax;

        @SerializedName("totalPrice")
        private String mTotalPrice;

        public String getServiceId() {
            return mServiceId;
        }

        public String getItemTotalPrice() {
            return mItemTotalPrice;
        }

        public String getShippingPrice() {
            return mShippingPrice;
        }

        public String getTax() {
            return mTax;
        }

        public String getTotalPrice() {
            return mTotalPrice;
        }
    }
}
