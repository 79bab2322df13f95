/*
 * Sends a company id, a location and a save time. Only saveTime carries @SerializedName.
 * company_id and location go out under their Java field names, so renaming either field changes
 * the JSON key.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckInOutRequest {
    String company_id;
    MyLocation location;
    @SerializedName("save_time")
    long saveTime;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public MyLocation getLocation() {
        return location;
    }

    public void setLocation(MyLocation location) {
        this.location = location;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
