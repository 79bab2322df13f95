/*
 * Creates LanguageSettingPresenter instances for dependency injection. create wraps a DataManager
 * provider in a factory. get pulls a DataManager from that provider and passes it to newInstance,
 * so each get returns a new presenter.
 */
package com.calrevik.ui.settingcontainer.language;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageSettingPresenter_Factory<V extends LanguageSettingMvpView> implements Factory<LanguageSettingPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public LanguageSettingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LanguageSettingPresenter<V> get() {
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends LanguageSettingMvpView> LanguageSettingPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new LanguageSettingPresenter_Factory<V>(dataManagerProvider);
  }

  /**
   * Static entry point that builds a presenter from a DataManager the caller already has.
   */
  public static <V extends LanguageSettingMvpView> LanguageSettingPresenter<V> newInstance(
      DataManager dataManager) {
    return new LanguageSettingPresenter<V>(dataManager);
  }
}
