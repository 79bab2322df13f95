/*
 * Lists the callbacks the splash presenter drives: showing the version, routing to the login, main
 * or in-trip screen, requesting a location fix, and showing errors or an upgrade dialog.
 */
package com.calrevik.ui.splash;

import com.calrevik.ui.base.MvpView;

/**
 * Splash View
 */
public interface SplashMvpView extends MvpView {

    void setAppVersion(String versionName);

    void openLoginActivity();

    void openMainActivity();

    void openTripInActivity();

    void getCurrentLocation();

    void showErrorMessage(String message);

    void showVersionUpgradeDialog(String msg, boolean forceUpdate, boolean directDownload, boolean automatedDownload);
}
