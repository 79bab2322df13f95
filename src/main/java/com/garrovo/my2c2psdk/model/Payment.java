/*
 * Carries per-payment form settings mapped from JSON by Gson: whether to hide or require email and
 * CVV, a stored card's masked PAN and expiry, a promotion string, and whether only the stored card
 * may be used.
 */
package com.garrovo.my2c2psdk.model;

import com.google.gson.annotations.SerializedName;

public class Payment {
    @SerializedName("hideEmail")
    private boolean mHideEmail;
    @SerializedName("requireEmail")
    private boolean mRequireEmail;
    @SerializedName("hideCVV")
    private boolean mHideCVV;
    @SerializedName("requireCVV")
    private boolean mRequireCVV;
    @SerializedName("maskedPan")
    private String  mMaskedPan;
    @SerializedName("panExpiry")
    private String  mPanExpiry;
    @SerializedName("promotion")
    private String  mPromotion;
    @SerializedName("useStoredCardOnly")
    private boolean mUseStoredCardOnly;

    public String getMaskedPan() {
        return this.mMaskedPan;
    }

    /**
     * The only null-safe getter: returns "" when the expiry is absent, whereas getMaskedPan and
     * getPromotion can return null.
     */
    public String getPanExpiry() {
        return this.mPanExpiry == null ? "" : mPanExpiry;
    }

    public String getPromotion() {
        return this.mPromotion;
    }

    public boolean hideCVV() {
        return this.mHideCVV;
    }

    public boolean hideEmail() {
        return this.mHideEmail;
    }

    public boolean requireCVV() {
        return this.mRequireCVV;
    }

    public boolean requireEmail() {
        return this.mRequireEmail;
    }

    public boolean useStoredCardOnly() {
        return this.mUseStoredCardOnly;
    }
}
