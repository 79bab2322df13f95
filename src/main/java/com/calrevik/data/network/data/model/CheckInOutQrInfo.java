/*
 * Holds one key string, read-only, with no setter.
 */
package com.calrevik.data.network.data.model;

/**
 * Content of a ferry check-in QR code.
 */
public class CheckInOutQrInfo {
    private String key;

    public String getKey() {
        return key;
    }
}
