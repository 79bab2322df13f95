/*
 * Disables the owning bank payment fragment's payment method field when the callback's onDone
 * fires.
 */
package com.garrovo.my2c2psdk.fragments;

import com.garrovo.my2c2psdk.listener.SimpleCallback;

class PaymentMethodDisableCallback implements SimpleCallback {
    final BankPaymentFragment owner;
    PaymentMethodDisableCallback(BankPaymentFragment owner) { this.owner = owner; }
    /**
     * Repeated calls only set the field disabled again.
     */
    @Override
    public void onDone() { owner.paymentMethodField.setEnabled(false); }
}
