/*
 * Static converters from hex text and Base64 text to bytes.
 */
package com.garrovo.my2c2psdk.utils;

import org.spongycastle.util.encoders.Base64;

/** Text forms of the SDK's key material: keystores travel as hex, compressed payloads as Base64. */
public final class KeyUtils {
    private KeyUtils() {
    }

    /** Hex text of a keystore to its bytes. */
    public static byte[] toBytes(String hex) {
        // Two characters make one byte, so "0aff" gives 10 and -1. An odd trailing character is
        // ignored, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Base64 text of a compressed payload to its bytes. */
    public static byte[] decode(String text) {
        return Base64.decode(text);
    }
}
