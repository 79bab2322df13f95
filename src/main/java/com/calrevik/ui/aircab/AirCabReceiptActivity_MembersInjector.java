/*
 * Sets the receipt activity's presenter from a provider. injectMembers takes one presenter from
 * the provider on each call and passes it to the static injectPresenter, which assigns the field
 * directly. For that assignment to work, the activity's presenter field must stay non-private and
 * in this package.
 */
package com.calrevik.ui.aircab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirCabReceiptActivity_MembersInjector implements MembersInjector<AirCabReceiptActivity> {
  private final Provider<AirCabReceiptPresenter<AirCabReceiptMvpView>> presenterProvider;

  public AirCabReceiptActivity_MembersInjector(
      Provider<AirCabReceiptPresenter<AirCabReceiptMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AirCabReceiptActivity> create(
      Provider<AirCabReceiptPresenter<AirCabReceiptMvpView>> presenterProvider) {
    return new AirCabReceiptActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AirCabReceiptActivity instance) {
    // The provider decides whether repeated injections share one presenter or get new ones.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AirCabReceiptActivity instance,
      AirCabReceiptPresenter<AirCabReceiptMvpView> presenter) {
    instance.presenter = presenter;
  }
}
