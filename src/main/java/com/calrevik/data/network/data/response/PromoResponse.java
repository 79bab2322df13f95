/*
 * Holds a promotion check result: a fixed discount as an int from "discount_fix" and a message
 * string; a missing discount reads as 0.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoResponse implements Serializable {

    @SerializedName("discount_fix")
    private int discountFix;
    private String message;

    public int getDiscountFix() {
        return discountFix;
    }

    public void setDiscountFix(int discountFix) {
        this.discountFix = discountFix;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
