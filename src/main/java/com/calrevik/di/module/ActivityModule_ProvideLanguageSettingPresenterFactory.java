/*
 * Provides LanguageSettingMvpPresenter for the language settings screen. Each get() obtains a
 * LanguageSettingPresenter from presenterProvider, passes it to
 * ActivityModule.provideLanguageSettingPresenter, and returns that value after
 * Preconditions.checkNotNull confirms it exists.
 */
package com.calrevik.di.module;

import com.calrevik.ui.settingcontainer.language.LanguageSettingMvpPresenter;
import com.calrevik.ui.settingcontainer.language.LanguageSettingMvpView;
import com.calrevik.ui.settingcontainer.language.LanguageSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLanguageSettingPresenterFactory
    implements Factory<LanguageSettingMvpPresenter<LanguageSettingMvpView>> {
  private final ActivityModule module;

  /**
   * Holds the source of the concrete presenter type; this factory never constructs a presenter
   * itself.
   */
  private final Provider<LanguageSettingPresenter<LanguageSettingMvpView>> presenterProvider;

  public ActivityModule_ProvideLanguageSettingPresenterFactory(
      ActivityModule module,
      Provider<LanguageSettingPresenter<LanguageSettingMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LanguageSettingMvpPresenter<LanguageSettingMvpView> get() {
    // presenterProvider.get() runs before the module method, so any failure building the presenter
    // surfaces here before the module is consulted.
    return provideLanguageSettingPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideLanguageSettingPresenterFactory create(
      ActivityModule module,
      Provider<LanguageSettingPresenter<LanguageSettingMvpView>> presenterProvider) {
    return new ActivityModule_ProvideLanguageSettingPresenterFactory(module, presenterProvider);
  }

  public static LanguageSettingMvpPresenter<LanguageSettingMvpView>
      provideLanguageSettingPresenter(
          ActivityModule instance, LanguageSettingPresenter<LanguageSettingMvpView> presenter) {
    // A null from the module raises NullPointerException carrying the message below instead of
    // returning null.
    return Preconditions.checkNotNull(
        instance.provideLanguageSettingPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
