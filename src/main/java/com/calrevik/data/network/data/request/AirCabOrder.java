/*
 * Describes a booking order as Gson JSON. It covers who books (phone, and channel under the key
 * "os"), what is asked for (cab types, booking and order type, fixed-fare flag, promotion code),
 * when (pickup time) and where (start and end locations), plus route distance and duration
 * estimates. Every field has a getter and setter, but several fields are also public or
 * package-visible, so callers can write them directly and bypass the setters. AirCabSaveRequest
 * wraps one of these as its order.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AirCabOrder {

    @SerializedName("booking_type")
    public String bookingType;

    /**
     * The Java name channel differs from its JSON key, so the value stored here is what the server
     * receives as os.
     */
    @SerializedName("os")
    public String channel;

    @SerializedName("phone")
    public String phoneNumber;

    @SerializedName("promotion_code")
    public String promotionCode;

    /**
     * This class does not fix the unit of this long. If it is never set, it stays 0, and Gson
     * still writes 0 because primitives are never null.
     */
    @SerializedName("requested_pickup_time")
    public long pickupTime;

    /**
     * If this list is left null, Gson's default settings leave requested_cab_types out of the JSON
     * entirely, unlike the primitive fields, which are always written.
     */
    @SerializedName("requested_cab_types")
    ArrayList<String> requestedCabTypes;

    /**
     * These two estimates are private, so unlike most fields here they are reachable only through
     * their getters and setters. Both default to 0 when not set.
     */
    @SerializedName("estimated_distance_in_meters")
    private int estimateDistanceInMeters;

    @SerializedName("estimated_duration_in_seconds")
    private int estimateDurationInSeconds;

    @SerializedName("start_location")
    MyLocation startLocation;

    @SerializedName("end_location")
    MyLocation endLocation;

    public MyLocation getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(MyLocation startLocation) {
        this.startLocation = startLocation;
    }

    public MyLocation getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(MyLocation endLocation) {
        this.endLocation = endLocation;
    }

    /**
     * The field and its getter share the name isFixedFare, while the JSON key is is_fixed_fare.
     */
    @SerializedName("is_fixed_fare")
    public boolean isFixedFare;

    @SerializedName("order_mark")
    public String orderMark;

    @SerializedName("order_type")
    public String orderType;

    public boolean isFixedFare() {
        return isFixedFare;
    }

    public void setFixedFare(boolean fixedFare) {
        isFixedFare = fixedFare;
    }

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public ArrayList<String> getRequestedCabTypes() {
        return requestedCabTypes;
    }

    public void setRequestedCabTypes(ArrayList<String> requestedCabTypes) {
        this.requestedCabTypes = requestedCabTypes;
    }

    public int getEstimateDistanceInMeters() {
        return estimateDistanceInMeters;
    }

    public void setEstimateDistanceInMeters(int estimateDistanceInMeters) {
        this.estimateDistanceInMeters = estimateDistanceInMeters;
    }

    public int getEstimateDurationInSeconds() {
        return estimateDurationInSeconds;
    }

    public void setEstimateDurationInSeconds(int estimateDurationInSeconds) {
        this.estimateDurationInSeconds = estimateDurationInSeconds;
    }
}
