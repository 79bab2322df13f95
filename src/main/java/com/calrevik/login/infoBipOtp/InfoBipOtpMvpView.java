/*
 * Screen-side callbacks for the OTP flow: confirm button state, error messages, opening the main
 * screen and the resend countdown display.
 */
package com.calrevik.login.infoBipOtp;

import com.calrevik.ui.base.MvpView;

public interface InfoBipOtpMvpView extends MvpView {
    void showConfirmButton(boolean flag);

    void showOtpError();

    void showErrorSnackMessage(String message);

    void openMainActivity();

    void startTimerCount(long l);

    void stopTimerCount();
}
