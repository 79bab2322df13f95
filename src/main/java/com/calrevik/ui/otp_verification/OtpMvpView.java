/*
 * Beyond the base view, adds only the step taken once a code is accepted.
 */
package com.calrevik.ui.otp_verification;

import com.calrevik.ui.base.MvpView;

public interface OtpMvpView extends MvpView {

    void openProfileScreen();
}
