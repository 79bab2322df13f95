package com.garrovo.my2c2psdk.fragments;

import com.garrovo.my2c2psdk.listener.SimpleCallback;

/**
 * Disables the owner's bank field once onDone runs.
 */
class ButtonDisableCallback implements SimpleCallback {
    final InstallmentFragment owner;

    ButtonDisableCallback(InstallmentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.bankNameField.setEnabled(false);
    }
}
