/*
 * Callbacks the profile presenter uses to fill the screen, toggle the Facebook button, open the
 * login or OTP screen, and show the corporate id.
 */
package com.calrevik.ui.profile;

import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.ui.base.MvpView;

public interface UserProfileMvpView extends MvpView {

    void updateUserProfile(UserProfileResponse response);

    void facebookButtonShowingStatus(boolean status);

    void openLoginScreen();

    void updateUserData(String email, String userName, String imgProfileUrl);

    void goOTPScreen(BaseResponse response);

    void setCorporateId(String id);
}
