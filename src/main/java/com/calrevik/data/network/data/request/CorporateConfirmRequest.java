/*
 * Carries a trip id and a numeric decision for that trip, both set through setters and written as
 * JSON by Gson.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * A corporate trip confirmed (1) or rejected (2).
 */
public class CorporateConfirmRequest {
    @SerializedName("trip_id")
    private String tripId;
    /**
     * A primitive int defaults to 0, so a body sent without calling setTripStatus carries
     * trip_status 0 rather than leaving the key out.
     */
    @SerializedName("trip_status")
    private int tripStatus;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }
}
