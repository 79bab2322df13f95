/*
 * A read-only view of one order in the rider's booking list, filled by Gson. It holds the status,
 * the fare, the two MyLocation endpoints, the two times, the labels and the flags. The times stay
 * raw strings, so each caller parses them with the pattern the class comment gives for that key.
 * The fare also stays text.
 */
package com.calrevik.data.network.data.response;

import com.calrevik.data.network.data.request.MyLocation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One of the rider's orders; pickup_time is ISO with millis and zone, requested_pickup_time
 * "yyyy-MM-dd HH:mm:ss".
 */
public class MybookingOrderResponse {
    /**
     * Kept as a string here, while BookResponse holds a booking id as a long, so convert one
     * before comparing the two.
     */
    private String id;
    private String status;
    private String fare;
    @SerializedName("start_location")
    private MyLocation startLocation;
    @SerializedName("end_location")
    private MyLocation endLocation;
    @SerializedName("requested_pickup_time")
    private String requestPickupTime;
    @SerializedName("pickup_time")
    private String pickupTime;
    @SerializedName("order_mark")
    private String orderMark;
    @SerializedName("trip_type_button")
    private String tripTypeButton;
    @SerializedName("need_rating")
    private boolean needRating;
    /**
     * An int, so it reads as 0 when the key is absent.
     */
    @SerializedName("corporate_status")
    private int corporateStatus;
    /**
     * The field and getter use a singular name, but the key and the contents are a list of cab
     * types; it is null when the key is missing.
     */
    @SerializedName("requested_cab_types")
    private ArrayList<String> requestedCabType;
    @SerializedName("payment_type")
    private String paymentType;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getFare() {
        return fare;
    }

    public MyLocation getStartLocation() {
        return startLocation;
    }

    public MyLocation getEndLocation() {
        return endLocation;
    }

    public String getRequestPickupTime() {
        return requestPickupTime;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getOrderMark() {
        return orderMark;
    }

    public String getTripTypeButton() {
        return tripTypeButton;
    }

    public boolean isNeedRating() {
        return needRating;
    }

    public int getCorporateStatus() {
        return corporateStatus;
    }

    public ArrayList<String> getRequestedCabType() {
        return requestedCabType;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
