/*
 * Holds a place-bounds response mapped by Gson from JSON: two arrays of Details, read from the
 * keys "details" and "details_my". Each Details describes one place, with its name, city,
 * township, country and address, a list of bound strings, two pairs of entrance name and point
 * lists, and SubEntranceDetails entries that each keep a name next to its own point. The plain
 * getters and setters only read and write these fields, and each type is Serializable.
 */
package com.calrevik.ui.booking.destination;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceBoundModel implements Serializable {
    /**
     * Public and also exposed through getDetails and setDetails, so callers can reach it either
     * way.
     */
    @SerializedName("details")
    public ArrayList<Details> details;

    /**
     * Filled from the JSON key "details_my" with the same Details shape as details.
     */
    @SerializedName("details_my")
    private ArrayList<Details> detailsBurmese;

    public ArrayList<Details> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<Details> details) {
        this.details = details;
    }

    public ArrayList<Details> getDetailsBurmese() {
        return detailsBurmese;
    }

    public void setDetailsBurmese(ArrayList<Details> detailsBurmese) {
        this.detailsBurmese = detailsBurmese;
    }

    /**
     * A non-static inner class, so Java serialization of a Details also serializes the enclosing
     * PlaceBoundModel it refers to.
     */
    public class Details implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("city")
        public String city;
        @SerializedName("townShip")
        public String townShip;
        @SerializedName("country")
        public String country;
        /**
         * Names and points are separate lists, so a name is tied to its point only by index;
         * GateOptionDialogFragment reads lists under these same keys and splits each point into
         * "latitude longitude".
         */
        @SerializedName("entranceNames")
        public ArrayList<String> entranceNames;
        @SerializedName("entrancePoints")
        public ArrayList<String> entrancePoints;
        /**
         * A second name and point list pair with the same shape as entranceNames and
         * entrancePoints.
         */
        @SerializedName("owayEntranceNames")
        public ArrayList<String> owayEntranceNames;
        @SerializedName("owayEntrancePoints")
        public ArrayList<String> owayEntrancePoints;
        /**
         * Unlike the paired lists above, each sub-entrance keeps its name and point together in
         * one object.
         */
        @SerializedName("subEntrances")
        public ArrayList<SubEntranceDetails> subEntrances;
        /**
         * Kept as raw strings; nothing here parses them.
         */
        @SerializedName("bounds")
        public ArrayList<String> bounds;
        @SerializedName("address")
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTownShip() {
            return townShip;
        }

        public void setTownShip(String townShip) {
            this.townShip = townShip;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public ArrayList<String> getEntranceNames() {
            return entranceNames;
        }

        public void setEntranceNames(ArrayList<String> entranceNames) {
            this.entranceNames = entranceNames;
        }

        public ArrayList<String> getEntrancePoints() {
            return entrancePoints;
        }

        public void setEntrancePoints(ArrayList<String> entrancePoints) {
            this.entrancePoints = entrancePoints;
        }

        public ArrayList<String> getOwayEntranceNames() {
            return owayEntranceNames;
        }

        public void setOwayEntranceNames(ArrayList<String> owayEntranceNames) {
            this.owayEntranceNames = owayEntranceNames;
        }

        public ArrayList<String> getOwayEntrancePoints() {
            return owayEntrancePoints;
        }

        public void setOwayEntrancePoints(ArrayList<String> owayEntrancePoints) {
            this.owayEntrancePoints = owayEntrancePoints;
        }

        public ArrayList<SubEntranceDetails> getSubEntrances() {
            return subEntrances;
        }

        public ArrayList<String> getBounds() {
            return bounds;
        }

        public void setBounds(ArrayList<String> bounds) {
            this.bounds = bounds;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setSubEntrances(ArrayList<SubEntranceDetails> subEntrances) {
            this.subEntrances = subEntrances;
        }
    }

    /**
     * Also an inner class, so serializing it includes the enclosing PlaceBoundModel.
     */
    public class SubEntranceDetails implements Serializable {
        @SerializedName("name")
        public String name;
        /**
         * A single coordinate string, not split here.
         */
        @SerializedName("point")
        public String point;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }

}
