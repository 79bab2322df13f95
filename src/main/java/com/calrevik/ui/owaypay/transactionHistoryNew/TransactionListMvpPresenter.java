/*
 * Presenter contract for loading wallet history one page at a time, where page 1 is the first.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import com.calrevik.ui.base.MvpPresenter;

public interface TransactionListMvpPresenter<V extends TransactionListMvpView> extends MvpPresenter<V> {

    void getWalletHistoryList(int pageCount);
}
