/*
 * Presenter contract for the settings host; it adds nothing to MvpPresenter.
 */
package com.calrevik.ui.settingcontainer;

import com.calrevik.di.PerActivity;
import com.calrevik.ui.base.MvpPresenter;

@PerActivity
public interface SettingContainerMvpPresenter<V extends SettingContainerMvpView> extends MvpPresenter<V> {
}
