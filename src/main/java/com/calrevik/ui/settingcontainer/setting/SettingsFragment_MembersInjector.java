/*
 * Sets SettingsFragment's presenter field from a provider. injectMembers fetches one value per
 * call and writes it straight into the package-private field, so this class must share the
 * fragment's package.
 */
package com.calrevik.ui.settingcontainer.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter<SettingsMvpView>> mPresenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter<SettingsMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter<SettingsMvpView>> mPresenterProvider) {
    return new SettingsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Whether each call gets a new presenter depends on what the provider returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SettingsFragment instance,
      SettingsPresenter<SettingsMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
