/*
 * Supplies HomePresenter instances through Dagger's Factory interface, taking the DataManager from
 * the held provider each time one is needed.
 */
package com.calrevik.ui.main.home;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory<V extends HomeMvpView> implements Factory<HomePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter<V> get() {
    // Builds a new presenter on every call; nothing is cached here.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends HomeMvpView> HomePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends HomeMvpView> HomePresenter<V> newInstance(DataManager dataManager) {
    return new HomePresenter<V>(dataManager);
  }
}
