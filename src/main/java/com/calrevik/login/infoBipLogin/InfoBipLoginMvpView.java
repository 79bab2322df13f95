package com.calrevik.login.infoBipLogin;

import com.calrevik.ui.base.MvpView;

/**
 * View contract for the InfoBip phone-number screen.
 */
public interface InfoBipLoginMvpView extends MvpView {

    /**
     * Enable Disable Confirm Button
     */
    void showConfirmButton(boolean isEnable);

    /**
     * Open OTP
     */
    void openInfoBip(String phoneNumber,int resendCounterSec);


    /**
     * showErrorSnackMessage
     */
    void showErrorSnackMessage(String message);

    /**
     * show error
     */
    void showOtpError();
}
