/*
 * Read-only coordinate pair that can travel in a Parcel; its one constructor is protected and
 * reads from a Parcel.
 */
package com.calrevik.data.network.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a ferry check-in or check-out happened.
 */
public class InOutLocation implements Parcelable {
    private double latitude;
    private double longitude;

    /**
     * Latitude is read before longitude to match writeToParcel. If only one side swapped its
     * order, (16.8, 96.1) would come back as (96.1, 16.8).
     */
    protected InOutLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<InOutLocation> CREATOR = new Creator<InOutLocation>() {
        @Override
        public InOutLocation createFromParcel(Parcel in) {
            return new InOutLocation(in);
        }

        @Override
        public InOutLocation[] newArray(int size) {
            return new InOutLocation[size];
        }
    };
}
