/*
 * Holds three values of an account-security result: a text message, an int paypin and an int
 * status, each read and written through a plain getter and setter pair.
 */
package com.calrevik.data.network.data.response;

import java.io.Serializable;

public class AccountSecurityHomeResponse implements Serializable {
    private String message;
    private int paypin;
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPaypin() {
        return paypin;
    }

    public void setPaypin(int paypin) {
        this.paypin = paypin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
