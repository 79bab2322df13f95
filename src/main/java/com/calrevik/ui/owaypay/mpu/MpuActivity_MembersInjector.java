/*
 * Sets the activity's mPresenter from a Dagger provider. It runs through
 * getActivityComponent().inject in onCreate, before mPresenter.onAttach, so the presenter field
 * must be set by then.
 */
package com.calrevik.ui.owaypay.mpu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MpuActivity_MembersInjector implements MembersInjector<MpuActivity> {
  private final Provider<MpuPresenter<MpuMvpView>> mPresenterProvider;

  public MpuActivity_MembersInjector(Provider<MpuPresenter<MpuMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MpuActivity> create(
      Provider<MpuPresenter<MpuMvpView>> mPresenterProvider) {
    return new MpuActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MpuActivity instance) {
    // Each injection takes a new get() from the provider, so the provider's scope decides whether
    // instances are shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MpuActivity instance,
      MpuPresenter<MpuMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
