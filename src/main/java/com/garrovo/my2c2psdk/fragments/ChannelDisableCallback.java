/*
 * Callback whose onDone disables the agentInput field of the CounterPaymentFragment passed to its
 * constructor.
 */
package com.garrovo.my2c2psdk.fragments;

import com.garrovo.my2c2psdk.listener.SimpleCallback;

class ChannelDisableCallback implements SimpleCallback {
    final CounterPaymentFragment owner;
    ChannelDisableCallback(CounterPaymentFragment owner) { this.owner = owner; }
    @Override
    public void onDone() { owner.agentInput.setEnabled(false); }
}
