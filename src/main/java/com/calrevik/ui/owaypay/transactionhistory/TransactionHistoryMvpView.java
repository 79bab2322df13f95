/*
 * Callbacks used by the history presenter: a full response to display, an extra page of weekly
 * items to append, and an error message to show.
 */
package com.calrevik.ui.owaypay.transactionhistory;

import com.calrevik.data.network.data.response.TransferHistoryResponseModel;
import com.calrevik.ui.base.MvpView;

import java.util.ArrayList;

public interface TransactionHistoryMvpView extends MvpView {
    void setData(TransferHistoryResponseModel transferHistoryResponseModel);

    void updateLoadMoreTransactionItems(ArrayList<TransferHistoryResponseModel.WalletHistory> transactionHistoryModels);

    void showErrorMessage(String errorMessage);
}
