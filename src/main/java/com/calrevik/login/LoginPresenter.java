/*
 * Drives the login screen: it checks typed phone numbers, requests a one-time PIN, loads Facebook
 * profile data, fetches a push token and the device IMEI, and builds the login request body. These
 * methods share state through DataManager session values rather than fields. getFBUserData writes
 * is_fb_login and the Facebook name, the GMS branch of getFCMToken writes fcm_registration_token,
 * and getIMEI writes the IMEI. getLoginRequest reads all of these back, so a request only carries
 * them if those calls finished first. onSaveLanguage stores the "language" value that initialData
 * and getLanguageCode read.
 */
package com.calrevik.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.data.network.data.response.PinResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.ErrorUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V> implements LoginMvpPresenter<V> {

    /**
     * Read by getLoginRequest as the request's country code.
     */
    private String countryCode;

    @Inject
    public LoginPresenter(DataManager dataManager) {
        super(dataManager);
        TextUtils.isEmpty(getDataManager().getSessionValue("fcm_registration_token"));
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }


    @Override
    public void onAccountKitLoginSuccess(AccountKitLoginResult loginResult, String phoneNubmer, String country, String ccp, DataManager.LoggedInMode loggedInMode) {

    }

    /**
     * Language of App
     * @param language
     */
    @Override
    public void onSaveLanguage(String language) {
        // Stored under "language", the key that initialData and getLanguageCode read back.
        getDataManager().setSessionKeyValue("language", language);
    }

    /*Get Login Request*/

    private LoginRequest getLoginRequest(Account account) {
        // TextUtils.isEmpty treats a null and an empty session value alike, so either one falls
        // back to the default chosen below.
        String os = "";
        String authType = "";
        String fcmToken = getDataManager().getSessionValue("fcm_registration_token");
        String latitude = getDataManager().getSessionValue("latitude");
        String longitude = getDataManager().getSessionValue("longitude");


        // A stored device_os value overrides the default "android".
        if (TextUtils.isEmpty(getDataManager().getSessionValue("device_os"))) {
            os = "android";
        } else {
            os = getDataManager().getSessionValue("device_os");
        }


        String appVersion = "";
        // Without a stored device_version, the version comes from getAndroidVersion.
        if (TextUtils.isEmpty(getDataManager().getSessionValue("device_version"))) {
            appVersion = getDataManager().getAndroidVersion();
        } else {
            appVersion = getDataManager().getSessionValue("device_version");
        }

        // getFBUserData sets is_fb_login to true, so a Facebook sign-in reports "facebook";
        // otherwise the request reports "infoBip".
        if (getDataManager().getBooleanValue("is_fb_login")) {
            authType = "facebook";
        } else {
            authType = "infoBip";
        }

        String phoneNumber = account.getPhoneNumber().toString();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setAuthID(account.getId());
        loginRequest.setPhone(phoneNumber);
        loginRequest.setOs(os);
        loginRequest.setAppVersion(appVersion);
        loginRequest.setLatitude(latitude);
        loginRequest.setLongitude(longitude);
        loginRequest.setFcmToken(fcmToken);
        loginRequest.setAuthType(authType);
        loginRequest.setDeviceID(AppUtils.getDeviceId());
        loginRequest.setDeviceType("1");
        loginRequest.setCountryCode(countryCode);
        String name;
        // Uses the Facebook name saved by getFBUserData if there is one; otherwise the phone
        // number doubles as the name, e.g. "+15550100".
        if(!TextUtils.isEmpty(getDataManager().getSessionValue(AppPreferencesHelper.PREF_FACEBOOK_NAME)))
            name=getDataManager().getSessionValue(AppPreferencesHelper.PREF_FACEBOOK_NAME);
        else
            name=phoneNumber;
        // For example, MANUFACTURER "Google" and MODEL "Pixel 4" give "Google Pixel 4".
        loginRequest.setBrandName(Build.MANUFACTURER + " " + Build.MODEL);
        // Holds a value only after getIMEI has stored one.
        loginRequest.setImeiNumber(getDataManager().getSessionValue(AppPreferencesHelper.IMEI_NUMBER));
        loginRequest.setOsVersion(Build.VERSION.RELEASE);
        loginRequest.setName(name);

        Log.d("Login Presenter", "Login Request: " + getDataManager().getSessionValue("fcm_registration_token"));
        Log.d("Login Presenter", "Login Request" + new Gson().toJson(loginRequest));
        return loginRequest;
    }

    /**
     * Validate Phone Number
     *
     * @param phoneNumber
     */
    @Override
    public void validatePhoneNumber(String phoneNumber) {
        boolean isValid = AppUtils.validatePhoneNumber(phoneNumber);
        // The result from AppUtils goes straight to the view, which enables or disables the
        // Account Kit step.
        getMvpView().enableAccountKit(isValid);
    }


    @Override
    public void getFBUserData(LoginResult loginResult) {
        // Set before the Graph call, so later login requests are typed "facebook" even while the
        // profile is still loading.
        getDataManager().setBooleanKeyValue("is_fb_login", true);

        // optString returns an empty string for a missing id, email or name. The picture URL
        // instead goes through getJSONObject and getString, which throw JSONException when a level
        // is absent.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
            String accessToken;
            String userID;
            String email;
            String name;
            String profile;
            try {
                accessToken = loginResult.getAccessToken().getToken();
                userID = object.optString("id");
                email = object.optString("email");
                name = object.optString("name");
                // Read before any value is saved, so a missing picture leaves all five Facebook
                // preferences untouched and the phone-number screen is not opened.
                profile = object.getJSONObject("picture").getJSONObject("data").getString("url");

                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_FACEBOOK_ACCESS_TOKEN, accessToken);
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_FACEBOOK_USER_ID, userID);
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_FACEBOOK_EMAIL, email);
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_FACEBOOK_NAME, name);
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_FACEBOOK_PROFILE, profile);

                // Opened only after all five values are stored, so the next screen can read them.
                getMvpView().openInputPhoneNumberActivity();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
        Bundle parameters = new Bundle();
        // Limits the reply to these fields and asks for the picture at width 200.
        parameters.putString("fields", "id,name,email,picture.width(200)");
        request.setParameters(parameters);
        // Runs asynchronously, so this method returns before the profile arrives.
        request.executeAsync();
    }


    @Override
    public void checkLoginStatus() {

    }

    @Override
    public void initialData(String privacyIntent, String termsIntent, String linkCheck) {
        // Maps every match to an empty string, so a link built with this filter takes no text from
        // the matched words.
        Linkify.TransformFilter filter = new Linkify.TransformFilter() {
            @Override
            public final String transformUrl(final Matcher match, String url) {
                return "";
            }
        };
        // create the pattern
        Pattern privacyPolicy = Pattern.compile(privacyIntent);
        // Both strings are compiled as regular expressions, so characters such as "." or "(" act
        // as regex syntax, and an invalid string throws PatternSyntaxException.
        Pattern termsCondition = Pattern.compile(termsIntent);
        // The typeface and the displayed language both follow the saved "language" value.
        getMvpView().setTypefaceData(getDataManager().getSessionValue("language"));
        getMvpView().setPrivicyPolicyTermAndCondition(linkCheck,filter,privacyPolicy,termsCondition);


        getMvpView().displaySelectedLanguage( getDataManager().getSessionValue("language"));
    }

    @Override
    public String getLanguageCode() {
        return getDataManager().getSessionValue("language");
    }


    @Override
    public void requestInfoBipOtp(String phoneNumber) {
        getMvpView().hideKeyboard();
        getMvpView().showLoading();
        getDataManager().requestInfoBipOtp(phoneNumber, new CallBack<PinResponse>() {
            @Override
            public void success(PinResponse response) {
                getMvpView().hideLoading();
                // The PIN id is saved before the OTP screen opens, so that screen can find it
                // under PREF_PINID.
                getDataManager().setSessionKeyValue(AppPreferencesHelper.PREF_PINID, response.getPin_id());
                getMvpView().openInfoBip(phoneNumber,response.getResendCounterSec());
            }

            @Override
            public void responseFailure(int code, ResponseBody responseBody) {
                getMvpView().hideLoading();
                getMvpView().showErrorSnackMessage(ErrorUtils.parseError(responseBody));
            }

            @Override
            public void connectionFailure(Throwable t) {
                // Connection failures go to showApiError from the base presenter instead of the
                // snackbar path.
                showApiError(t);
            }
        });
    }


    /**
     * @param context
     */
    public void getFCMToken(Context context) {
        // The saved phone type picks the push service: "GMS" uses Firebase, "HMS" uses Huawei, and
        // any other value fetches no token.
        switch (getDataManager().getSessionValue("PREF_KEY_PHONE_TYPE")) {

            case "GMS":
                // Get token
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(Task<InstanceIdResult> task) {
                                // On failure only a log entry is written, so any token saved
                                // earlier stays in place.
                                if (!task.isSuccessful()) {
                                    Log.d("Login", "getInstanceId failed", task.getException());
                                    return;
                                }

                                // Get new Instance ID token
                                String token = task.getResult().getToken();
                                // getLoginRequest later sends this value as the FCM token.
                                getDataManager().setSessionKeyValue("fcm_registration_token", token);
                                Log.d("Login", "getInstanceId " + token);
                            }
                        });
                break;
            case "HMS":
                // The Huawei token is fetched on a new thread, not on the caller's thread.
                new Thread() {

                    @Override
                    public void run() {
                        try {
                            // read from agconnect-services.json
                            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                            // Requests the token for the app id read just above, using the "HCM"
                            // scope.
                            String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                            Log.i("Login", "get token: " + token);
                            if (!TextUtils.isEmpty(token)) {
                                Log.d("Login", "getInstanceId " + token);
                            }
                        } catch (ApiException e) {
                            // An ApiException is logged, and the thread ends without a token.
                            Log.e("Login", "get token failed, " + e);
                        }
                    }
                }.start();
                break;
        }

    }

    /**
     * Saves the IMEI under IMEI_NUMBER for getLoginRequest and also returns it. Any exception,
     * such as a missing phone-state permission, skips the save and returns an empty string.
     */
    public String getIMEI(Context context) {
        String imeiNumber = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From API 23 (M), each SIM slot can be read by index; older releases only offer the
            // single no-argument getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // slot indices are zero-based
                if (tm.getPhoneCount() == 1) {
                    imeiNumber = tm.getDeviceId(0);
                } else {
                    // Any phone count other than one reads slots 0 and 1 and joins them with a
                    // comma, e.g. "A,B".
                    imeiNumber = tm.getDeviceId(0) + "," + tm.getDeviceId(1);
                }
            } else {
                imeiNumber = tm.getDeviceId();
            }
            // Reached only if no exception was thrown above.
            getDataManager().setSessionKeyValue(AppPreferencesHelper.IMEI_NUMBER, imeiNumber);
            Log.d("Login", "getIMEI: " + imeiNumber);
        } catch (Exception e) {
            imeiNumber = "";
        }

        return imeiNumber;
    }
}
