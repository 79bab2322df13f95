/*
 * Pairs a coupon code with the ride's pickup time, start point and cab types, all set through
 * setters for Gson to write as JSON.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Asks whether a coupon applies to a ride.
 */
public class PromoRequest {
    /**
     * With no annotation, Gson uses the field name as the key, so this goes out as
     * requested_pickup_time, the same key OrderRequest produces through its annotation.
     */
    private long requested_pickup_time;
    @SerializedName("start_location")
    private MyLocation startLocation;
    @SerializedName("coupon_code")
    private String couponCode;
    /**
     * Likewise serialized as requested_cab_types straight from the field name, and stored by
     * reference as in OrderRequest.
     */
    private ArrayList<String> requested_cab_types;

    public void setRequested_pickup_time(long requested_pickup_time) {
        this.requested_pickup_time = requested_pickup_time;
    }

    public void setStartLocation(MyLocation startLocation) {
        this.startLocation = startLocation;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setRequested_cab_types(ArrayList<String> requested_cab_types) {
        this.requested_cab_types = requested_cab_types;
    }
}
