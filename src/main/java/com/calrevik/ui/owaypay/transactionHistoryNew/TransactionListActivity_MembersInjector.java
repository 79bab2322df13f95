/*
 * Supplies TransactionListActivity with its presenter. injectMembers takes a presenter from the
 * provider on each call and writes it straight into the activity's mPresenter field, so that field
 * must stay visible to this package. create and injectMPresenter let callers build the injector or
 * set the field directly.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionListActivity_MembersInjector implements MembersInjector<TransactionListActivity> {
  private final Provider<TransactionListPresenter<TransactionListMvpView>> mPresenterProvider;

  public TransactionListActivity_MembersInjector(
      Provider<TransactionListPresenter<TransactionListMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransactionListActivity> create(
      Provider<TransactionListPresenter<TransactionListMvpView>> mPresenterProvider) {
    return new TransactionListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransactionListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TransactionListActivity instance,
      TransactionListPresenter<TransactionListMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
