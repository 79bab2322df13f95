/*
 * Dagger factory that builds an MpuPresenter from the DataManager provider, creating a new
 * presenter on each get(). Its type parameter only carries the view type through, so one factory
 * serves any MpuMvpView.
 */
package com.calrevik.ui.owaypay.mpu;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MpuPresenter_Factory<V extends MpuMvpView> implements Factory<MpuPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public MpuPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MpuPresenter<V> get() {
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends MpuMvpView> MpuPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new MpuPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends MpuMvpView> MpuPresenter<V> newInstance(
      DataManager dataManager) {
    return new MpuPresenter<V>(dataManager);
  }
}
