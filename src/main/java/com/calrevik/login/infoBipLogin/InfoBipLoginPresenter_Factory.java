/*
 * Dagger factory for InfoBipLoginPresenter. get() builds a new presenter from the provider's
 * DataManager on each call, create() wraps the provider, and newInstance() constructs a presenter
 * directly.
 */
package com.calrevik.login.infoBipLogin;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoBipLoginPresenter_Factory<V extends InfoBipLoginMvpView> implements Factory<InfoBipLoginPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public InfoBipLoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InfoBipLoginPresenter<V> get() {
    // Nothing is cached, so two get() calls return two presenters.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends InfoBipLoginMvpView> InfoBipLoginPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new InfoBipLoginPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends InfoBipLoginMvpView> InfoBipLoginPresenter<V> newInstance(
      DataManager dataManager) {
    return new InfoBipLoginPresenter<V>(dataManager);
  }
}
