/*
 * Calls the language screen makes: store a chosen code, load the list, and fetch the stored code.
 */
package com.calrevik.ui.settingcontainer.language;

import android.content.Context;

import com.calrevik.di.PerActivity;
import com.calrevik.ui.base.MvpPresenter;

@PerActivity
public interface LanguageSettingMvpPresenter<V extends LanguageSettingMvpView> extends MvpPresenter<V> {

    void changeLanguage(String language, Context context);
    void getLangugeList();
    void getSelectedLanguageCode();

}
