/*
 * Binds SettingContainerMvpPresenter for the settings container. The factory keeps an
 * ActivityModule and a provider of SettingContainerPresenter; get() fetches a presenter, routes it
 * through ActivityModule.provideSettingContainerPresenter, and returns the result once
 * Preconditions.checkNotNull has accepted it.
 */
package com.calrevik.di.module;

import com.calrevik.ui.settingcontainer.SettingContainerMvpPresenter;
import com.calrevik.ui.settingcontainer.SettingContainerMvpView;
import com.calrevik.ui.settingcontainer.SettingContainerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingContainerPresenterFactory
    implements Factory<SettingContainerMvpPresenter<SettingContainerMvpView>> {
  private final ActivityModule module;

  private final Provider<SettingContainerPresenter<SettingContainerMvpView>> presenterProvider;

  public ActivityModule_ProvideSettingContainerPresenterFactory(
      ActivityModule module,
      Provider<SettingContainerPresenter<SettingContainerMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingContainerMvpPresenter<SettingContainerMvpView> get() {
    // The presenter must exist before the module method can receive it, so presenterProvider.get()
    // is evaluated first.
    return provideSettingContainerPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideSettingContainerPresenterFactory create(
      ActivityModule module,
      Provider<SettingContainerPresenter<SettingContainerMvpView>> presenterProvider) {
    // Equivalent to the constructor; nothing is fetched until get().
    return new ActivityModule_ProvideSettingContainerPresenterFactory(module, presenterProvider);
  }

  public static SettingContainerMvpPresenter<SettingContainerMvpView>
      provideSettingContainerPresenter(
          ActivityModule instance, SettingContainerPresenter<SettingContainerMvpView> presenter) {
    // The module's return value, not the passed presenter, is what reaches the injection site;
    // null raises NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideSettingContainerPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
