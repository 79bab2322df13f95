/*
 * A read-only record of a single wallet transaction filled by Gson. Every value, including the
 * amount and the date, is kept as raw text for the caller to parse.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction in detail.
 */
public class TransferHistoryDetailInformation {
    private String id;
    private String action;
    @SerializedName("trip_id")
    private String tripId;
    private String amount;
    private String date;
    private String description;

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getTripId() {
        return tripId;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
