/*
 * Dagger factory that supplies the profile screen's presenter under its UserProfileMvpPresenter
 * interface type. Each get() pulls a concrete UserProfilePresenter from presenterProvider and
 * passes it, with the stored ActivityModule, to the module's provideUserProfilePresenter method.
 * The static helper then rejects a null result before anything is injected.
 */
package com.calrevik.di.module;

import com.calrevik.ui.profile.UserProfileMvpPresenter;
import com.calrevik.ui.profile.UserProfileMvpView;
import com.calrevik.ui.profile.UserProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideUserProfilePresenterFactory
    implements Factory<UserProfileMvpPresenter<UserProfileMvpView>> {
  private final ActivityModule module;

  private final Provider<UserProfilePresenter<UserProfileMvpView>> presenterProvider;

  public ActivityModule_ProvideUserProfilePresenterFactory(
      ActivityModule module,
      Provider<UserProfilePresenter<UserProfileMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserProfileMvpPresenter<UserProfileMvpView> get() {
    // The provider is asked again on each call, so whether callers share one presenter depends on
    // that provider's scope.
    return provideUserProfilePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideUserProfilePresenterFactory create(
      ActivityModule module,
      Provider<UserProfilePresenter<UserProfileMvpView>> presenterProvider) {
    return new ActivityModule_ProvideUserProfilePresenterFactory(module, presenterProvider);
  }

  public static UserProfileMvpPresenter<UserProfileMvpView> provideUserProfilePresenter(
      ActivityModule instance,
      UserProfilePresenter<UserProfileMvpView> presenter) {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(
        instance.provideUserProfilePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
