/*
 * Operations the receipt screen asks of its presenter: cancelling the stored booking, starting the
 * trip and fetching driver details for a booking id.
 */
package com.calrevik.ui.aircab;

import android.app.Activity;

import com.calrevik.ui.base.MvpPresenter;

public interface AirCabReceiptMvpPresenter<V extends AirCabReceiptMvpView> extends MvpPresenter<V> {

    void cancelBooking(Activity mActivity);

    void startTripBooking(Activity mActivity);

    void callOrderDetails(String bookingID,Activity activity);

}
