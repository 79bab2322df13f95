/*
 * Supplies HomeFragment's injected presenter. injectMembers pulls one presenter from the provider
 * on each call and writes it straight into the fragment's package-visible mPresenter field.
 */
package com.calrevik.ui.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter<HomeMvpView>> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter<HomeMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter<HomeMvpView>> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      HomeFragment instance, HomePresenter<HomeMvpView> mPresenter) {
    // This direct assignment is why mPresenter in HomeFragment cannot be private.
    instance.mPresenter = mPresenter;
  }
}
