/*
 * Read-only view of one cab from the cabs response. Fields are filled from JSON, with
 * @SerializedName mapping snake_case keys, and are exposed through getters only.
 */
package com.calrevik.data.network.data.model;

import com.calrevik.data.network.data.request.MyLocation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A cab near the rider as the server reports it; ferry routes are [lat, lng] pairs.
 */
public class CabObj {
    /**
     * Integer rather than int, so a missing id stays null, and unboxing it would throw.
     */
    private Integer id;
    @SerializedName("cab_type")
    private String cabType;
    private float bearing;
    @SerializedName("current_location")
    private MyLocation currentLocation;
    /**
     * Null when the JSON has no ferry_routes; each inner list is one point.
     */
    @SerializedName("ferry_routes")
    private ArrayList<ArrayList<Double>> ferryRoutes;
    @SerializedName("check_sum")
    private String checkSum;
    private String phone;
    private int status;
    private String name;
    private String car;
    /**
     * Needs no annotation, because the field name already equals its JSON key.
     */
    private String registration_number;
    /**
     * A missing key leaves this false.
     */
    @SerializedName("updated_route")
    private boolean updatedRoute;

    public Integer getId() {
        return id;
    }

    public String getCabType() {
        return cabType;
    }

    public float getBearing() {
        return bearing;
    }

    public MyLocation getCurrentLocation() {
        return currentLocation;
    }

    public ArrayList<ArrayList<Double>> getFerryRoutes() {
        return ferryRoutes;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getCar() {
        return car;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public boolean isUpdatedRoute() {
        return updatedRoute;
    }
}
