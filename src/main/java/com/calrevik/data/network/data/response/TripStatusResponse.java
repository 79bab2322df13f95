/*
 * Reports a trip's status: trip id, an int travel status, fare type and fixed price, the driver's
 * FCM token, taxi model, distance, duration, an int bearing, plus nested trip details and driver
 * details. All fields are public and there are no accessors, so callers read them directly.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripStatusResponse implements Serializable {

    @SerializedName("trip_id")
    public int tripID;
    @SerializedName("travel_status")
    public int status;
    @SerializedName("fare_type")
    public String fareType;
    /**
     * Both the top level and TripInfo carry a fare type and a fixed price, read from separate keys
     * ("fixed_price" here, "fixedprice" inside trip_details), so the two pairs can differ.
     */
    @SerializedName("fixed_price")
    public String fixedPrice;
    @SerializedName("driver_fcm_token")
    public String gcmID;
    @SerializedName("trip_details")
    public TripInfo tripInfo;
    @SerializedName("taxi_model")
    public String taxiModel;
    public String distance;
    public String duration;
    public int bearing;

    @SerializedName("driverdetails")
    public DriverDetails driverDetails;

    /**
     * Inner, not static: each instance holds a reference to an enclosing TripStatusResponse, so
     * Java code must create it as outer.new DriverDetails(); TripInfo works the same way.
     */
    public class DriverDetails implements Serializable {
        public String id;
        public String name;
        @SerializedName("phone")
        public String phone;
        @SerializedName("profile_picture")
        public String profilePicture;
        @SerializedName("vehicle_name")
        public String vehicleName;
        @SerializedName("driver_rating")
        public double driverRating;
        @SerializedName("taxi_no")
        public String taxiNo;
        @SerializedName("taxi_manufacturer")
        public String taxiManufacturer;
    }


    public class TripInfo implements Serializable {
        @SerializedName("pickup_time")
        public String pickupTime;
        @SerializedName("tracking_url")
        public String trackingUrl;
        @SerializedName("tracking_id")
        public String trackingId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("town_ship")
        public String townShip;
        /**
         * Coordinates default to 0.0 when their keys are missing, which is a real point on the map
         * rather than a sign of absence.
         */
        @SerializedName("drop_latitude")
        public double dropLatitude;
        @SerializedName("drop_longitude")
        public double dropLongitude;
        @SerializedName("pickup_latitude")
        public double pickupLatitude;
        @SerializedName("pickup_longitude")
        public double pickupLongitude;
        @SerializedName("fare_type")
        public String fareType;
        @SerializedName("fixedprice")
        public String fixedPrice;
        @SerializedName("drop_location")
        public String dropLocation;
        @SerializedName("current_location")
        public String currentLocation;

    }
}
