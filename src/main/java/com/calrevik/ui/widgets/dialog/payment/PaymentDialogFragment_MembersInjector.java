/*
 * Sets PaymentDialogFragment's presenter field from a Dagger provider. injectMembers fetches one
 * presenter from the provider on each call and hands it to injectMPresenter, which writes the
 * package-private field directly.
 */
package com.calrevik.ui.widgets.dialog.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentDialogFragment_MembersInjector implements MembersInjector<PaymentDialogFragment> {
  private final Provider<PaymentDialogPresenter<PaymentDialogMvpView>> mPresenterProvider;

  public PaymentDialogFragment_MembersInjector(
      Provider<PaymentDialogPresenter<PaymentDialogMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentDialogFragment> create(
      Provider<PaymentDialogPresenter<PaymentDialogMvpView>> mPresenterProvider) {
    return new PaymentDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field without going through a provider, so a presenter built elsewhere can be
   * assigned the same way.
   */
  public static void injectMPresenter(PaymentDialogFragment instance,
      PaymentDialogPresenter<PaymentDialogMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
