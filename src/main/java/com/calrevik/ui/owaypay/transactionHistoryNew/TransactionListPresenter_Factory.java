/*
 * Builds TransactionListPresenter objects from a DataManager provider. get asks the provider for a
 * DataManager and builds a new presenter each time, with no caching. create wraps a provider in a
 * factory, and newInstance builds a presenter directly from a given DataManager.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionListPresenter_Factory<V extends TransactionListMvpView> implements Factory<TransactionListPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public TransactionListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TransactionListPresenter<V> get() {
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends TransactionListMvpView> TransactionListPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new TransactionListPresenter_Factory<>(dataManagerProvider);
  }

  public static <V extends TransactionListMvpView> TransactionListPresenter<V> newInstance(
      DataManager dataManager) {
    return new TransactionListPresenter<>(dataManager);
  }
}
