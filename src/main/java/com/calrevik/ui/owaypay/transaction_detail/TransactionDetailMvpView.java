/*
 * View contract driven by the detail presenter; showWalletHistory receives the fetched transaction
 * for display.
 */
package com.calrevik.ui.owaypay.transaction_detail;

import com.calrevik.data.network.data.response.TransferHistoryDetailInformation;
import com.calrevik.ui.base.MvpView;

public interface TransactionDetailMvpView extends MvpView {

    void showWalletHistory(TransferHistoryDetailInformation transactionHistoryModels);
}
