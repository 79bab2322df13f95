/*
 * Builds country-name and dial-code pairs from CountryCodeUtils using the application Context, and
 * filters them by name prefix. searchCountryName calls getCountriesCode on each call, so every
 * search rebuilds the full list, and nothing is cached between calls.
 */
package com.calrevik.data.resource;

import android.content.Context;

import com.calrevik.di.ApplicationContext;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCode;
import com.calrevik.utils.CountryCodeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppResourcesHelper implements ResourcesHelper {

    private final Context mContext;

    @Inject
    public AppResourcesHelper(@ApplicationContext Context context) {
        this.mContext = context;
    }

    @Override
    public List<CountryCode> getCountriesCode() {
        List<CountryCode> countries = new ArrayList<>();
        String[] allCountries = CountryCodeUtils.getAllCountries(mContext);
        // Name i is paired with the code fetched for index i, so both sources must list countries
        // in the same order; for example, a code "95" becomes "+95".
        for (int i = 0; i < allCountries.length; i++) {
            String countryZipCode = CountryCodeUtils.getCountryZipCode(mContext, i);
            CountryCode item = new CountryCode(allCountries[i], "+" + countryZipCode);
            countries.add(item);
        }
        return countries;
    }

    @Override
    public List<CountryCode> searchCountryName(String name) {
        List<CountryCode> countries = new ArrayList<>();
        for (CountryCode country : getCountriesCode()) {
            // Case-insensitive prefix match in the default locale; an empty name matches every
            // country, and a null name throws NullPointerException.
            if (country.getCountry().toLowerCase().startsWith(name.toLowerCase()))
                countries.add(country);
        }
        return countries;
    }
}
