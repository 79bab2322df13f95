/*
 * Carries a booking id, a reason id sent as cancel_reason_id, and free reason text sent as
 * cancel_reason. Implementing Serializable allows Java serialization, while Gson uses the
 * annotated keys.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookCancelRequst implements Serializable {
    private String id;

    @SerializedName("cancel_reason_id")
    private String cancelReasonId;

    /**
     * The JSON key is cancel_reason even though the Java name ends in Message; renaming the field
     * leaves the key unchanged.
     */
    @SerializedName("cancel_reason")
    private String cancelReasonMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCancelReasonId() {
        return cancelReasonId;
    }

    public void setCancelReasonId(String cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public String getCancelReasonMessage() {
        return cancelReasonMessage;
    }

    public void setCancelReasonMessage(String cancelReasonMessage) {
        this.cancelReasonMessage = cancelReasonMessage;
    }
}
