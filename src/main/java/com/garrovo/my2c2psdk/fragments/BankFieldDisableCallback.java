/*
 * Selection callback that disables the owner fragment's bank field once a bank is chosen
 * automatically.
 */
package com.garrovo.my2c2psdk.fragments;

import com.garrovo.my2c2psdk.listener.SimpleCallback;

class BankFieldDisableCallback implements SimpleCallback {
    final BankPaymentFragment owner;
    BankFieldDisableCallback(BankPaymentFragment owner) { this.owner = owner; }
    @Override
    public void onDone() { owner.bankField.setEnabled(false); }
}
