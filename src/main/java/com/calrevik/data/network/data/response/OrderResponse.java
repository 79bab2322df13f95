/*
 * A read-only view of one order's full detail as Gson fills it. It covers the assigned cab, the
 * status, the fare parts, the endpoints, the times, the estimates, the nested payment breakdown
 * and the rating state. Money, times and estimates all arrive as strings, so callers parse them. A
 * nested object missing from the JSON, such as cab or pay, comes back null.
 */
package com.calrevik.data.network.data.response;

import com.calrevik.data.network.data.request.MyLocation;
import com.google.gson.annotations.SerializedName;

/**
 * Details of one order; pickup_time is ISO with millis and zone, the requested times
 * "yyyy-MM-dd HH:mm:ss"; distance in km.
 */
public class OrderResponse {
    /**
     * Null whenever the response carries no cab object, so check it before reading driver details.
     */
    private Driver cab;
    /** The trip's state: searching, accepted, approaching, arrived, started, finished, completed, cancelled, ... */
    private String status;
    @SerializedName("booking_type_text")
    private String bookingTypeText;
    @SerializedName("waiting_charges")
    private String waitingCharges;
    /**
     * Nothing is added up here. totalFare arrives as its own value next to actualFare,
     * waitingCharges and promotionAmt, and callers read it directly.
     */
    @SerializedName("actual_fare")
    private String actualFare;
    @SerializedName("total_fare")
    private String totalFare;
    @SerializedName("promotion_amount")
    private String promotionAmt;
    @SerializedName("start_location")
    private MyLocation startLocation;
    @SerializedName("end_location")
    private MyLocation endLocation;
    @SerializedName("pickup_time")
    private String pickupTime;
    @SerializedName("requested_pickup_time")
    private String requestedPickupTime;
    /**
     * Parsed with the same pattern as requestedPickupTime.
     */
    @SerializedName("requested_drop_time")
    private String requestedDropTime;
    /**
     * A string in km, such as "12.5", so parse it before any arithmetic; the duration beside it is
     * text as well.
     */
    @SerializedName("estimated_distance")
    private String estimatedDistance;
    @SerializedName("estimated_duration")
    private String estimateDuration;
    /**
     * The nested breakdown under the key pay, which is null when the key is absent.
     */
    private PayDetailResponse pay;
    @SerializedName("need_rating")
    private boolean needRating;
    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("driver_rating")
    private int driverRating;

    public Driver getCab() {
        return cab;
    }

    public String getStatus() {
        return status;
    }

    public String getBookingTypeText() {
        return bookingTypeText;
    }

    public String getWaitingCharges() {
        return waitingCharges;
    }

    public String getActualFare() {
        return actualFare;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getPromotionAmt() {
        return promotionAmt;
    }

    public MyLocation getStartLocation() {
        return startLocation;
    }

    public MyLocation getEndLocation() {
        return endLocation;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getRequestedPickupTime() {
        return requestedPickupTime;
    }

    public String getRequestedDropTime() {
        return requestedDropTime;
    }

    public String getEstimatedDistance() {
        return estimatedDistance;
    }

    public String getEstimateDuration() {
        return estimateDuration;
    }

    public PayDetailResponse getPay() {
        return pay;
    }

    public boolean isNeedRating() {
        return needRating;
    }

    public int getDriverRating() {
        return driverRating;
    }
}
