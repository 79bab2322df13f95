/*
 * Screen exits: finish with success or cancellation after the server's answer.
 */
package com.calrevik.ui.owaypay.mpu;

import com.calrevik.ui.base.MvpView;

public interface MpuMvpView extends MvpView {

    void moveToTransactionHistoryScreen();

    void moveToPreviousActivity();
}
