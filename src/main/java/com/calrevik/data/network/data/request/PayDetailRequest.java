/*
 * Wraps a single trip id under the key trip_id; this one field is the whole body of a payment
 * breakdown request.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the payment breakdown of a trip.
 */
public class PayDetailRequest {
    @SerializedName("trip_id")
    private String tripId;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
