/*
 * Builds PaymentDialogPresenter instances for Dagger. get asks the DataManager provider for an
 * instance on each call and builds a new presenter around it, while newInstance builds one from a
 * DataManager passed in directly. create wraps a provider in a new factory.
 */
package com.calrevik.ui.widgets.dialog.payment;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDialogPresenter_Factory<V extends PaymentDialogMvpView> implements Factory<PaymentDialogPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentDialogPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentDialogPresenter<V> get() {
    // Nothing is cached here, so each call to get returns a distinct presenter.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends PaymentDialogMvpView> PaymentDialogPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentDialogPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends PaymentDialogMvpView> PaymentDialogPresenter<V> newInstance(
      DataManager dataManager) {
    return new PaymentDialogPresenter<V>(dataManager);
  }
}
