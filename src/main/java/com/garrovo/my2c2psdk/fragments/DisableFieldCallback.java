/*
 * Disables the given payment-counter fragment's agent text field when the callback reports
 * completion.
 */
package com.garrovo.my2c2psdk.fragments;

import com.garrovo.my2c2psdk.listener.SimpleCallback;

 class DisableFieldCallback implements SimpleCallback {

    final PaymentCounterFragment holder;

    DisableFieldCallback(PaymentCounterFragment holder) {

        this.holder = holder;
    }


    @Override
    public void onDone() {
        holder.agentEditText.setEnabled(false);
    }
}
