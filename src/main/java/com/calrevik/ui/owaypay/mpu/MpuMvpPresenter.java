/*
 * Presenter contract: forward the parsed gateway reply, which may be null, to the server.
 */
package com.calrevik.ui.owaypay.mpu;

import com.google.gson.JsonObject;
import com.calrevik.ui.base.MvpPresenter;

public interface MpuMvpPresenter<V extends MpuMvpView> extends MvpPresenter<V> {

    void callPaymentMPUResponseApi(JsonObject response);
}
