/*
 * Moves the profile screen's work between the view and DataManager. Session values are read
 * synchronously, while profile load, edit, e-mail verification and logout run through asynchronous
 * CallBacks. The Facebook profile comes from a Graph API request. A successful edit reloads the
 * profile, so the form then shows the server's saved values. Server and connection errors go to
 * the base presenter's handlers. Each success handler re-checks the view because the screen may
 * have detached while waiting.
 */
package com.calrevik.ui.profile;

import android.os.Bundle;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.EditProfileRequest;
import com.calrevik.data.network.data.request.VerifyOTPRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.LogoutResponse;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;

/**
 * Loads and saves the profile, starts the e-mail check, reads the Facebook profile and signs out.
 */
public class UserProfilePresenter<V extends UserProfileMvpView> extends BasePresenter<V>
        implements UserProfileMvpPresenter<V> {

    @Inject
    public UserProfilePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void checkFbLoginStatus() {
        // The stored is_fb_login flag is passed straight to the view to decide whether the
        // Facebook button shows.
        getMvpView().facebookButtonShowingStatus(getDataManager().getBooleanValue("is_fb_login"));
    }

    @Override
    public void getCorporateId() {
        // Same spaced key that the login stores the corporate id under.
        getMvpView().setCorporateId(getDataManager().getSessionValue(" corporate_id"));
    }

    @Override
    public void getFBUserData(LoginResult loginResult) {
        // Asks the Graph API for the signed-in user's own profile, using the token from the login
        // result; the lambda runs when the reply arrives.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
            try {
                // optString gives an empty string for a missing email or name, but a missing
                // picture object makes getJSONObject throw, and then the view gets no update at
                // all.
                getMvpView().updateUserData(object.optString("email"), object.optString("name"),
                        object.getJSONObject("picture").getJSONObject("data").getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Bundle parameters = new Bundle();
        // Requests only these fields, with the picture sized 200 wide, which is what supplies the
        // picture.data.url path read above.
        parameters.putString("fields", "id,name,email,picture.width(200)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void getUserProfile() {
        getMvpView().showLoading();
        getDataManager().getUserProfile(new CallBack<UserProfileResponse>() {
            @Override
            public void success(UserProfileResponse response) {
                if (getMvpView() == null) return;
                getMvpView().updateUserProfile(response);
                getMvpView().hideLoading();
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                handleApiError(code, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void onVerifyEmail(String email) {
        // Only the e-mail is set on the request; the reply is passed whole to goOTPScreen for the
        // next step.
        VerifyOTPRequest request = new VerifyOTPRequest();
        request.setEmail(email);
        getMvpView().showLoading();
        getDataManager().sendVerifyEmail(request, new CallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                if (getMvpView() == null) return;
                getMvpView().hideLoading();
                getMvpView().goOTPScreen(response);
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                handleApiError(code, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void callEditProfileApi(EditProfileRequest request) {
        getMvpView().showLoading();
        getDataManager().editProfile(request, new CallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                if (getMvpView() == null) return;
                getMvpView().hideLoading();
                getMvpView().showMessage(response.getMessage());
                // Reloads the profile after a save; this shows the loader again and refreshes the
                // form from the server.
                getUserProfile();
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                handleApiError(code, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void logout() {
        getMvpView().showLoading();
        getDataManager().logout(new CallBack<LogoutResponse>() {
            @Override
            public void success(LogoutResponse response) {
                // Local user data is cleared before the view check, so the session ends even if
                // the screen has already gone away.
                getDataManager().clearUserData();
                if (getMvpView() == null) return;
                getMvpView().hideLoading();
                getMvpView().openLoginScreen();
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                handleApiError(code, errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }
}
