/*
 * Binds the language dialog presenter interface by routing a concrete LanguageDialogPresenter
 * through ActivityModule.provideLanguagePresenter. create() or the constructor stores the module
 * and a provider; get() then fetches a presenter, lets the module method return it as
 * LanguageDialogMvpPresenter, and rejects a null result.
 */
package com.calrevik.di.module;

import com.calrevik.ui.widgets.dialog.language.LanguageDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogMvpView;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLanguagePresenterFactory
    implements Factory<LanguageDialogMvpPresenter<LanguageDialogMvpView>> {
  private final ActivityModule module;

  private final Provider<LanguageDialogPresenter<LanguageDialogMvpView>> presenterProvider;

  public ActivityModule_ProvideLanguagePresenterFactory(
      ActivityModule module,
      Provider<LanguageDialogPresenter<LanguageDialogMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LanguageDialogMvpPresenter<LanguageDialogMvpView> get() {
    return provideLanguagePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideLanguagePresenterFactory create(
      ActivityModule module,
      Provider<LanguageDialogPresenter<LanguageDialogMvpView>> presenterProvider) {
    // Same as calling the constructor; it only stores the two arguments and uses neither until
    // get().
    return new ActivityModule_ProvideLanguagePresenterFactory(module, presenterProvider);
  }

  public static LanguageDialogMvpPresenter<LanguageDialogMvpView> provideLanguagePresenter(
      ActivityModule instance,
      LanguageDialogPresenter<LanguageDialogMvpView> presenter) {
    // The module method may return the passed presenter or another object; whichever it returns is
    // what gets injected, provided it is not null.
    return Preconditions.checkNotNull(
        instance.provideLanguagePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
