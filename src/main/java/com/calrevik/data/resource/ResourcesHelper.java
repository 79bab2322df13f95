/*
 * Source of country dial-code entries, either as a full list or filtered by name text.
 */
package com.calrevik.data.resource;

import com.calrevik.ui.widgets.dialog.countrycode.CountryCode;

import java.util.List;

public interface ResourcesHelper {

    List<CountryCode> getCountriesCode();

    List<CountryCode> searchCountryName(String text);

}
