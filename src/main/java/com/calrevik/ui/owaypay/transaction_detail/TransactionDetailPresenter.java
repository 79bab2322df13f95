/*
 * Fetches one transaction's detail for the attached view. It builds a request carrying the
 * reference id, shows the loading indicator and hands DataManager a callback. Each callback branch
 * hides the loading indicator first. On success the record goes to showWalletHistory, an HTTP
 * failure goes to handleApiError with its code and body, and a connection failure does nothing
 * further. The view must be attached with onAttach before getTransactionDetail is called.
 */
package com.calrevik.ui.owaypay.transaction_detail;

import android.content.res.Resources;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.OwayPayHistDetailsInfoRequest;
import com.calrevik.data.network.data.response.TransferHistoryDetailInformation;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class TransactionDetailPresenter<V extends TransactionDetailMvpView> extends BasePresenter<V> implements TransactionDetailMvpPresenter<V> {

    @Inject
    public TransactionDetailPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void getTransactionDetail(Resources resources, String referenceId) {
        OwayPayHistDetailsInfoRequest request = new OwayPayHistDetailsInfoRequest();
        request.setReference_id(referenceId);
        getMvpView().showLoading();
        getDataManager().getTransactionDetail(request, new CallBack<TransferHistoryDetailInformation>() {
            @Override
            public void success(TransferHistoryDetailInformation transactionHistoryInformation) {
                getMvpView().hideLoading();
                getMvpView().showWalletHistory(transactionHistoryInformation);
            }

            @Override
            public void responseFailure(int code, ResponseBody response) {
                getMvpView().hideLoading();
                handleApiError(code, response);
            }

            @Override
            public void connectionFailure(Throwable t) {
                getMvpView().hideLoading();
            }
        });
    }
}
