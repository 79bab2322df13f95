/*
 * Describes an issued PIN: its id plus three durations in seconds, namely a verify limit, a time
 * to live and a resend counter.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

public class PinResponse {
    /**
     * No annotation, so Gson's default naming reads it from a key named "pin_id"; the accessors
     * keep the underscore.
     */
    String pin_id;
    @SerializedName("verify_pin_limit")
    int pinLimitTimeInSec;
    /**
     * Absent keys leave these int durations at 0 seconds.
     */
    @SerializedName("pin_time_to_live")
    int pinLiveTimeInSec;
    @SerializedName("resend_counter")
    int resendCounterSec;

    public String getPin_id() {
        return pin_id;
    }

    public void setPin_id(String pin_id) {
        this.pin_id = pin_id;
    }

    public int getPinLimitTimeInSec() {
        return pinLimitTimeInSec;
    }

    public void setPinLimitTimeInSec(int pinLimitTimeInSec) {
        this.pinLimitTimeInSec = pinLimitTimeInSec;
    }

    public int getPinLiveTimeInSec() {
        return pinLiveTimeInSec;
    }

    public void setPinLiveTimeInSec(int pinLiveTimeInSec) {
        this.pinLiveTimeInSec = pinLiveTimeInSec;
    }

    public int getResendCounterSec() {
        return resendCounterSec;
    }

    public void setResendCounterSec(int resendCounterSec) {
        this.resendCounterSec = resendCounterSec;
    }
}
