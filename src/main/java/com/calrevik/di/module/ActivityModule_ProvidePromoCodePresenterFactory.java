/*
 * Supplies PromoCodeDialogMvpPresenter for the promo code dialog. get() requests a
 * PromoCodeDialogPresenter from presenterProvider, passes it to
 * ActivityModule.providePromoCodePresenter, and returns that method's answer after confirming it
 * is not null.
 */
package com.calrevik.di.module;

import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogMvpView;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePromoCodePresenterFactory
    implements Factory<PromoCodeDialogMvpPresenter<PromoCodeDialogMvpView>> {
  private final ActivityModule module;

  private final Provider<PromoCodeDialogPresenter<PromoCodeDialogMvpView>> presenterProvider;

  public ActivityModule_ProvidePromoCodePresenterFactory(
      ActivityModule module,
      Provider<PromoCodeDialogPresenter<PromoCodeDialogMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PromoCodeDialogMvpPresenter<PromoCodeDialogMvpView> get() {
    // The module instance given at construction is reused for every call; only the presenter is
    // fetched from the provider each time.
    return providePromoCodePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePromoCodePresenterFactory create(
      ActivityModule module,
      Provider<PromoCodeDialogPresenter<PromoCodeDialogMvpView>> presenterProvider) {
    // Stores its arguments without calling them, so a provider that cannot yet supply a presenter
    // only fails later, inside get().
    return new ActivityModule_ProvidePromoCodePresenterFactory(module, presenterProvider);
  }

  public static PromoCodeDialogMvpPresenter<PromoCodeDialogMvpView> providePromoCodePresenter(
      ActivityModule instance, PromoCodeDialogPresenter<PromoCodeDialogMvpView> presenter) {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providePromoCodePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
