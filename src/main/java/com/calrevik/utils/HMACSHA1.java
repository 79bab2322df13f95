/*
 * Keys an HmacSHA1 Mac with the UTF-8 bytes of key, signs the UTF-8 bytes of data, and writes each
 * of the 20 result bytes as two hex digits.
 */
package com.calrevik.utils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 of a payment request, as upper-case hex.
 */
public class HMACSHA1 {

    /**
     * A null data or key throws NullPointerException before any signing.
     */
    public static String calculateRFC2104HMAC(String data, String key)
            throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            // Always two digits per byte, keeping leading zeros and treating negative bytes as
            // unsigned, e.g. 0x0A gives "0A" and -1 gives "FF", so the result is always 40
            // characters long.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
