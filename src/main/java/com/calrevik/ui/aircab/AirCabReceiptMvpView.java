/*
 * Callbacks the presenter uses to drive the receipt screen: show booking data, open the cancel
 * dialog, move to the trip screen, or close after a cancel.
 */
package com.calrevik.ui.aircab;

import com.calrevik.data.network.data.response.AirCabSaveResponse;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.ui.base.MvpView;

public interface AirCabReceiptMvpView extends MvpView {
    void setData(AirCabSaveResponse response);

    void showCancelDialog();

    void showTripInProgress(DriverDetail driverDetail);

    void cancelSuccess();
}
