/*
 * A read-only holder that Gson fills from the server's referral data: a code under referral_code
 * and an accompanying message.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Referral details of the signed-in rider.
 */
public class ReferralInfo {

    @SerializedName("referral_code")
    private String referralCode;
    private String message;

    public String getReferralCode() {
        return referralCode;
    }

    public String getMessage() {
        return message;
    }
}
