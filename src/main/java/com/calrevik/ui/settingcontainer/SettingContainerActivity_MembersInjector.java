/*
 * Sets the settings host's presenter field from a provider. injectMembers draws one value per
 * call, and the static injectMPresenter assigns a given presenter, which requires the field to be
 * non-private.
 */
package com.calrevik.ui.settingcontainer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingContainerActivity_MembersInjector implements MembersInjector<SettingContainerActivity> {
  private final Provider<SettingContainerPresenter<SettingContainerMvpView>> mPresenterProvider;

  public SettingContainerActivity_MembersInjector(Provider<SettingContainerPresenter<SettingContainerMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingContainerActivity> create(Provider<SettingContainerPresenter<SettingContainerMvpView>> mPresenterProvider) {
    return new SettingContainerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingContainerActivity instance) {
    // The provider's scope decides whether repeated injections share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SettingContainerActivity instance, SettingContainerPresenter<SettingContainerMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
