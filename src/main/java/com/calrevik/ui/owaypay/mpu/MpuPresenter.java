/*
 * Sends the gateway reply to the server and turns the answer into a screen exit. The JsonObject,
 * possibly null, is wrapped in an MPUPaymentAddRequest and sent through
 * DataManager.callMPUViaCard. A server status of 1 finishes with RESULT_OK, any other status
 * finishes cancelled, and both cases show the server's message first. An HTTP error is handled by
 * the base class and leaves the screen open. A connection failure shows the error and finishes
 * cancelled.
 */
package com.calrevik.ui.owaypay.mpu;

import com.google.gson.JsonObject;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.MPUPaymentAddRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class MpuPresenter<V extends MpuMvpView> extends BasePresenter<V> implements MpuMvpPresenter<V> {

    @Inject
    public MpuPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void callPaymentMPUResponseApi(JsonObject gatewayResponse) {
        // Loading is shown before the call and hidden in the success and responseFailure
        // callbacks.
        getMvpView().showLoading();
        MPUPaymentAddRequest request = new MPUPaymentAddRequest();
        request.setMpu_gateway_response(gatewayResponse);

        getDataManager().callMPUViaCard(request, new CallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                getMvpView().hideLoading();
                // Only status 1 counts as success; any other value, such as 0, leads to
                // moveToPreviousActivity.
                if (response.getStatus() == 1) {
                    getMvpView().showMessage(response.getMessage());
                    getMvpView().moveToTransactionHistoryScreen();
                } else {
                    getMvpView().showMessage(response.getMessage());
                    getMvpView().moveToPreviousActivity();
                }
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                getMvpView().hideLoading();
                // The activity is not finished here, so after an HTTP error the user stays on the
                // payment page.
                handleApiError(errorCode, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
                getMvpView().moveToPreviousActivity();
            }
        });
    }
}
