/*
 * Sets the referral screen's presenter field from a provider. injectMembers takes one value from
 * the provider per call. injectMPresenter assigns a given presenter directly, which requires the
 * field to be non-private.
 */
package com.calrevik.ui.refer_earn;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferAndEarnActivity_MembersInjector implements MembersInjector<ReferAndEarnActivity> {
  private final Provider<ReferAndEarnPresenter<ReferAndEarnMvpView>> mPresenterProvider;

  public ReferAndEarnActivity_MembersInjector(Provider<ReferAndEarnPresenter<ReferAndEarnMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReferAndEarnActivity> create(Provider<ReferAndEarnPresenter<ReferAndEarnMvpView>> mPresenterProvider) {
    return new ReferAndEarnActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReferAndEarnActivity instance) {
    // One provider call per injection; the provider's scope decides whether the instance is
    // shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReferAndEarnActivity instance, ReferAndEarnPresenter<ReferAndEarnMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
