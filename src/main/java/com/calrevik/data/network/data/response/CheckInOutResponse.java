/*
 * Holds a single message string, read and written through its getter and setter.
 */
package com.calrevik.data.network.data.response;

public class CheckInOutResponse {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
