/*
 * Fetches country codes from the DataManager and passes them to the attached view.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import javax.inject.Inject;

public class CountryCodesPresenter<V extends CountryCodesMvpView> extends BasePresenter<V>
        implements CountryCodesMvpPresenter<V> {
    @Inject
    public CountryCodesPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void initialData() {
        getMvpView().updateUI(getDataManager().getCountriesCode());
    }

    @Override
    public void textValidation(String query) {
        // Example: "" sends the whole list to invalidateSearchResult, while "ca" sends the result
        // of searchCountryName("ca") to searchResult.
        if (query.length() == 0) {
            getMvpView().invalidateSearchResult(getDataManager().getCountriesCode());
        } else {
            getMvpView().searchResult(getDataManager().searchCountryName(query));
        }
    }
}
