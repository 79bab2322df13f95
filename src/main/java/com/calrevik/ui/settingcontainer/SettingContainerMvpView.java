/*
 * View contract for the settings host, with no calls beyond MvpView.
 */
package com.calrevik.ui.settingcontainer;

import com.calrevik.ui.base.MvpView;

public interface SettingContainerMvpView extends MvpView {
}
