/*
 * Builds SettingsPresenter instances: get creates a new presenter from the provider's current
 * DataManager on every call. create and newInstance are the static entry points for wiring and for
 * direct construction.
 */
package com.calrevik.ui.settingcontainer.setting;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory<V extends SettingsMvpView>
    implements Factory<SettingsPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingsPresenter<V> get() {
    // Nothing is cached here, so each get returns a distinct presenter.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends SettingsMvpView> SettingsPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingsPresenter_Factory<V>(dataManagerProvider);
  }

  public static <V extends SettingsMvpView> SettingsPresenter<V> newInstance(
      DataManager dataManager) {
    return new SettingsPresenter<>(dataManager);
  }
}
