/*
 * Sets the fragment's layoutManager and mPresenter fields from two Providers. injectMembers takes
 * one value from each provider per call and hands it to the static setters, which write the
 * package-private fields directly, so those fields must stay non-private and in this package.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodesDialogFragment_MembersInjector implements MembersInjector<CountryCodesDialogFragment> {
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<CountryCodesPresenter<CountryCodesMvpView>> mPresenterProvider;

  public CountryCodesDialogFragment_MembersInjector(
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<CountryCodesPresenter<CountryCodesMvpView>> mPresenterProvider) {
    this.layoutManagerProvider = layoutManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CountryCodesDialogFragment> create(
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<CountryCodesPresenter<CountryCodesMvpView>> mPresenterProvider) {
    // Only wraps the providers; nothing is fetched until injectMembers runs.
    return new CountryCodesDialogFragment_MembersInjector(layoutManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CountryCodesDialogFragment instance) {
    // Each call asks the providers afresh; whether the same instance comes back depends on the
    // provider's scope.
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectLayoutManager(CountryCodesDialogFragment instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectMPresenter(CountryCodesDialogFragment instance,
      CountryCodesPresenter<CountryCodesMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
