/*
 * Binds the trip dialog presenter interface. Each get() draws a TripDialogPresenter from
 * presenterProvider, runs it through ActivityModule.provideTripPresenter, and returns the module's
 * result typed as TripDialogMvpPresenter once it is known to be non-null.
 */
package com.calrevik.di.module;

import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogMvpView;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTripPresenterFactory
    implements Factory<TripDialogMvpPresenter<TripDialogMvpView>> {
  private final ActivityModule module;

  private final Provider<TripDialogPresenter<TripDialogMvpView>> presenterProvider;

  public ActivityModule_ProvideTripPresenterFactory(
      ActivityModule module, Provider<TripDialogPresenter<TripDialogMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripDialogMvpPresenter<TripDialogMvpView> get() {
    // The stored module is reused every time; only the presenter comes from the provider on each
    // call.
    return provideTripPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideTripPresenterFactory create(
      ActivityModule module, Provider<TripDialogPresenter<TripDialogMvpView>> presenterProvider) {
    // Only stores the arguments; neither is invoked until get().
    return new ActivityModule_ProvideTripPresenterFactory(module, presenterProvider);
  }

  public static TripDialogMvpPresenter<TripDialogMvpView> provideTripPresenter(
      ActivityModule instance, TripDialogPresenter<TripDialogMvpView> presenter) {
    // A null from the module method ends in NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideTripPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
