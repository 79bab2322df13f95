/*
 * Click listener that holds an OTPActivity and forwards every click to its cancelPayment, which
 * sets the activity result and finishes it.
 */
package com.garrovo.my2c2psdk.cores;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final OTPActivity activity;

    CancelClickListener(OTPActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.cancelPayment();
    }
}
