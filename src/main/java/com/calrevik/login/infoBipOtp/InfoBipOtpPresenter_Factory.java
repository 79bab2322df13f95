/*
 * Supplies OTP presenters for injection. Each get() call asks the DataManager provider for its
 * instance and builds a fresh presenter with it, while create and newInstance expose the same
 * construction without a factory instance.
 */
package com.calrevik.login.infoBipOtp;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoBipOtpPresenter_Factory<V extends InfoBipOtpMvpView> implements Factory<InfoBipOtpPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public InfoBipOtpPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InfoBipOtpPresenter<V> get() {
    // Nothing is cached, so two get() calls yield two presenters.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends InfoBipOtpMvpView> InfoBipOtpPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider) {
    return new InfoBipOtpPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends InfoBipOtpMvpView> InfoBipOtpPresenter<V> newInstance(DataManager dataManager) {
    return new InfoBipOtpPresenter<V>(dataManager);
  }
}
