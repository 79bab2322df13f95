/*
 * Dagger factory for CurrentLocationMvpPresenter: get() asks presenterProvider for a concrete
 * CurrentLocationPresenter, passes it to ActivityModule.provideCurrentLocationPresenter and
 * returns the interface-typed result. The module reference and the provider are fixed at
 * construction and never replaced.
 */
package com.calrevik.di.module;

import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpPresenter;
import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpView;
import com.calrevik.ui.booking.location.current_location.CurrentLocationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideCurrentLocationPresenterFactory implements Factory<CurrentLocationMvpPresenter<CurrentLocationMvpView>> {
  private final ActivityModule module;

  private final Provider<CurrentLocationPresenter<CurrentLocationMvpView>> presenterProvider;

  public ActivityModule_ProvideCurrentLocationPresenterFactory(ActivityModule module,
      Provider<CurrentLocationPresenter<CurrentLocationMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CurrentLocationMvpPresenter<CurrentLocationMvpView> get() {
    // The provider is queried first, so any failure while building the presenter surfaces from
    // this call before the module method runs.
    return provideCurrentLocationPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideCurrentLocationPresenterFactory create(ActivityModule module,
      Provider<CurrentLocationPresenter<CurrentLocationMvpView>> presenterProvider) {
    return new ActivityModule_ProvideCurrentLocationPresenterFactory(module, presenterProvider);
  }

  /**
   * Static so the component can bind without a factory instance. A null from the module method
   * raises a NullPointerException with the message shown.
   */
  public static CurrentLocationMvpPresenter<CurrentLocationMvpView> provideCurrentLocationPresenter(
      ActivityModule instance, CurrentLocationPresenter<CurrentLocationMvpView> presenter) {
    return Preconditions.checkNotNull(instance.provideCurrentLocationPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
