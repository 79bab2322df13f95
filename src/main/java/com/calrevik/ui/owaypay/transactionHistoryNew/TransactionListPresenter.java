/*
 * Requests one page of wallet history and sends the result to the attached view, showing a loading
 * indicator until the call ends. A non-empty page 1 goes to setData, while any other non-empty
 * page is appended through updateLoadMoreTransactionItems. An empty or null page only shows the
 * "No more items!" message, so the view's loading flag is left as it is. Failures pass null to
 * updateLoadMoreTransactionItems, which resets the view's loading flag without adding rows.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import android.util.Log;

import com.google.gson.Gson;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.WalletHistory;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class TransactionListPresenter<V extends TransactionListMvpView> extends BasePresenter<V> implements TransactionListMvpPresenter<V> {

    @Inject
    public TransactionListPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getWalletHistoryList(int pageCount) {
        getMvpView().showLoading();
        getDataManager().getWalletHistoryList(new CallBack<ArrayList<WalletHistory>>() {

            @Override
            public void success(ArrayList<WalletHistory> walletHistoryArrayList) {
                getMvpView().hideLoading();

                if (walletHistoryArrayList != null && walletHistoryArrayList.size() > 0) {
                    Log.d("WalletHistory", "success: "+new Gson().toJson(walletHistoryArrayList));
                    if (pageCount == 1) getMvpView().setData(walletHistoryArrayList);
                    else getMvpView().updateLoadMoreTransactionItems(walletHistoryArrayList);
                }else {
                    getMvpView().showMessage("No more items!");
                }

            }

            @Override
            public void responseFailure(int statusCode, ResponseBody response) {
                getMvpView().hideLoading();
                getMvpView().updateLoadMoreTransactionItems(null);
                // An HTTP failure is also passed to the shared error handling in BasePresenter.
                handleApiError(statusCode, response);
            }

            @Override
            public void connectionFailure(Throwable t) {
                // A connection failure hides the loading indicator and lets the list ask for a
                // page again, with no message shown.
                getMvpView().hideLoading();
                getMvpView().updateLoadMoreTransactionItems(null);
            }
        }, pageCount);
    }
}
