/*
 * Builds CountryCodesPresenter instances for injection from a DataManager provider. get creates a
 * new presenter on every call, create only wraps the provider, and newInstance constructs directly
 * from a DataManager already in hand. The type parameter V is carried through without being used
 * at runtime.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodesPresenter_Factory<V extends CountryCodesMvpView> implements Factory<CountryCodesPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public CountryCodesPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CountryCodesPresenter<V> get() {
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends CountryCodesMvpView> CountryCodesPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new CountryCodesPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends CountryCodesMvpView> CountryCodesPresenter<V> newInstance(
      DataManager dataManager) {
    return new CountryCodesPresenter<V>(dataManager);
  }
}
