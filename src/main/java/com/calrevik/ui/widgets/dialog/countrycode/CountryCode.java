/*
 * Immutable pair of a country name and a dial code, both stored exactly as given with no check for
 * null or format.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

/**
 * A country and its dial code, e.g. "+95".
 */
public class CountryCode {
    private final String country;
    private final String code;

    public CountryCode(String country, String code) {
        this.country = country;
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public String getCode() {
        return code;
    }
}
