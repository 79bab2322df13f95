/*
 * Drives the card top-up screen through DataManager. It fetches the card settings and keeps them,
 * so the MPU live check can be answered later. It also posts the outcome of a My2c2pPaymentRequest
 * or an MPU gateway payment to the server. Each network call shows the loader and runs
 * asynchronously through a CallBack. On success it either hands data to the view or sends the user
 * to transaction history or back. Failures go to the base presenter's shared API error handlers.
 */
package com.calrevik.ui.owaypay.topup;

import com.google.gson.JsonObject;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.MPUPaymentAddRequest;
import com.calrevik.data.network.data.request.My2c2pPaymentRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.ManageCardResponse;
import com.calrevik.data.network.data.response.My2c2pPaymentResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Loads the card top-up settings and records the gateway's result with the server.
 */
public class TopUpPresenter<V extends TopUpMvpView> extends BasePresenter<V> {

    /**
     * Last card settings from getCardDetail; null until that call succeeds, which makes
     * getPaymentModeMPU return false.
     */
    private ManageCardResponse cardDetail;

    @Inject
    public TopUpPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Loads the card settings; the result feeds both the view and getPaymentModeMPU.
     */
    public void getCardDetail() {
        getMvpView().showLoading();
        getDataManager().getCardDetails(new CallBack<ManageCardResponse>() {
            @Override
            public void success(ManageCardResponse response) {
                // Stored before the view check, so the MPU mode is known even if the screen
                // detached while the request was in flight.
                cardDetail = response;
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().setData(response);
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                handleApiError(errorCode, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    public void getUserId() {
        getMvpView().setUserId(getDataManager().getSessionValue(AppPreferencesHelper.PREF_USER_ID));
    }

    /**
     * True when the server sets the MPU gateway ("payment_mode_MPU") to "live".
     */
    public boolean getPaymentModeMPU() {
        // The match ignores case, so "LIVE" or "Live" both count; any other value, a null type, or
        // no settings yet gives false.
        return cardDetail != null && "live".equalsIgnoreCase(cardDetail.getMPU_Production_Type());
    }

    /**
     * Reports a My2c2pPaymentRequest result; the response body is not read, so any successful
     * reply leads to transaction history.
     */
    public void callPaymentResponseApi(My2c2pPaymentRequest request) {
        getMvpView().showLoading();
        getDataManager().callAddAmountViaCard(request, new CallBack<My2c2pPaymentResponse>() {
            @Override
            public void success(My2c2pPaymentResponse response) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().moveToTransactionHistoryScreen();
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                handleApiError(errorCode, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    /**
     * Wraps the raw MPU gateway JSON in an MPUPaymentAddRequest; unlike the other payment path,
     * the server's status decides where the user goes.
     */
    public void callPaymentMPUResponseApi(JsonObject gatewayResponse) {
        getMvpView().showLoading();
        MPUPaymentAddRequest request = new MPUPaymentAddRequest();
        request.setMpu_gateway_response(gatewayResponse);
        getDataManager().callMPUViaCard(request, new CallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                getMvpView().hideLoading();
                // The server message is shown for both outcomes; only status 1 counts as success,
                // and any other value returns to the previous screen.
                getMvpView().showMessage(response.getMessage());
                if (response.getStatus() == 1) {
                    getMvpView().moveToTransactionHistoryScreen();
                } else {
                    getMvpView().moveToPreviousActivity();
                }
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                handleApiError(errorCode, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }
}
