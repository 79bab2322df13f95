/*
 * Presenter operations LoginActivity calls: initial legal-text data, login-status check, reading
 * and saving the language, phone validation and OTP request, and handling Facebook and kit login
 * results. The type parameter restricts the presenter to views that implement LoginMvpView.
 */
package com.calrevik.login;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.login.LoginResult;
import com.calrevik.data.DataManager;
import com.calrevik.ui.base.MvpPresenter;

public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {

    void initialData(String terms, String policy, String privacy);

    void checkLoginStatus();

    String getLanguageCode();

    void validatePhoneNumber(String mobileNumber);

    void requestInfoBipOtp(String number);

    void onSaveLanguage(String language);

    void onAccountKitLoginSuccess(AccountKitLoginResult accountKitLoginResult, String loginType, String os,
                                  String version, DataManager.LoggedInMode loggedInMode);


    void getFBUserData(LoginResult loginResult);
}
