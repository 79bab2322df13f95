/*
 * Dagger members injector that fills TopUpActivity's mPresenter field: injectMembers takes one
 * presenter from the provider per call and hands it to injectMPresenter.
 */
package com.calrevik.ui.owaypay.topup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopUpActivity_MembersInjector implements MembersInjector<TopUpActivity> {
  private final Provider<TopUpPresenter<TopUpMvpView>> mPresenterProvider;

  public TopUpActivity_MembersInjector(Provider<TopUpPresenter<TopUpMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopUpActivity> create(
      Provider<TopUpPresenter<TopUpMvpView>> mPresenterProvider) {
    return new TopUpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopUpActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which requires mPresenter to be non-private.
   */
  public static void injectMPresenter(TopUpActivity instance,
      TopUpPresenter<TopUpMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
