/*
 * Profile screen actions the view can request: Facebook status and profile data, corporate id,
 * profile load and edit, e-mail verification, and logout.
 */
package com.calrevik.ui.profile;

import com.calrevik.data.network.data.request.EditProfileRequest;
import com.calrevik.di.PerActivity;
import com.calrevik.ui.base.MvpPresenter;
import com.facebook.login.LoginResult;

@PerActivity
public interface UserProfileMvpPresenter<V extends UserProfileMvpView> extends MvpPresenter<V> {

    void checkFbLoginStatus();

    void getCorporateId();

    void getFBUserData(LoginResult loginResult);

    void getUserProfile();

    void onVerifyEmail(String email);

    void callEditProfileApi(EditProfileRequest request);

    void logout();
}
