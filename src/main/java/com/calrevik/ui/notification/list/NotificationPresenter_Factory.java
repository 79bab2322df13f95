/*
 * Builds NotificationPresenter instances for dependency injection. get() reads a DataManager from
 * the provider and calls newInstance, so each get() constructs a new presenter. create() wraps a
 * provider in a factory, and newInstance builds a presenter straight from a DataManager. The type
 * parameter V is only passed through to the presenter.
 */
package com.calrevik.ui.notification.list;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory<V extends NotificationMvpView>
    implements Factory<NotificationPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public NotificationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationPresenter<V> get() {
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends NotificationMvpView> NotificationPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new NotificationPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends NotificationMvpView> NotificationPresenter<V> newInstance(
      DataManager dataManager) {
    return new NotificationPresenter<V>(dataManager);
  }
}
