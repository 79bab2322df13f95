/*
 * Supplies presenters on request. get asks the DataManager provider for a manager and passes it to
 * newInstance, which constructs a new PromoCodeDialogPresenter. create wraps a provider in a
 * factory, with the view type V set by the caller.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoCodeDialogPresenter_Factory<V extends PromoCodeDialogMvpView> implements Factory<PromoCodeDialogPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public PromoCodeDialogPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PromoCodeDialogPresenter<V> get() {
    // Each get builds a fresh presenter; no instance is cached in this factory.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends PromoCodeDialogMvpView> PromoCodeDialogPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new PromoCodeDialogPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends PromoCodeDialogMvpView> PromoCodeDialogPresenter<V> newInstance(
      DataManager dataManager) {
    return new PromoCodeDialogPresenter<V>(dataManager);
  }
}
