/*
 * Drives the OTP login screen. It asks the data layer to send a code, builds a login request from
 * the typed pin and stored session values, and sends that request. Both network calls show the
 * view's loading indicator, and both report a response failure as a snack message parsed from the
 * error body. A successful code request stores the returned pin id in the session and starts the
 * resend countdown, which reports whole seconds left to the view on each tick and tells the view
 * when time is up. A successful login writes the returned user data and token into the session,
 * records the login mode and opens the main screen.
 */
package com.calrevik.login.infoBipOtp;

import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.data.network.data.response.LoginResponse;
import com.calrevik.data.network.data.response.PinResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.ErrorUtils;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class InfoBipOtpPresenter<V extends InfoBipOtpMvpView> extends BasePresenter<V>
        implements InfoBipOtpMvpPresenter<V> {

    /**
     * Copied as is into every request built by getLoginRequest.
     */
    String countryCode;

    @Inject
    public InfoBipOtpPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onUserLogin(final LoginRequest loginRequest) {
        getMvpView().hideKeyboard();
        getMvpView().showLoading();
        // The loading indicator is hidden on success, on a response failure and on a
        // connection failure.
        getDataManager().login(loginRequest, new CallBack<LoginResponse>() {
            @Override
            public void success(LoginResponse response) {
                Log.d("Login SSO Token", "Login succeeded");
                // Marks this as a non-Facebook login, so the next getLoginRequest picks the
                // "InfoBip" auth type.
                getDataManager().setBooleanKeyValue("is_fb_login", false);

                getDataManager().setSessionKeyValue("user_id", response.getId());
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_SSO_TOKEN, response.getSsoToken());
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_PHONE, response.getPhone());
                getDataManager().setSessionKeyValue(" corporate_id", response.getCoporateId());
                getDataManager().setSessionKeyValue("user_profile_image", response.getImage());
                getDataManager().setSessionKeyValue(AppPreferencesHelper.CHECK_SUM, null);
                getDataManager().setSessionKeyValue(AppPreferencesHelper.FERRY_ROUTE_DATA, null);

                getDataManager().updateSsoToken(response.getSsoToken());

                // Account kit mode is kept only when it is already the stored mode; any other
                // stored value becomes Facebook mode.
                DataManager.LoggedInMode mode = (DataManager.LoggedInMode.LOGGED_IN_MODE_ACCOUNT_KIT.getType() == getDataManager().getCurrentUserLoggedInMode()) ?
                        DataManager.LoggedInMode.LOGGED_IN_MODE_ACCOUNT_KIT :
                        DataManager.LoggedInMode.LOGGED_IN_MODE_FB;

                // Auth type, OS and app version are taken from the request that was sent, not from
                // the response.
                getDataManager().setLoginData("", loginRequest.getAuthType(), loginRequest.getOs(), loginRequest.getAppVersion(), mode);

                // The main screen opens before the loading indicator is hidden; openMainActivity
                // also finishes this screen.
                getMvpView().openMainActivity();
                getMvpView().hideLoading();
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                getMvpView().hideLoading();
                getMvpView().showErrorSnackMessage(ErrorUtils.parseError(errorBody));
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void requestInfoBipOtp(String phoneNumber) {
        getMvpView().showLoading();

        getDataManager().requestInfoBipOtp(phoneNumber, new CallBack<PinResponse>() {
            @Override
            public void success(PinResponse response) {

                getMvpView().hideLoading();
                // The screen reads this stored pin id back when confirm is pressed, so after a
                // resend the next login sends the new pin id.
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_PINID, response.getPin_id());
                // The server's resend interval drives the countdown; zero or a negative value
                // falls back to 60 seconds in startValidTimer.
                startValidTimer(response.getResendCounterSec());

            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                getMvpView().hideLoading();
                getMvpView().showErrorSnackMessage(ErrorUtils.parseError(errorBody));
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void startValidTimer(int timeInSec) {
        // A non-positive input means 60 seconds, e.g. 0 gives a 60000 ms timer ticking every 1000
        // ms, while 45 gives 45000 ms.
        int time = timeInSec <= 0 ? 60 : timeInSec;

        new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, e.g. 44600 ms left shows as 44.
                long secondsLeft = millisUntilFinished / 1000;
                getMvpView().startTimerCount(secondsLeft);
            }

            @Override
            public void onFinish() {
                // Lets the view switch from the countdown back to the resend controls.
                getMvpView().stopTimerCount();
            }
        }.start();
    }

    /**
     * Builds the login request from the given pin id, pin and phone number plus values cached in
     * the session; session-derived fields fall back to defaults when empty. The screen calls it
     * just before onUserLogin.
     */
    public LoginRequest getLoginRequest(String pinId, String pin, String phoneNumber) {
        getDataManager().getSessionValue("auth_token");
        // onUserLogin clears this flag on success, so requests built after a login here use
        // "InfoBip".
        String auth = (getDataManager().getBooleanValue("is_fb_login")) ? "facebook" : "InfoBip";
        // An empty or missing stored OS becomes "android"; an empty stored version falls back to
        // the data manager's Android version.
        String os = (TextUtils.isEmpty(getDataManager().getSessionValue("device_os"))) ? "android" : getDataManager().getSessionValue("device_os");
        String version = (TextUtils.isEmpty(getDataManager().getSessionValue("device_version"))) ? getDataManager().getAndroidVersion() : getDataManager().getSessionValue("device_version");

        LoginRequest request = new LoginRequest();
        request.setPhone(phoneNumber);
        request.setOs(os);
        request.setAppVersion(version);
        request.setLatitude(getDataManager().getSessionValue("latitude"));
        request.setLongitude(getDataManager().getSessionValue("longitude"));

        String notificationToken = getDataManager().getSessionValue("fcm_registration_token");
        request.setFcmToken(notificationToken);

        request.setAuthType(auth);
        // The same version string fills both version fields.
        request.setApplicationVersion(version);

        request.setDeviceID(AppUtils.getDeviceId());
        request.setDeviceType("1");

        request.setCountryCode(countryCode);
        // The display name is the stored Facebook name when present, otherwise the phone number.
        String name = !TextUtils.isEmpty(getDataManager().getSessionValue(AppPreferencesHelper.PREF_FACEBOOK_NAME)) ? getDataManager().getSessionValue(AppPreferencesHelper.PREF_FACEBOOK_NAME) : phoneNumber;
        // Joins manufacturer and model with one space, e.g. maker "X" and model "Y" give "X Y".
        request.setBrandName(Build.MANUFACTURER + " " + Build.MODEL);
        request.setImeiNumber(getDataManager().getSessionValue(AppPreferencesHelper.IMEI_NUMBER));
        request.setOsVersion(Build.VERSION.RELEASE);
        request.setName(name);

        //Otp Fields
        request.setPinId(pinId);
        request.setPin(pin);

        return request;
    }
}
