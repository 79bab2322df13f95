/*
 * Turns the code screen's requests into DataManager calls that carry a VerifyOTPRequest and
 * reports the results through the view. Each call shows loading first. On success the view is
 * checked for null, since the reply can arrive after the screen detached. HTTP errors go to
 * handleApiError and network failures to showApiError.
 */
package com.calrevik.ui.otp_verification;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.VerifyOTPRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Checks the code sent to the e-mail address and asks for a new one.
 */
public class OtpPresenter<V extends OtpMvpView> extends BasePresenter<V> implements OtpMvpPresenter<V> {

    @Inject
    public OtpPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void verifyOtpCode(String email, String code) {
        // Carries both the address and the code; resend below reuses this type with only the
        // address set.
        VerifyOTPRequest request = new VerifyOTPRequest();
        request.setEmail(email);
        request.setOtpCode(code);
        getMvpView().showLoading();
        getDataManager().verifyOTPCode(request, new CallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                // A null view means the screen detached in the meantime, so the reply is dropped.
                if (getMvpView() == null) return;
                getMvpView().hideLoading();
                // Only status 1 opens the profile screen; any other status shows the server's
                // message as an error and leaves the rider on this screen to try again.
                if (response.getStatus() == 1) getMvpView().openProfileScreen();
                else getMvpView().onError(response.getMessage());
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                // Non-success HTTP replies pass their code and body to the base handler.
                handleApiError(code, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void resendCode(String email) {
        VerifyOTPRequest request = new VerifyOTPRequest();
        request.setEmail(email);
        getMvpView().showLoading();
        getDataManager().sendVerifyEmail(request, new CallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                if (getMvpView() == null) return;
                getMvpView().hideLoading();
                // The server's message is shown whatever the status, so a refused resend appears
                // just like a successful one.
                getMvpView().showMessage(response.getMessage());
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                handleApiError(code, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }
}
