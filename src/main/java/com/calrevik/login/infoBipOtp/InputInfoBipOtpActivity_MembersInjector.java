/*
 * Injects the OTP screen's presenter. injectMembers takes one presenter from the provider and
 * stores it in the activity's package-private field through injectPresenter. The activity's
 * onCreate needs this done before it calls presenter.onAttach.
 */
package com.calrevik.login.infoBipOtp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputInfoBipOtpActivity_MembersInjector implements MembersInjector<InputInfoBipOtpActivity> {
  private final Provider<InfoBipOtpPresenter<InfoBipOtpMvpView>> presenterProvider;

  public InputInfoBipOtpActivity_MembersInjector(Provider<InfoBipOtpPresenter<InfoBipOtpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InputInfoBipOtpActivity> create(Provider<InfoBipOtpPresenter<InfoBipOtpMvpView>> presenterProvider) {
    return new InputInfoBipOtpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InputInfoBipOtpActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InputInfoBipOtpActivity instance,
      InfoBipOtpPresenter<InfoBipOtpMvpView> presenter) {
    // Plain field assignment; a later call overwrites the earlier presenter.
    instance.presenter = presenter;
  }
}
