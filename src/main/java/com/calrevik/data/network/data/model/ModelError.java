/*
 * Holds one message string; with no @SerializedName, Gson maps it to a JSON key spelled exactly
 * Message.
 */
package com.calrevik.data.network.data.model;

public class ModelError {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
