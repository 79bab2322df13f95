package com.calrevik.ui.owaypay.transactionHistoryNew;

import com.calrevik.data.network.data.response.WalletHistory;
import com.calrevik.ui.base.MvpView;

import java.util.ArrayList;

public interface TransactionListMvpView extends MvpView {

    /**
     * Receives the first page; only non-empty lists are delivered.
     */
    void setData(ArrayList<WalletHistory> walletHistoryArrayList);

    void showErrorMessage(String message);

    /**
     * Appends a further non-empty page.
     */
    void updateLoadMoreTransactionItems(ArrayList<WalletHistory> walletHistories);
}
