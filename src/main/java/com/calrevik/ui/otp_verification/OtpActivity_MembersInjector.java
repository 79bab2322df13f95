/*
 * Fills OtpActivity's presenter field from a provider. injectMembers takes a presenter from the
 * provider on each call, so sharing depends on the provider's scope. injectMPresenter writes the
 * field directly, which needs mPresenter to be visible within this package.
 */
package com.calrevik.ui.otp_verification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpActivity_MembersInjector implements MembersInjector<OtpActivity> {
  private final Provider<OtpPresenter<OtpMvpView>> mPresenterProvider;

  public OtpActivity_MembersInjector(Provider<OtpPresenter<OtpMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtpActivity> create(Provider<OtpPresenter<OtpMvpView>> mPresenterProvider) {
    return new OtpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtpActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OtpActivity instance, OtpPresenter<OtpMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
