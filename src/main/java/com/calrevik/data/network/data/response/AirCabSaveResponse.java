/*
 * A read-only record that Gson fills from a saved booking. Because it is Serializable, the whole
 * object can be stored or passed on.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved air-cab booking; code holds the booking codes separated by commas.
 */
public class AirCabSaveResponse implements Serializable {
    private long id;
    @SerializedName("order_id")
    private long orderId;
    /**
     * One string holds all the codes, so a caller wanting each one splits on commas; for example
     * "A1,B2" yields two codes.
     */
    private String code;
    @SerializedName("end_location")
    private String endLocation;
    /**
     * The price is text rather than a number, so parsing and formatting are left to the caller.
     */
    private String price;

    public long getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getCode() {
        return code;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getPrice() {
        return price;
    }
}
