/*
 * Fills the profile activity's injected fields from two providers: the Facebook CallbackManager
 * and the profile presenter. injectMembers pulls one value from each provider and assigns it,
 * while the static helpers let a single field be set directly.
 */
package com.calrevik.ui.profile;

import com.facebook.CallbackManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<UserProfilePresenter<UserProfileMvpView>> mPresenterProvider;

  public UserProfileActivity_MembersInjector(Provider<CallbackManager> callbackManagerProvider,
      Provider<UserProfilePresenter<UserProfileMvpView>> mPresenterProvider) {
    this.callbackManagerProvider = callbackManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<CallbackManager> callbackManagerProvider,
      Provider<UserProfilePresenter<UserProfileMvpView>> mPresenterProvider) {
    return new UserProfileActivity_MembersInjector(callbackManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // get() is called on every injection, so whether activities share an instance depends on the
    // provider's scope.
    injectCallbackManager(instance, callbackManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectCallbackManager(UserProfileActivity instance,
      CallbackManager callbackManager) {
    // Direct field assignment requires callbackManager and mPresenter to be non-private in
    // UserProfileActivity.
    instance.callbackManager = callbackManager;
  }

  public static void injectMPresenter(UserProfileActivity instance,
      UserProfilePresenter<UserProfileMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
