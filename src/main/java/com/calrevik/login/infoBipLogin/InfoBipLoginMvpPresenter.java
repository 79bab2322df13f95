/*
 * Presenter contract for the InfoBip number screen: validate the typed number and request an OTP
 * for it.
 */
package com.calrevik.login.infoBipLogin;

import com.calrevik.ui.base.MvpPresenter;

public interface InfoBipLoginMvpPresenter<V extends InfoBipLoginMvpView> extends MvpPresenter<V> {

    /**
     * Validate Phone Number
     *
     * @param phoneNumber
     */
    void validatePhoneNumber(String phoneNumber);

    /**
     * @param phoneNumber
     */
    void requestInfoBipOtp(String phoneNumber);

}
