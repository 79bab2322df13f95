/*
 * Fills the presenter field of a TransactionHistoryActivity for Dagger. injectMembers takes a
 * value from the stored provider on each call and passes it to injectMPresenter, which assigns the
 * package-visible mPresenter field directly. create is a static shortcut to the constructor.
 */
package com.calrevik.ui.owaypay.transactionhistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionHistoryActivity_MembersInjector implements MembersInjector<TransactionHistoryActivity> {
    private final Provider<TransactionHistoryPresenter<TransactionHistoryMvpView>> mPresenterProvider;

    public TransactionHistoryActivity_MembersInjector(Provider<TransactionHistoryPresenter<TransactionHistoryMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TransactionHistoryActivity> create(Provider<TransactionHistoryPresenter<TransactionHistoryMvpView>> mPresenterProvider) {
        return new TransactionHistoryActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TransactionHistoryActivity instance) {
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static void injectMPresenter(TransactionHistoryActivity instance, TransactionHistoryPresenter<TransactionHistoryMvpView> mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
