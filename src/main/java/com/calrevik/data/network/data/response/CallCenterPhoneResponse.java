/*
 * Holds one phone number that Gson reads from the response body.
 */
package com.calrevik.data.network.data.response;

/**
 * A call-centre phone number.
 */
public class CallCenterPhoneResponse {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
