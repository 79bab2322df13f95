/*
 * Fills the fragment's mPresenter field from a provider when the fragment calls component.inject.
 * injectMembers asks the provider for a presenter and hands it to injectMPresenter, which assigns
 * the package-visible field directly.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoCodeDialogFragment_MembersInjector implements MembersInjector<PromoCodeDialogFragment> {
  private final Provider<PromoCodeDialogPresenter<PromoCodeDialogMvpView>> mPresenterProvider;

  public PromoCodeDialogFragment_MembersInjector(
      Provider<PromoCodeDialogPresenter<PromoCodeDialogMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PromoCodeDialogFragment> create(
      Provider<PromoCodeDialogPresenter<PromoCodeDialogMvpView>> mPresenterProvider) {
    return new PromoCodeDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PromoCodeDialogFragment instance) {
    // The provider is asked again on each call; whether it returns a shared or a new presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PromoCodeDialogFragment instance,
      PromoCodeDialogPresenter<PromoCodeDialogMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
