/*
 * Serves the receipt screen through DataManager, using the booking id kept in session storage
 * under "booking_id". cancelBooking sends a cancel request with a fixed reason, tells the view,
 * then clears that id. startTripBooking goes on only when the id is non-empty and calls
 * callOrderDetails, which stores the cab id and the cab as JSON before telling the view to open
 * the trip screen. Replies arrive through CallBack's success and failure methods.
 */
package com.calrevik.ui.aircab;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.BookCancelRequst;
import com.calrevik.data.network.data.response.BookResponse;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.CallBack;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class AirCabReceiptPresenter<V extends AirCabReceiptMvpView> extends BasePresenter<V> implements AirCabReceiptMvpPresenter<V>{

    String TAG="AirCabPresenter";

    @Inject
    public AirCabReceiptPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void cancelBooking(Activity mActivity) {
        BookCancelRequst cancelRequst = new BookCancelRequst();
        // Fixed cancel reason: booked by mistake
        cancelRequst.setCancelReasonId("5654617e9c39fd41d9000002");
        cancelRequst.setCancelReasonMessage("Booked by mistake");
        // The stored id must parse as a long, so this call depends on a booking id being present
        // in the session.
        getDataManager().cancelAirCabBooking(Long.parseLong(getDataManager().getSessionValue("booking_id")),cancelRequst,new CallBack<BookResponse>() {


            @Override
            public void success(BookResponse resObj) {
                Log.d("AirBooking", "onResponse: booking cancelled");
                getMvpView().cancelSuccess();
                // The id is cleared after the view is told, so any later start-journey broadcast
                // finds it empty and does nothing.
                getDataManager().setSessionKeyValue("booking_id", "");
            }

            @Override
            public void responseFailure(int statusCode, ResponseBody response) {
                // HTTP error codes go to the shared status handler, while network failures below
                // go to showApiError.
                AppUtils.checkErrorStatus(mActivity,statusCode);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void startTripBooking(Activity activity) {
        // An empty id means no booking is active, for example after a successful cancel, so no
        // request is made.
        if (!getDataManager().getSessionValue("booking_id").isEmpty()) {
            callOrderDetails(getDataManager().getSessionValue("booking_id"),activity);
        }
    }

    @Override
    public void callOrderDetails(String bookingID,Activity activity) {
        getDataManager().getDriverDetails(Long.parseLong(bookingID), new CallBack<DriverDetail>() {
            @Override
            public void success(DriverDetail resObj) {
                Log.d(TAG, "onResponse: callOrderDetailApi" + new Gson().toJson(resObj));
                // The screen moves on only once a cab is attached; a reply without one changes
                // nothing and waits for a later broadcast.
                if (resObj.getCab() != null) {
                    getDataManager().setSessionKeyValue("chat_driver_id", resObj.getCab().getId());
                    getDataManager().setSessionKeyValue(AppPreferencesHelper.DRIVER_INFO, new Gson().toJson(resObj.getCab()));
                    getMvpView().showTripInProgress(resObj);
                }
            }

            // Both failure callbacks do nothing, so on an error the receipt screen stays as it is.
            @Override
            public void responseFailure(int statusCode, ResponseBody response) {
            }

            @Override
            public void connectionFailure(Throwable t) {
            }
        });
    }
}
