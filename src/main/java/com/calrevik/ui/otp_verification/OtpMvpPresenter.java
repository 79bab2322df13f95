/*
 * The requests the code screen makes: check an entered code for an address, or send a new code to
 * it.
 */
package com.calrevik.ui.otp_verification;

import com.calrevik.di.PerActivity;
import com.calrevik.ui.base.MvpPresenter;

@PerActivity
public interface OtpMvpPresenter<V extends OtpMvpView> extends MvpPresenter<V> {

    void verifyOtpCode(String email, String code);

    void resendCode(String email);
}
