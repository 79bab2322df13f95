/*
 * Binds the payment dialog presenter interface. The constructor or create() records an
 * ActivityModule and a provider of PaymentDialogPresenter; get() draws a presenter from that
 * provider, passes it to ActivityModule.providePaymentPresenter, and returns the result as
 * PaymentDialogMvpPresenter once checkNotNull has passed.
 */
package com.calrevik.di.module;

import com.calrevik.ui.widgets.dialog.payment.PaymentDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogMvpView;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePaymentPresenterFactory
    implements Factory<PaymentDialogMvpPresenter<PaymentDialogMvpView>> {
  private final ActivityModule module;

  /**
   * Typed to the concrete presenter, while get() returns the interface; the module method bridges
   * the two.
   */
  private final Provider<PaymentDialogPresenter<PaymentDialogMvpView>> presenterProvider;

  public ActivityModule_ProvidePaymentPresenterFactory(
      ActivityModule module,
      Provider<PaymentDialogPresenter<PaymentDialogMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PaymentDialogMvpPresenter<PaymentDialogMvpView> get() {
    return providePaymentPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvidePaymentPresenterFactory create(
      ActivityModule module,
      Provider<PaymentDialogPresenter<PaymentDialogMvpView>> presenterProvider) {
    return new ActivityModule_ProvidePaymentPresenterFactory(module, presenterProvider);
  }

  public static PaymentDialogMvpPresenter<PaymentDialogMvpView> providePaymentPresenter(
      ActivityModule instance, PaymentDialogPresenter<PaymentDialogMvpView> presenter) {
    // A null return from the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePaymentPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
