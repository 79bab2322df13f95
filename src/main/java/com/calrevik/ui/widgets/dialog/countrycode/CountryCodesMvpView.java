/*
 * Callbacks that hand the dialog a list: initial load, search result, or the full list after
 * clearing.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import com.calrevik.ui.base.MvpView;

import java.util.List;

public interface CountryCodesMvpView extends MvpView {
    void updateUI(List<CountryCode> codesList);

    void searchResult(List<CountryCode> codesList);

    void invalidateSearchResult(List<CountryCode> codesList);
}
