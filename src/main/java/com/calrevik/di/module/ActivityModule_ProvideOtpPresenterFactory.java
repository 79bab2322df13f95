/*
 * Provides OtpMvpPresenter for OTP verification by feeding a concrete OtpPresenter from
 * presenterProvider into ActivityModule.provideOtpPresenter and returning the non-null result.
 */
package com.calrevik.di.module;

import com.calrevik.ui.otp_verification.OtpMvpPresenter;
import com.calrevik.ui.otp_verification.OtpMvpView;
import com.calrevik.ui.otp_verification.OtpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideOtpPresenterFactory
    implements Factory<OtpMvpPresenter<OtpMvpView>> {
  private final ActivityModule module;

  private final Provider<OtpPresenter<OtpMvpView>> presenterProvider;

  public ActivityModule_ProvideOtpPresenterFactory(
      ActivityModule module, Provider<OtpPresenter<OtpMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OtpMvpPresenter<OtpMvpView> get() {
    // Each call makes one presenterProvider.get() request and one module call; this factory caches
    // nothing.
    return provideOtpPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideOtpPresenterFactory create(
      ActivityModule module, Provider<OtpPresenter<OtpMvpView>> presenterProvider) {
    return new ActivityModule_ProvideOtpPresenterFactory(module, presenterProvider);
  }

  public static OtpMvpPresenter<OtpMvpView> provideOtpPresenter(
      ActivityModule instance, OtpPresenter<OtpMvpView> presenter) {
    // Rejecting null here means an injection site typed as OtpMvpPresenter never receives null
    // from this path; it gets a NullPointerException instead.
    return Preconditions.checkNotNull(
        instance.provideOtpPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
