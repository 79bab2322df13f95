/*
 * Holds a phone number that is fixed at construction; it has no getter or setter.
 */
package com.calrevik.data.network.data.request;

public class PinRequest {
    public PinRequest(String phone) {
        this.phone = phone;
    }

    String phone;
}
