package com.calrevik.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrevik.OwayApplication;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.di.component.DaggerActivityComponent;
import com.calrevik.di.module.ActivityModule;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ViewUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

import java.util.Locale;

import butterknife.Unbinder;

/**
 * Base of every screen: builds the activity component, keeps the view binding and shows
 * loading, errors and messages for the presenters.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    private ProgressDialog mProgressDialog;

    private ActivityComponent mActivityComponent;

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((OwayApplication) getApplication()).getComponent())
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    protected abstract void setUp();

    @Override
    public void showLoading() {
        hideLoading();
        mProgressDialog = AppUtils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyBoard(getCurrentFocus());
    }

    /**
     * Play services first, then Huawei mobile services.
     */
    public AppUtils.PhoneType getPhoneType() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            return AppUtils.PhoneType.GMS;
        } else if (HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(this) == com.huawei.hms.api.ConnectionResult.SUCCESS) {
            return AppUtils.PhoneType.HMS;
        }
        return AppUtils.PhoneType.UNDEFINED;
    }

    public String showDevicesState() {
        return getPhoneType().name();
    }

    /**
     * Stores the push token of the phone's push service under "fcm_registration_token".
     */
    public void getPushToken(Activity activity, AppPreferencesHelper sessionManager) {
        if (getPhoneType() == AppUtils.PhoneType.GMS) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(activity,
                    result -> sessionManager.setSessionKeyValue("fcm_registration_token", result.getToken()));
        } else if (getPhoneType() == AppUtils.PhoneType.HMS) {
            new Thread(() -> {
                try {
                    String appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        sessionManager.setSessionKeyValue("fcm_registration_token", token);
                    }
                } catch (ApiException e) {
                    Log.e("BaseActivity", "get token failed, " + e);
                }
            }).start();
        }
    }

    /**
     * Applies the stored "language" to the app's shared configuration, which the screens without a
     * language context of their own use (a screen's own language context, such as the sign-in
     * screen's, is cached by its configuration and is left as it is).
     */
    @SuppressWarnings("deprecation")
    public void setLanguage() {
        String language = OwayApplication.getAppPreferencesHelper().getSessionValue("language");
        Resources resources = getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language.isEmpty() ? "en" : language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
