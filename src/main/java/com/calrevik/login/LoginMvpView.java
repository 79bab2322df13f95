/*
 * Callbacks a login presenter can make on its view: navigation to the next screens, language and
 * typeface changes, login-button state, legal-text links and error messages.
 */
package com.calrevik.login;

import android.text.util.Linkify;

import com.calrevik.ui.base.MvpView;

import java.util.regex.Pattern;

public interface LoginMvpView extends MvpView {

    void openMainActivity();

    void openInfoBip(String isoCode, int structureId);

    void openInputPhoneNumberActivity();

    void displaySelectedLanguage(String language);

    void reloadScreen(String language);

    void enableAccountKit(boolean isValid);

    void setPrivicyPolicyTermAndCondition(String privacy, Linkify.TransformFilter transformFilter, Pattern termsPattern, Pattern privacyPlicyPattern);

    void showErrorSnackMessage(String msg);

    void setTypefaceData(String language);
}
