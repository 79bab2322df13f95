/*
 * Holds the pair of locations read from JSON under the keys "in" and "out", and lets that pair
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the two fields in the same order, first in and then out. CREATOR is what rebuilds the
 * object on the receiving side.
 */
package com.calrevik.data.network.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckInOutLocation implements Parcelable {

    @SerializedName("in")
    InOutLocation inLocation;

    @SerializedName("out")
    InOutLocation outLocation;

    public InOutLocation getInLocation() {
        return inLocation;
    }

    public void setInLocation(InOutLocation inLocation) {
        this.inLocation = inLocation;
    }

    public InOutLocation getOutLocation() {
        return outLocation;
    }

    public void setOutLocation(InOutLocation outLocation) {
        this.outLocation = outLocation;
    }

    protected CheckInOutLocation(Parcel in) {
        // Reads in the order writeToParcel wrote. Swapping these two lines would put the "out"
        // location into inLocation. Passing the InOutLocation class loader lets the nested
        // Parcelable be instantiated.
        inLocation = in.readParcelable(InOutLocation.class.getClassLoader());
        outLocation = in.readParcelable(InOutLocation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(inLocation, flags);
        dest.writeParcelable(outLocation, flags);
    }

    /**
     * Android finds this static field by name when unparcelling. newArray supplies typed arrays
     * when a whole array of these is parcelled.
     */
    public static final Creator<CheckInOutLocation> CREATOR = new Creator<CheckInOutLocation>() {
        @Override
        public CheckInOutLocation createFromParcel(Parcel in) {
            return new CheckInOutLocation(in);
        }

        @Override
        public CheckInOutLocation[] newArray(int size) {
            return new CheckInOutLocation[size];
        }
    };
}
