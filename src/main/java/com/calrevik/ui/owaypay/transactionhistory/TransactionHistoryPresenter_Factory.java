/*
 * Builds TransactionHistoryPresenter instances for Dagger. get takes a DataManager from the stored
 * provider and passes it to newInstance, so each get call constructs a new presenter. create and
 * the constructor only keep the provider.
 */
package com.calrevik.ui.owaypay.transactionhistory;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionHistoryPresenter_Factory<V extends TransactionHistoryMvpView> implements Factory<TransactionHistoryPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;

    public TransactionHistoryPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public TransactionHistoryPresenter<V> get() {
        return newInstance(this.dataManagerProvider.get());
    }

    public static <V extends TransactionHistoryMvpView> TransactionHistoryPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider) {
        return new TransactionHistoryPresenter_Factory<>(dataManagerProvider);
    }

    public static <V extends TransactionHistoryMvpView> TransactionHistoryPresenter<V> newInstance(DataManager dataManager) {
        return new TransactionHistoryPresenter<>(dataManager);
    }
}
