/*
 * Calls the country-code dialog makes on its presenter: load the full list, and handle a search
 * query.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import com.calrevik.ui.base.MvpPresenter;

public interface CountryCodesMvpPresenter<V extends CountryCodesMvpView> extends MvpPresenter<V> {
    void initialData();

    void textValidation(String query);
}
