/*
 * Provides SettingsMvpPresenter for the settings screen by passing a SettingsPresenter from
 * presenterProvider into ActivityModule.provideSettingPresenter on each get() and returning the
 * checked result.
 */
package com.calrevik.di.module;

import com.calrevik.ui.settingcontainer.setting.SettingsMvpPresenter;
import com.calrevik.ui.settingcontainer.setting.SettingsMvpView;
import com.calrevik.ui.settingcontainer.setting.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingPresenterFactory
    implements Factory<SettingsMvpPresenter<SettingsMvpView>> {
  private final ActivityModule module;

  /**
   * Source of the concrete SettingsPresenter; this factory never builds one itself.
   */
  private final Provider<SettingsPresenter<SettingsMvpView>> presenterProvider;

  public ActivityModule_ProvideSettingPresenterFactory(
      ActivityModule module, Provider<SettingsPresenter<SettingsMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingsMvpPresenter<SettingsMvpView> get() {
    // No caching here: two calls mean two provider requests and two module calls.
    return provideSettingPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideSettingPresenterFactory create(
      ActivityModule module, Provider<SettingsPresenter<SettingsMvpView>> presenterProvider) {
    return new ActivityModule_ProvideSettingPresenterFactory(module, presenterProvider);
  }

  public static SettingsMvpPresenter<SettingsMvpView> provideSettingPresenter(
      ActivityModule instance, SettingsPresenter<SettingsMvpView> presenter) {
    // Static entry point also used by get(); a null from the module method throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideSettingPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
