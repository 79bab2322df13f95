/*
 * View contract for the payment dialog, redeclaring dismissDialog from DialogMvpView.
 */
package com.calrevik.ui.widgets.dialog.payment;

import com.calrevik.ui.base.DialogMvpView;

public interface PaymentDialogMvpView extends DialogMvpView {
    @Override
    void dismissDialog(String s);
}
