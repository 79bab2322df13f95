/*
 * Maps one rating record from "_id", "cab_id", "comment", "rating" and "order_id" into
 * package-private fields with no accessors, readable only within this package or by reflection.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverRatingResponse implements Serializable {

    @SerializedName("_id")
    String id;
    @SerializedName("cab_id")
    String cabId;
    @SerializedName("comment")
    String comment;
    @SerializedName("rating")
    int rating;
    @SerializedName("order_id")
    String orderId;

}
