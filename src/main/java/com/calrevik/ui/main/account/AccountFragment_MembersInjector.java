/*
 * Fills AccountFragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call, so whether fragments share one depends on that provider's scope.
 * injectMPresenter writes the field directly, which needs mPresenter to be visible within this
 * package.
 */
package com.calrevik.ui.main.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountPresenter<AccountMvpView>> mPresenterProvider;

  public AccountFragment_MembersInjector(Provider<AccountPresenter<AccountMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFragment> create(Provider<AccountPresenter<AccountMvpView>> mPresenterProvider) {
    return new AccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AccountFragment instance, AccountPresenter<AccountMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
