/*
 * Supplies SplashPresenter instances for injection. Each get call takes the current DataManager
 * from the provider and constructs a new presenter. newInstance does the same with a DataManager
 * passed in directly, and create wraps a provider in a new factory.
 */
package com.calrevik.ui.splash;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type parameter is erased at runtime, so one factory can serve presenters for any
 * SplashMvpView subtype.
 */
public final class SplashPresenter_Factory<V extends SplashMvpView>
    implements Factory<SplashPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter<V> get() {
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends SplashMvpView> SplashPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_Factory<>(dataManagerProvider);
  }

  public static <V extends SplashMvpView> SplashPresenter<V> newInstance(DataManager dataManager) {
    return new SplashPresenter<>(dataManager);
  }
}
