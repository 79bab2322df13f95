/*
 * Dagger factory that produces an AirCabReceiptMvpPresenter by passing whatever presenterProvider
 * yields to ActivityModule.AirCabReceiptPresenter, which returns it unchanged. The constructor or
 * create stores the module and the provider, and each get() then does one provider lookup.
 */
package com.calrevik.di.module;

import com.calrevik.ui.aircab.AirCabReceiptMvpPresenter;
import com.calrevik.ui.aircab.AirCabReceiptMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_AirCabReceiptPresenterFactory implements Factory<AirCabReceiptMvpPresenter<AirCabReceiptMvpView>> {
  private final ActivityModule module;

  private final Provider<AirCabReceiptMvpPresenter<AirCabReceiptMvpView>> presenterProvider;

  public ActivityModule_AirCabReceiptPresenterFactory(ActivityModule module,
      Provider<AirCabReceiptMvpPresenter<AirCabReceiptMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AirCabReceiptMvpPresenter<AirCabReceiptMvpView> get() {
    return AirCabReceiptPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_AirCabReceiptPresenterFactory create(ActivityModule module,
      Provider<AirCabReceiptMvpPresenter<AirCabReceiptMvpView>> presenterProvider) {
    return new ActivityModule_AirCabReceiptPresenterFactory(module, presenterProvider);
  }

  /**
   * Static so component code can call it without a factory object. checkNotNull throws a
   * NullPointerException with this message if the module method returns null.
   */
  public static AirCabReceiptMvpPresenter<AirCabReceiptMvpView> AirCabReceiptPresenter(
      ActivityModule instance, AirCabReceiptMvpPresenter<AirCabReceiptMvpView> presenter) {
    return Preconditions.checkNotNull(instance.AirCabReceiptPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
