/*
 * Fills the presenter field of a TransactionDetailActivity for Dagger. injectMembers takes a value
 * from the provider on each call and passes it to injectMPresenter, which assigns the
 * package-visible mPresenter field directly. The provider is fixed at construction, and create is
 * a static shortcut to the constructor.
 */
package com.calrevik.ui.owaypay.transaction_detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionDetailActivity_MembersInjector implements MembersInjector<TransactionDetailActivity> {
    private final Provider<TransactionDetailPresenter<TransactionDetailMvpView>> mPresenterProvider;

    public TransactionDetailActivity_MembersInjector(Provider<TransactionDetailPresenter<TransactionDetailMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TransactionDetailActivity> create(Provider<TransactionDetailPresenter<TransactionDetailMvpView>> mPresenterProvider) {
        return new TransactionDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TransactionDetailActivity instance) {
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static void injectMPresenter(TransactionDetailActivity instance, TransactionDetailPresenter<TransactionDetailMvpView> mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
