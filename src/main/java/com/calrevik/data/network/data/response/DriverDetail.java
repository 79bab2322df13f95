/*
 * Pairs a booking id with the Driver object that Gson fills from the nested cab key.
 */
package com.calrevik.data.network.data.response;

/**
 * A booking with the driver and cab assigned to it.
 */
public class DriverDetail {
    private String id;
    private Driver cab;

    public String getId() {
        return id;
    }

    public Driver getCab() {
        return cab;
    }
}
