/*
 * Fills the fragment's presenter field from a Provider. injectMembers takes one presenter from the
 * provider per call and hands it to injectMPresenter.
 */
package com.calrevik.ui.settingcontainer.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSettingFragment_MembersInjector implements MembersInjector<LanguageSettingFragment> {
  private final Provider<LanguageSettingPresenter<LanguageSettingMvpView>> mPresenterProvider;

  public LanguageSettingFragment_MembersInjector(
      Provider<LanguageSettingPresenter<LanguageSettingMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LanguageSettingFragment> create(
      Provider<LanguageSettingPresenter<LanguageSettingMvpView>> mPresenterProvider) {
    return new LanguageSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LanguageSettingFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter in the fragment must stay visible within this
   * package.
   */
  public static void injectMPresenter(LanguageSettingFragment instance,
      LanguageSettingPresenter<LanguageSettingMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
