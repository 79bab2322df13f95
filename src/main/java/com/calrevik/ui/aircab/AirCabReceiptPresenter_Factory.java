/*
 * Builds receipt presenters for injection. Each get() takes a DataManager from the provider and
 * constructs a new AirCabReceiptPresenter, so every call returns a separate instance unless a
 * caller keeps it. create wraps a provider, and newInstance builds straight from a DataManager
 * that is already available.
 */
package com.calrevik.ui.aircab;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirCabReceiptPresenter_Factory<V extends AirCabReceiptMvpView> implements Factory<AirCabReceiptPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public AirCabReceiptPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AirCabReceiptPresenter<V> get() {
    // A new presenter is built on every call; nothing is cached here.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends AirCabReceiptMvpView> AirCabReceiptPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new AirCabReceiptPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends AirCabReceiptMvpView> AirCabReceiptPresenter<V> newInstance(
      DataManager dataManager) {
    return new AirCabReceiptPresenter<V>(dataManager);
  }
}
