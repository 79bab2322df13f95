/*
 * Read-only attendance record whose fields are filled from JSON through the serialized names. It
 * crosses Android components through writeToParcel and CREATOR, which must stay in step. Only
 * getters exist, so values cannot change after creation.
 */
package com.calrevik.data.network.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One day of ferry attendance; times are "yyyy-MM-dd hh:mm aaa".
 */
public class AttentendHistory implements Parcelable {
    @SerializedName("check_in_time")
    private String checkInTime;
    @SerializedName("check_out_time")
    private String checkOutTime;
    private CheckInOutLocation location;
    private int status;

    /**
     * Reads fields in exactly the order writeToParcel writes them: both times, then location, then
     * status. Changing one side without the other corrupts every field after the change.
     */
    protected AttentendHistory(Parcel in) {
        checkInTime = in.readString();
        checkOutTime = in.readString();
        // The class loader lets the Parcel rebuild CheckInOutLocation, and a null location written
        // by writeParcelable reads back as null.
        location = in.readParcelable(CheckInOutLocation.class.getClassLoader());
        status = in.readInt();
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public CheckInOutLocation getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkInTime);
        dest.writeString(checkOutTime);
        dest.writeParcelable(location, flags);
        dest.writeInt(status);
    }

    public static final Creator<AttentendHistory> CREATOR = new Creator<AttentendHistory>() {
        @Override
        public AttentendHistory createFromParcel(Parcel in) {
            return new AttentendHistory(in);
        }

        @Override
        public AttentendHistory[] newArray(int size) {
            return new AttentendHistory[size];
        }
    };
}
