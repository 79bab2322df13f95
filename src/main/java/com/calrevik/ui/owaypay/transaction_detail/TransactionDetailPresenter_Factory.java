/*
 * Builds TransactionDetailPresenter instances for Dagger. get takes a DataManager from the
 * provider and passes it to newInstance, so each get call constructs a new presenter. The
 * constructor and create only store the provider, and the type parameter V is passed through
 * unchanged.
 */
package com.calrevik.ui.owaypay.transaction_detail;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionDetailPresenter_Factory<V extends TransactionDetailMvpView> implements Factory<TransactionDetailPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;

    public TransactionDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public TransactionDetailPresenter<V> get() {
        return newInstance(this.dataManagerProvider.get());
    }

    public static <V extends TransactionDetailMvpView> TransactionDetailPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider) {
        return new TransactionDetailPresenter_Factory<>(dataManagerProvider);
    }

    public static <V extends TransactionDetailMvpView> TransactionDetailPresenter<V> newInstance(DataManager dataManager) {
        return new TransactionDetailPresenter<>(dataManager);
    }
}
