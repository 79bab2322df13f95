/*
 * Dagger factory for LoginPresenter. get() takes a DataManager from the provider and builds a new
 * presenter on each call, create() wraps a provider, and newInstance() builds a presenter directly
 * from a given DataManager.
 */
package com.calrevik.login;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory<V extends LoginMvpView> implements Factory<LoginPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter<V> get() {
    // Nothing is cached, so two get() calls return two separate presenters.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends LoginMvpView> LoginPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends LoginMvpView> LoginPresenter<V> newInstance(DataManager dataManager) {
    return new LoginPresenter<V>(dataManager);
  }
}
