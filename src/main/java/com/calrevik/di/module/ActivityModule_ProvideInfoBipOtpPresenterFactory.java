/*
 * Turns a concrete InfoBipOtpPresenter into the InfoBipOtpMvpPresenter binding: each get() pulls a
 * presenter from presenterProvider, passes it through ActivityModule.provideInfoBipOtpPresenter,
 * and returns that method's result once it is confirmed non-null.
 */
package com.calrevik.di.module;

import com.calrevik.login.infoBipOtp.InfoBipOtpMvpPresenter;
import com.calrevik.login.infoBipOtp.InfoBipOtpMvpView;
import com.calrevik.login.infoBipOtp.InfoBipOtpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideInfoBipOtpPresenterFactory
    implements Factory<InfoBipOtpMvpPresenter<InfoBipOtpMvpView>> {
  private final ActivityModule module;

  private final Provider<InfoBipOtpPresenter<InfoBipOtpMvpView>> presenterProvider;

  public ActivityModule_ProvideInfoBipOtpPresenterFactory(
      ActivityModule module,
      Provider<InfoBipOtpPresenter<InfoBipOtpMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InfoBipOtpMvpPresenter<InfoBipOtpMvpView> get() {
    // The module is fixed at construction while the presenter is fetched per call, so one factory
    // serves every injection of the interface.
    return provideInfoBipOtpPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideInfoBipOtpPresenterFactory create(
      ActivityModule module,
      Provider<InfoBipOtpPresenter<InfoBipOtpMvpView>> presenterProvider) {
    return new ActivityModule_ProvideInfoBipOtpPresenterFactory(module, presenterProvider);
  }

  public static InfoBipOtpMvpPresenter<InfoBipOtpMvpView> provideInfoBipOtpPresenter(
      ActivityModule instance, InfoBipOtpPresenter<InfoBipOtpMvpView> presenter) {
    // Static so a caller already holding a module and a presenter can get the checked binding
    // without building a factory object; a null result fails with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideInfoBipOtpPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
