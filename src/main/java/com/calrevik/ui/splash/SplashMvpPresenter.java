/*
 * Declares what the splash screen asks of its presenter: checking which mobile services are
 * available, reading the app version, storing location and address, fetching upgrade data, and
 * offering the GPS settings dialog.
 */
package com.calrevik.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.calrevik.di.PerActivity;
import com.calrevik.ui.base.MvpPresenter;

/**
 * Splash mvpPresenter.
 */
@PerActivity
public interface SplashMvpPresenter<V extends SplashMvpView> extends MvpPresenter<V> {

    void checkGoogleOrHuaweiService(Context context);

    void getVersionCode(Context context);

    void saveCurrentLocation(Location location, Context context);

    void getVersionUpgradeData(Context context);

    void updateCompleteApiCall();

    String getDirectDownloadURL();

    void showGPSAlertDialog(Activity mActivity);

    void saveCurrentAddress(String address);

}
