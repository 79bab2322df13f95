/*
 * Pairs an e-mail address with the code sent to it. Gson serializes them under the keys email and
 * otp_code.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * E-mail verification body.
 */
public class VerifyOTPRequest {

    private String email;
    @SerializedName("otp_code")
    private String otpCode;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }
}
