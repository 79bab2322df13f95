/*
 * Contract for the OTP screen's presenter: log in with a built request, request a new code, and
 * start the resend countdown.
 */
package com.calrevik.login.infoBipOtp;

import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.ui.base.MvpPresenter;

public interface InfoBipOtpMvpPresenter<V extends InfoBipOtpMvpView> extends MvpPresenter<V> {

    void onUserLogin(LoginRequest loginRequest);

    void requestInfoBipOtp(String phoneNumber);

    void startValidTimer(int time);
}
