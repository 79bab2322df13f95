/*
 * Builds AccountPresenter instances for Dagger from a DataManager provider.
 */
package com.calrevik.ui.main.account;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory<V extends AccountMvpView>
    implements Factory<AccountPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public AccountPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AccountPresenter<V> get() {
    // Each get() asks the provider for a DataManager and builds a new presenter; no instance is
    // cached here.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends AccountMvpView> AccountPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new AccountPresenter_Factory<V>(dataManagerProvider);
  }

  /**
   * Static path for building a presenter when a DataManager is already at hand.
   */
  public static <V extends AccountMvpView> AccountPresenter<V> newInstance(
      DataManager dataManager) {
    return new AccountPresenter<V>(dataManager);
  }
}
