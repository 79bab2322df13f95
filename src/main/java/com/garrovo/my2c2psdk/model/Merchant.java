/*
 * Gson model of the merchant record inside a merchant detail response, exposed only through
 * getters. It holds contact, address, email, logo and website details, a currencyN3 value, several
 * backend fields and the trading name. Absent keys leave the string fields null.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

public class Merchant {

    @SerializedName("address")
    private String mAddress;

    /**
     * Merchant has an implicit no-argument constructor, so Gson runs this initializer and the flag
     * stays true unless the JSON explicitly sets autoRedirectImmediate to false.
     */
    @SerializedName("autoRedirectImmediate")
    private boolean mAutoRedirectImmediate = true;

    @SerializedName("backendCredential")
    private String mBackEndCredential;

    @SerializedName("contactNo")
    private String mContactNo;

    @SerializedName("currencyN3")
    private String mCurrencyN3;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("id")
    private String mId;

    @SerializedName("logoUrl")
    private String mLogoUrl;

    @SerializedName("serviceEmail")
    private String mServiceEmail;

    @SerializedName("supportEmail")
    private String mSupportEmail;

    @SerializedName("sysBackendPwd")
    private String mSystemBackendPassword;

    @SerializedName("sysBackendUser")
    private String mSystemBackendUser;

    @SerializedName("tradingName")
    private String mTradingName;

    @SerializedName("website")
    private String mWebsite;

    public String getAddress() {
        return mAddress;
    }

    public boolean getAutoRedirectImmediate() {
        return mAutoRedirectImmediate;
    }

    public String getBackEndCredential() {
        return mBackEndCredential;
    }

    public String getContactNo() {
        return mContactNo;
    }

    public String getCurrencyN3() {
        return mCurrencyN3;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getId() {
        return mId;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public String getServiceEmail() {
        return mServiceEmail;
    }

    public String getSupportEmail() {
        return mSupportEmail;
    }

    public String getSystemBackendPassword() {
        return mSystemBackendPassword;
    }

    public String getSystemBackendUser() {
        return mSystemBackendUser;
    }

    public String getTradingName() {
        return mTradingName;
    }

    public String getWebsite() {
        return mWebsite;
    }
}
