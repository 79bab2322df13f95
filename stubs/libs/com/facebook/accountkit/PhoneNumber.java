// Stand-in for Facebook Account Kit (retired sign-in service): a phone number with its country code.
package com.facebook.accountkit;

public class PhoneNumber {
    private final String phoneNumber, countryCode;

    /**
     * countryCodeIso is dropped, whereas Account Kit's PhoneNumber keeps it for getCountryCodeIso.
     */
    public PhoneNumber(String phoneNumber, String countryCode, String countryCodeIso) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        String code = countryCode == null ? "" : countryCode;
        return (code.startsWith("+") || code.isEmpty() ? code : "+" + code) + phoneNumber;
    }
}
