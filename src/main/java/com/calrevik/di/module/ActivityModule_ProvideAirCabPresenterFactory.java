/*
 * Dagger factory for AirCabReceiptMvpPresenter, backed by the @Provides method
 * provideAirCabPresenter. On every get() it takes the concrete AirCabReceiptPresenter from
 * presenterProvider, upcasts it through the module method and null-checks the result before
 * returning it.
 */
package com.calrevik.di.module;

import com.calrevik.ui.aircab.AirCabReceiptMvpPresenter;
import com.calrevik.ui.aircab.AirCabReceiptMvpView;
import com.calrevik.ui.aircab.AirCabReceiptPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAirCabPresenterFactory implements Factory<AirCabReceiptMvpPresenter<AirCabReceiptMvpView>> {
  private final ActivityModule module;

  /**
   * Supplies the concrete class, unlike ActivityModule_AirCabReceiptPresenterFactory, whose
   * provider already yields the interface type.
   */
  private final Provider<AirCabReceiptPresenter<AirCabReceiptMvpView>> presenterProvider;

  public ActivityModule_ProvideAirCabPresenterFactory(ActivityModule module,
      Provider<AirCabReceiptPresenter<AirCabReceiptMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AirCabReceiptMvpPresenter<AirCabReceiptMvpView> get() {
    return provideAirCabPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideAirCabPresenterFactory create(ActivityModule module,
      Provider<AirCabReceiptPresenter<AirCabReceiptMvpView>> presenterProvider) {
    return new ActivityModule_ProvideAirCabPresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry point the component can call directly. Because the module method returns its
   * argument, the null check fails only when the provider supplied null.
   */
  public static AirCabReceiptMvpPresenter<AirCabReceiptMvpView> provideAirCabPresenter(
      ActivityModule instance, AirCabReceiptPresenter<AirCabReceiptMvpView> presenter) {
    return Preconditions.checkNotNull(instance.provideAirCabPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
