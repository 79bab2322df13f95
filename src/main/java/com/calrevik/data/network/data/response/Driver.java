/*
 * Describes a driver and vehicle: identity, phone, cab type, car and registration number, company,
 * a photo link, the current position as a MyLocation, three vector values, a bearing, an average
 * rating and the taxi manufacturer. Gson maps annotated fields from their JSON keys and the rest
 * from keys equal to the field names. Because the class is Serializable, a Driver can be written
 * whole; that requires MyLocation to be Serializable too whenever currentLocation is non-null, or
 * writing fails at run time.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;
import com.calrevik.data.network.data.request.MyLocation;

import java.io.Serializable;

public class Driver implements Serializable {
    private String id;
    private String name;
    private String phone;
    @SerializedName("cab_type")
    private String cabType;
    private String car;
    @SerializedName("registration_number")
    private String carNo;
    @SerializedName("company_name")
    private String companyName;
    /**
     * An int flag rather than a boolean; an absent "sms_based" key reads as 0.
     */
    @SerializedName("sms_based")
    private int smsBased;
    @SerializedName("driver_img_link")
    private String driverImageLink;
    @SerializedName("current_location")
    private MyLocation currentLocation;
    /**
     * vector1 to vector3 and bearing have no annotation, so their JSON keys are the field names
     * themselves; absent keys leave them at 0.0.
     */
    private double vector1;
    private double vector2;
    private double vector3;
    private double bearing;
    /**
     * Average rating read from "avg_driver_rating"; 0.0 when the key is missing.
     */
    @SerializedName("avg_driver_rating")
    private double rating;
    /**
     * Public, unlike the other fields, yet also reachable through its getter and setter.
     */
    @SerializedName("taxi_manufacturer")
    public String taxiManufacturer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCabType() {
        return cabType;
    }

    public void setCabType(String cabType) {
        this.cabType = cabType;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getSmsBased() {
        return smsBased;
    }

    public void setSmsBased(int smsBased) {
        this.smsBased = smsBased;
    }

    public String getDriverImageLink() {
        return driverImageLink;
    }

    public void setDriverImageLink(String driverImageLink) {
        this.driverImageLink = driverImageLink;
    }

    public MyLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(MyLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public double getVector1() {
        return vector1;
    }

    public void setVector1(double vector1) {
        this.vector1 = vector1;
    }

    public double getVector2() {
        return vector2;
    }

    public void setVector2(double vector2) {
        this.vector2 = vector2;
    }

    public double getVector3() {
        return vector3;
    }

    public void setVector3(double vector3) {
        this.vector3 = vector3;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getTaxiManufacturer() {
        return taxiManufacturer;
    }

    public void setTaxiManufacturer(String taxiManufacturer) {
        this.taxiManufacturer = taxiManufacturer;
    }
}
