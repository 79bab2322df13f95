/*
 * Presenter for the InfoBip number screen. It checks each typed number with AppUtils and tells the
 * view whether to enable confirm. It also requests a PIN through the DataManager: a successful
 * reply saves the PIN id under PREF_PINID before the view opens the OTP screen, and an error reply
 * shows the parsed message in a snackbar.
 */
package com.calrevik.login.infoBipLogin;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.PinResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.ErrorUtils;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class InfoBipLoginPresenter<V extends InfoBipLoginMvpView> extends BasePresenter<V> implements InfoBipLoginMvpPresenter<V> {

    String countryCode;

    @Inject
    public InfoBipLoginPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * Validate Phone Number
     *
     * @param phoneNumber
     */
    @Override
    public void validatePhoneNumber(String phoneNumber) {
        boolean isValid = AppUtils.validatePhoneNumber(phoneNumber);
        getMvpView().showConfirmButton(isValid);
    }

    /**
     * @param phoneNumber
     */
    @Override
    public void requestInfoBipOtp(String phoneNumber) {
        // The keyboard is not hidden here; the activity hides it before calling.
        getMvpView().showLoading();
        getDataManager().requestInfoBipOtp(phoneNumber, new CallBack<PinResponse>() {
            @Override
            public void success(PinResponse response) {
                getMvpView().hideLoading();
                // Saved first so that the OTP screen can read it once it opens.
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_PINID, response.getPin_id());
                getMvpView().openInfoBip(phoneNumber,response.getResendCounterSec());
            }

            @Override
            public void responseFailure(int code, ResponseBody responseBody) {
                getMvpView().hideLoading();
                getMvpView().showErrorSnackMessage(ErrorUtils.parseError(responseBody));
            }

            @Override
            public void connectionFailure(Throwable t) {
                // Connection failures go to showApiError from the base presenter rather than the
                // snackbar path.
                showApiError(t);
            }
        });
    }
}
