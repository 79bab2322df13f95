/*
 * Presenter for the settings host; it only passes DataManager to BasePresenter and adds no
 * behaviour, so attach and detach come from the base class.
 */
package com.calrevik.ui.settingcontainer;

import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import javax.inject.Inject;

public class SettingContainerPresenter<V extends SettingContainerMvpView> extends BasePresenter<V>
        implements SettingContainerMvpPresenter<V> {

    @Inject
    public SettingContainerPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
