/*
 * Builds a promo request from the dialog's inputs, sends it through the DataManager and reports
 * the result to the attached view. A loading indicator is shown before the call and hidden on each
 * of the three callback paths. On success, the response goes to the view. On an HTTP failure, the
 * body is read as JSON and its message is shown through setError. A connection failure is passed
 * to the base presenter's showApiError.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import android.util.Log;

import com.google.gson.Gson;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.request.PromoRequest;
import com.calrevik.data.network.data.response.PromoResponse;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PromoCodeDialogPresenter<V extends PromoCodeDialogMvpView> extends BasePresenter<V> implements PromoCodeDialogMvpPresenter<V>{

    @Inject
    public PromoCodeDialogPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void callPromoApi(String promo, MyLocation startLocation, String selectCabType, long requestPickUpTime) {
        getMvpView().showLoading();

        PromoRequest promoRequest = new PromoRequest();

        ArrayList<String> tempCabList = new ArrayList<>();

        promoRequest.setRequested_pickup_time(requestPickUpTime);
        promoRequest.setStartLocation(startLocation);
        promoRequest.setCouponCode(promo);
        // The single selected cab type is wrapped in a one-element list for requested_cab_types; a
        // null cab type becomes a list holding null.
        tempCabList.add(selectCabType);
        promoRequest.setRequested_cab_types(tempCabList);

        Log.d("PromoCodeDialog", "callPromoApi: "+new Gson().toJson(promoRequest));

        getDataManager().promo(promoRequest,new CallBack<PromoResponse>() {
            @Override
            public void success(PromoResponse response) {
                Log.d("PromoCodeDialog", "callPromoApi: response"+new Gson().toJson(response));
                getMvpView().hideLoading();
                getMvpView().getPromoData(response);
            }


            @Override
            public void responseFailure(int statusCode, ResponseBody responseBody) {
                getMvpView().hideLoading();
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(responseBody.string());
                    // A 400 body carries its text under messages, and any other status uses error.
                    // A body that is not JSON, or that lacks the key, falls into the catch, which
                    // shows the exception's message instead.
                    if(statusCode == 400){
                        getMvpView().setError(jsonObject.get("messages").toString());
                    }else {
                        getMvpView().setError(jsonObject.get("error").toString());
                    }

                } catch (Exception e) {
                    getMvpView().setError(e.getMessage());
                }
            }

            @Override
            public void connectionFailure(Throwable error) {
                getMvpView().hideLoading();
                showApiError(error);
            }
        });

    }
}
