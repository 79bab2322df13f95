/*
 * Describes one ride order: who books it, how they pay, any promotion, where it starts and ends,
 * when pickup is wanted, which cab types are accepted, and the route estimates. All values are set
 * through setters and written out by Gson. The two MyLocation values become nested JSON objects,
 * and the cab types become a JSON array.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A ride order, sent inside BookRequest.
 */
public class OrderRequest {
    @SerializedName("order_type")
    private String orderType;
    private String name;
    private String email;
    private String phone;
    private String os;
    private String payment;
    @SerializedName("promotion_code")
    private String promotionCode;
    @SerializedName("order_mark")
    private String orderMark;
    @SerializedName("trip_description")
    private String tripDescription;
    private String notes;
    @SerializedName("app_version")
    private String appVersion;
    /**
     * A primitive long, so it is sent as 0 when never set. Its unit is whatever the caller
     * supplies, because nothing here converts it.
     */
    @SerializedName("requested_pickup_time")
    private long requestedPickupTime;
    @SerializedName("start_location")
    private MyLocation startLocation;
    @SerializedName("end_location")
    private MyLocation endLocation;
    /**
     * The setter stores the list by reference. If the list changes after setRequestedCabTypes and
     * before serialization, the changed list is what gets sent.
     */
    @SerializedName("requested_cab_types")
    private ArrayList<String> requestedCabTypes;
    /**
     * The field is named fixedFare, but the key is is_fixed_fare. As a primitive boolean it goes
     * out as false when unset.
     */
    @SerializedName("is_fixed_fare")
    private boolean fixedFare;
    /**
     * Both estimates are whole ints, metres here and seconds below. A fractional estimate must be
     * rounded before it is set, for example 1234.6 m becomes 1235 or 1234, depending on the
     * caller's choice.
     */
    @SerializedName("estimated_distance_in_meters")
    private int estimateDistanceInMeters;
    @SerializedName("estimated_duration_in_seconds")
    private int estimateDurationInSeconds;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    public void setTripDescription(String tripDescription) {
        this.tripDescription = tripDescription;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestedPickupTime(long requestedPickupTime) {
        this.requestedPickupTime = requestedPickupTime;
    }

    public void setStartLocation(MyLocation startLocation) {
        this.startLocation = startLocation;
    }

    public void setEndLocation(MyLocation endLocation) {
        this.endLocation = endLocation;
    }

    public void setRequestedCabTypes(ArrayList<String> requestedCabTypes) {
        this.requestedCabTypes = requestedCabTypes;
    }

    public void setFixedFare(boolean fixedFare) {
        this.fixedFare = fixedFare;
    }

    public void setEstimateDistanceInMeters(int estimateDistanceInMeters) {
        this.estimateDistanceInMeters = estimateDistanceInMeters;
    }

    public void setEstimateDurationInSeconds(int estimateDurationInSeconds) {
        this.estimateDurationInSeconds = estimateDurationInSeconds;
    }
}
