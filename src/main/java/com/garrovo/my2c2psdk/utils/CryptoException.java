/*
 * Checked exception pairing a message with an optional error code.
 */
package com.garrovo.my2c2psdk.utils;

/** A failure of the SDK's encryption or of a gateway call; errorCode is the code reported to the caller. */
public class CryptoException extends Exception {
    private final String errorCode;

    public CryptoException(String message) {
        // The one-argument form leaves errorCode null, so callers of getErrorCode() must allow for
        // null.
        this(message, null);
    }

    public CryptoException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
