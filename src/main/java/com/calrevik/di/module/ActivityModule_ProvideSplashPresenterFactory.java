/*
 * Supplies the splash screen's SplashMvpPresenter: get() takes a SplashPresenter from
 * presenterProvider, gives it to ActivityModule.provideSplashPresenter, and returns the result
 * after a non-null check.
 */
package com.calrevik.di.module;

import com.calrevik.ui.splash.SplashMvpPresenter;
import com.calrevik.ui.splash.SplashMvpView;
import com.calrevik.ui.splash.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSplashPresenterFactory
    implements Factory<SplashMvpPresenter<SplashMvpView>> {
  private final ActivityModule module;

  /**
   * Held as a provider so building the presenter waits until get() is called.
   */
  private final Provider<SplashPresenter<SplashMvpView>> presenterProvider;

  public ActivityModule_ProvideSplashPresenterFactory(
      ActivityModule module, Provider<SplashPresenter<SplashMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplashMvpPresenter<SplashMvpView> get() {
    return provideSplashPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideSplashPresenterFactory create(
      ActivityModule module, Provider<SplashPresenter<SplashMvpView>> presenterProvider) {
    return new ActivityModule_ProvideSplashPresenterFactory(module, presenterProvider);
  }

  public static SplashMvpPresenter<SplashMvpView> provideSplashPresenter(
      ActivityModule instance, SplashPresenter<SplashMvpView> presenter) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, so no injection site receives null from here.
    return Preconditions.checkNotNull(
        instance.provideSplashPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
