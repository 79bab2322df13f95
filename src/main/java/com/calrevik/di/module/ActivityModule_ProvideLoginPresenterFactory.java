/*
 * Exposes the login screen's LoginMvpPresenter binding: get() takes a LoginPresenter from
 * presenterProvider and returns whatever ActivityModule.provideLoginPresenter gives back for it,
 * failing if that is null.
 */
package com.calrevik.di.module;

import com.calrevik.login.LoginMvpPresenter;
import com.calrevik.login.LoginMvpView;
import com.calrevik.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLoginPresenterFactory
    implements Factory<LoginMvpPresenter<LoginMvpView>> {
  private final ActivityModule module;

  /**
   * Kept as a provider rather than a presenter so the presenter is obtained only when get() is
   * called.
   */
  private final Provider<LoginPresenter<LoginMvpView>> presenterProvider;

  public ActivityModule_ProvideLoginPresenterFactory(
      ActivityModule module, Provider<LoginPresenter<LoginMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginMvpPresenter<LoginMvpView> get() {
    return provideLoginPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideLoginPresenterFactory create(
      ActivityModule module, Provider<LoginPresenter<LoginMvpView>> presenterProvider) {
    return new ActivityModule_ProvideLoginPresenterFactory(module, presenterProvider);
  }

  public static LoginMvpPresenter<LoginMvpView> provideLoginPresenter(
      ActivityModule instance, LoginPresenter<LoginMvpView> presenter) {
    // Shared by get() and any caller holding both arguments; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
