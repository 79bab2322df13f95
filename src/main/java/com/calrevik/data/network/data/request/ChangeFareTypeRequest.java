/*
 * Sends a trip_id together with fare_type and update_type as integer codes. Both ints default to 0
 * and Gson writes them either way, so a value never set reaches the server as 0, not as a missing
 * key. Serializable allows Java serialization as well.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeFareTypeRequest implements Serializable {

    @SerializedName("trip_id")
    private String tripId;

    @SerializedName("fare_type")
    private int fareType;

    @SerializedName("update_type")
    private int updateType;

    public int getFareType() {
        return fareType;
    }

    public void setFareType(int fareType) {
        this.fareType = fareType;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
