/*
 * Fills LoginActivity's package-visible callbackManager and mPresenter fields from their
 * providers. injectMembers draws one value from each provider per call: the callback manager
 * first, then the presenter.
 */
package com.calrevik.login;

import com.facebook.CallbackManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<LoginPresenter<LoginMvpView>> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<CallbackManager> callbackManagerProvider,
      Provider<LoginPresenter<LoginMvpView>> mPresenterProvider) {
    this.callbackManagerProvider = callbackManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<CallbackManager> callbackManagerProvider,
      Provider<LoginPresenter<LoginMvpView>> mPresenterProvider) {
    return new LoginActivity_MembersInjector(callbackManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Values come from the providers at injection time, so scoping decides whether each activity
    // gets a shared or a new instance.
    injectCallbackManager(instance, callbackManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * These static setters assign a single field directly, with no null check on the value.
   */
  public static void injectCallbackManager(LoginActivity instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }

  public static void injectMPresenter(LoginActivity instance,
      LoginPresenter<LoginMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
