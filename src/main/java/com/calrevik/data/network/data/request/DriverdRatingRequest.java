/*
 * Bundles an order id, a rating and free-text comments into one body for Gson to serialize.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * The rider's rating of a driver for one order.
 */
public class DriverdRatingRequest {
    @SerializedName("order_id")
    private String orderId;
    /**
     * The rating travels as a string, so the caller formats any number before setting it.
     */
    private String rating;
    private String comments;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
