/*
 * Presenter for the wallet history screen. getUserWalletHistory is called with a page number and
 * shows the attached view's loading indicator, so the view must be attached first.
 */
package com.calrevik.ui.owaypay.transactionhistory;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import javax.inject.Inject;

public class TransactionHistoryPresenter<V extends TransactionHistoryMvpView> extends BasePresenter<V> implements TransactionHistoryMvpPresenter<V> {

    private String referenceId;

    @Inject
    public TransactionHistoryPresenter(DataManager mDataManager) {
        super(mDataManager);
    }


    @Override
    public void getUserWalletHistory(int page) {
        getMvpView().showLoading();
    }
}
