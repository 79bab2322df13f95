/*
 * Presenter contract for settings: read and store the language code, and request the review list.
 */
package com.calrevik.ui.settingcontainer.setting;

import com.calrevik.di.PerActivity;
import com.calrevik.ui.base.MvpPresenter;

@PerActivity
public interface SettingsMvpPresenter<V extends SettingsMvpView> extends MvpPresenter<V> {
    String getSelectedLanguage();
    void changeLanguage(String lang);
    void getReviewList();
}
