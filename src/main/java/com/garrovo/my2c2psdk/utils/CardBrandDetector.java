/*
 * Card brand detection by number prefix, shared through one stateless INSTANCE. detect() and
 * detectBrand() give the same answer.
 */
package com.garrovo.my2c2psdk.utils;

/** Tells a card's brand from the first digits of its number; NONE until enough digits are known. */
public class CardBrandDetector extends CardTypeUtils {
    private static final CardBrandDetector INSTANCE = new CardBrandDetector();

    public static CardBrandDetector getInstance() {
        return INSTANCE;
    }

    public CardBrand detect(String pan) {
        return detectBrand(pan);
    }

    public CardBrand detectBrand(String number) {
        // Non-digits are stripped, so "4111 1111" reads as 41111111. Null becomes empty and ends
        // as NONE.
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        // Tests run in this order and the first match wins. For example, 3530 passes the Diners
        // and Mastercard checks without matching and lands on JCB.
        if (digits.startsWith("4")) return CardBrand.VISA;
        if (digits.startsWith("9505")) return CardBrand.MPU;
        if (digits.startsWith("62")) return CardBrand.UPOP;
        if (digits.startsWith("34") || digits.startsWith("37")) return CardBrand.AMEX;
        if (digits.startsWith("36") || digits.startsWith("38") || prefixIn(digits, 3, 300, 305)) return CardBrand.DINERS;
        if (prefixIn(digits, 2, 51, 55) || prefixIn(digits, 4, 2221, 2720)) return CardBrand.MASTER;
        if (prefixIn(digits, 4, 3528, 3589)) return CardBrand.JCB;
        return CardBrand.NONE;
    }

    private static boolean prefixIn(String digits, int length, int from, int to) {
        // Too few digits fails the test instead of throwing, so partial input such as "35" stays
        // NONE.
        if (digits.length() < length) return false;
        int prefix = Integer.parseInt(digits.substring(0, length));
        return prefix >= from && prefix <= to;
    }
}
