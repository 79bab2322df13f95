/*
 * Describes a query that sends an order type, city, start and end locations, language and source,
 * plus two flags sent as only_fares and is_fixed_fare. Every field is private and is set through
 * its setter before Gson writes the object. String and location fields left null are omitted by
 * Gson's defaults. The two booleans are always written, as false when unset.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

public class CabTypesRequest {

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("start_location")
    private MyLocation startLocation;

    @SerializedName("end_location")
    private MyLocation endLocation;

    @SerializedName("language")
    private String language;

    /**
     * The flag sent as only_fares is called fareStatus in Java, with the accessors isFareStatus
     * and setFareStatus. Searching the Java code for only_fares finds only this annotation.
     */
    @SerializedName("only_fares")
    private boolean fareStatus;

    @SerializedName("is_fixed_fare")
    private boolean fixedFare;

    @SerializedName("source")
    private String source;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public MyLocation getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(MyLocation startLocation) {
        this.startLocation = startLocation;
    }

    public MyLocation getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(MyLocation endLocation) {
        this.endLocation = endLocation;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isFareStatus() {
        return fareStatus;
    }

    public void setFareStatus(boolean fareStatus) {
        this.fareStatus = fareStatus;
    }

    public boolean isFixedFare() {
        return fixedFare;
    }

    public void setFixedFare(boolean fixedFare) {
        this.fixedFare = fixedFare;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
