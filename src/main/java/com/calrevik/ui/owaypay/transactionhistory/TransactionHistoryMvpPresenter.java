/*
 * Presenter contract for the wallet history screen, which requests one page at a time.
 */
package com.calrevik.ui.owaypay.transactionhistory;

import com.calrevik.ui.base.MvpPresenter;

public interface TransactionHistoryMvpPresenter<V extends TransactionHistoryMvpView> extends MvpPresenter<V> {
    void getUserWalletHistory(int page);
}
