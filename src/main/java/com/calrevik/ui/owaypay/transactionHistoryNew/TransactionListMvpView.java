package com.calrevik.ui.owaypay.transactionHistoryNew;

import com.calrevik.data.network.data.response.WalletHistory;
import com.calrevik.ui.base.MvpView;

import java.util.ArrayList;

public interface TransactionListMvpView extends MvpView {

    /**
     * Receives the first or a later page; only non-empty lists are delivered.
     */
    void setData(ArrayList<WalletHistory> walletHistoryArrayList);

    void showErrorMessage(String message);

    /**
     * Appends a further page; it may get a null or empty list.
     */
    void updateLoadMoreTransactionItems(ArrayList<WalletHistory> walletHistories);
}
