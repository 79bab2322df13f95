/*
 * Holds the CardBrand enum. NONE is the value for an unrecognised or too-short number.
 */
package com.garrovo.my2c2psdk.utils;

/** The card brands the merchant options name. */
public class CardTypeUtils {
    public enum CardBrand { NONE, VISA, MASTER, JCB, AMEX, DINERS, UPOP, MPU }
}
