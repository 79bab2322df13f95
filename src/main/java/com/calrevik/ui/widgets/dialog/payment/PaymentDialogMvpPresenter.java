/*
 * Presenter contract for the payment dialog, adding nothing to MvpPresenter.
 */
package com.calrevik.ui.widgets.dialog.payment;

import com.calrevik.ui.base.MvpPresenter;

public interface PaymentDialogMvpPresenter<V extends PaymentDialogMvpView> extends MvpPresenter<V> {

}
