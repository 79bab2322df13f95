/*
 * Sends one string under the JSON key TransactionId; the Java field is reference_id and starts
 * empty, not null.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

public class OwayPayHistDetailsInfoRequest {
    @SerializedName("TransactionId")
    public String reference_id = "";

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

}
