/*
 * Gson model of a merchant detail response. Parsing fills a private MerchantDetail from the
 * merchantDetailRes key, and the public getters forward to it. Callers get a flat view of the
 * merchant, mobile payment info, options and payment, and of the response code, description,
 * timestamp and version. A MerchantPaymentOption can be attached after parsing through its setter.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

public class MerchantInfo {

    private class MerchantDetail {
        @SerializedName("merchant")
        private Merchant mMerchant;

        @SerializedName("mobilePaymentInfo")
        private MobilePaymentInfo mMobilePaymentInfo;

        @SerializedName("options")
        private Options mOptions;

        @SerializedName("payment")
        private Payment mPayment;

        @SerializedName("resCode")
        private String mResCode;

        @SerializedName("resDesc")
        private String mResDesc;

        @SerializedName("timestamp")
        private String mTimestamp;

        @SerializedName("version")
        private String mVersion;

        public Merchant getMerchant() {
            return mMerchant;
        }

        public MobilePaymentInfo getMobilePaymentInfo() {
            return mMobilePaymentInfo;
        }


        public Options getOptions() {
            return mOptions;
        }

        public Payment getPayment() {
            return mPayment;
        }

        public String getResCode() {
            return mResCode;
        }

        public String getResDesc() {
            return mResDesc;
        }

        public String getTimestamp() {
            return mTimestamp;
        }

        public String getVersion() {
            return mVersion;
        }
    }

    @SerializedName("merchantDetailRes")
    private MerchantDetail mMerchantDetail;

    /**
     * Marked transient, so Gson neither reads nor writes it. It stays null until
     * setMerchantPaymentOption is called.
     */
    private transient MerchantPaymentOption mMerchantPaymentOption;

    private MerchantDetail getMerchantDetail(){
        return mMerchantDetail;
    }

    /**
     * This and every other forwarding getter dereference the nested object without a check. They
     * throw NullPointerException when the response had no merchantDetailRes.
     */
    public Merchant getMerchant(){
        return getMerchantDetail().getMerchant();
    }

    public MerchantPaymentOption getMerchantPaymentOption() {
        return mMerchantPaymentOption;
    }

    public MobilePaymentInfo getMobilePaymentInfo(){
        return getMerchantDetail().getMobilePaymentInfo();
    }

    public Options getOptions(){
        return getMerchantDetail().getOptions();
    }

    public Payment getPayment(){
        return getMerchantDetail().getPayment();
    }

    public String getResCode(){
        return getMerchantDetail().getResCode();
    }

    public String getResDesc(){
        return getMerchantDetail().getResDesc();
    }

    public String getTimestamp(){
        return getMerchantDetail().getTimestamp();
    }

    public String getVersion(){
        return getMerchantDetail().getVersion();
    }

    public void setMerchantPaymentOption(MerchantPaymentOption MerchantPaymentOption) {
        mMerchantPaymentOption = MerchantPaymentOption;
    }

}
