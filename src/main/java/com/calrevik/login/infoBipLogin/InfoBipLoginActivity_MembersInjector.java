/*
 * Puts a presenter from the provider into InfoBipLoginActivity's presenter field. injectMembers
 * fetches the instance, and injectPresenter does a plain field assignment, so that field cannot be
 * private.
 */
package com.calrevik.login.infoBipLogin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoBipLoginActivity_MembersInjector implements MembersInjector<InfoBipLoginActivity> {
  private final Provider<InfoBipLoginPresenter<InfoBipLoginMvpView>> presenterProvider;

  public InfoBipLoginActivity_MembersInjector(
      Provider<InfoBipLoginPresenter<InfoBipLoginMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoBipLoginActivity> create(
      Provider<InfoBipLoginPresenter<InfoBipLoginMvpView>> presenterProvider) {
    return new InfoBipLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoBipLoginActivity instance) {
    // Each call takes a new value from the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InfoBipLoginActivity instance,
      InfoBipLoginPresenter<InfoBipLoginMvpView> presenter) {
    instance.presenter = presenter;
  }
}
