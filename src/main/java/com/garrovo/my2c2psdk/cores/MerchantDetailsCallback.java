/*
 * Loader callback for the merchant-detail request of a My3DSActivity. On success it Base64-decodes
 * and decrypts the merchantDetailRes field, then parses it with Gson into MerchantInfo. For result
 * code "000" it fills the activity's sdkConfig, paymentOption and merchantInfo and then sends
 * handler message 0. Every other outcome ends the activity through finishWithResult with "501" or
 * the server's code: a missing field, a null parse, another code, any exception or a loader error.
 * After each load it destroys the loader and sends handler message 1.
 */
package com.garrovo.my2c2psdk.cores;

import android.content.Context;

import androidx.loader.content.Loader;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.connections.ApiLoader;
import com.garrovo.my2c2psdk.connections.CmsCrypto;
import com.garrovo.my2c2psdk.listener.PaymentTypesCallback;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MerchantPaymentOption;
import com.garrovo.my2c2psdk.model.PaymentTypeInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

class MerchantDetailsCallback extends ApiLoader.ApiLoaderCallbacks {

    final My3DSActivity activity;

    MerchantDetailsCallback(My3DSActivity act, Context ctx, Map headers, String apiName, boolean isPost) {
        super(ctx, headers, apiName, isPost);

        activity = act;
    }

    @Override
    public void onSuccess(ApiLoader loader, JSONObject data) {
        // Any exception in decoding, decryption, parsing or the steps below lands in the catch and
        // ends with "501" and "Invalid json".
        try {
            // Get encrypted response
            if (data.has("merchantDetailRes")) {
                String encryptedRes = data.getString("merchantDetailRes");

                // Decrypt
                byte[] decodedData = Base64.decode(encryptedRes);
                String res = CmsCrypto.decryptPayload(activity, decodedData);

                // Parse merchant info
                Gson gson = new GsonBuilder().create();
                // The parsed object is stored on the activity before its code is checked, so it is
                // also set on the failure paths below.
                activity.merchantInfo = gson.fromJson(res, MerchantInfo.class);

                if(activity.merchantInfo != null) {
                    // Only "000" takes the success path; for other codes resCode and resDesc are
                    // passed on. A null resCode throws here and ends in the catch.
                    if (activity.merchantInfo.getResCode().equals("000")) {

                        try {
                            // Empty string when mobile payment or Samsung Pay info is absent; an
                            // exception here is swallowed and leaves the previous service id in
                            // place.
                            activity.sdkConfig.samsungPayServiceId = activity.merchantInfo.getMobilePaymentInfo() != null &&
                                    activity.merchantInfo.getMobilePaymentInfo().getSamsungPayInfo() != null ?
                                    activity.merchantInfo.getMobilePaymentInfo().getSamsungPayInfo().getServiceId() : "";
                        } catch (Exception ex) {
                        }

                        // The callback forwards loaded payment types to
                        // paymentOptionFragment.showPaymentTypes with false as the second
                        // argument.
                        activity.paymentOption = new MerchantPaymentOption(activity, activity.merchantInfo, activity.sdkConfig, new PaymentTypesCallback() {
                            @Override
                            public void onPaymentTypesLoaded(ArrayList<PaymentTypeInfo> paymentTypes) {
                                activity.paymentOptionFragment.showPaymentTypes(paymentTypes, false);
                            }
                        });
                        activity.merchantInfo.setMerchantPaymentOption(activity.paymentOption);
                        // The existing promotion is kept when the response has no payment section.
                        activity.sdkConfig.promotion = activity.merchantInfo.getPayment() != null ? activity.merchantInfo.getPayment().getPromotion() : activity.sdkConfig.promotion;

                        activity.handler.sendEmptyMessage(0);
                    } else {
                        activity.finishWithResult(activity.merchantInfo.getResCode() != null ?
                                        activity.merchantInfo.getResCode() : "501",
                                activity.merchantInfo.getResDesc() != null ?
                                        activity.merchantInfo.getResDesc() : "Merchent details is null",
                                null);
                    }
                } else{
                    activity.finishWithResult("501", "Merchent details is null", null);
                }
            } else {
                activity.finishWithResult("501", "Merchent details not found", null);
            }
        } catch (Exception ex) {
            activity.finishWithResult("501", "Invalid json", null);
        }
    }

    @Override
    public void onError(ApiLoader loader, JSONObject errorData) {
        activity.finishWithResult("501", activity.getResources().getString(R.string.my2c2pSDK_err_connection), errorData);
    }

    @Override
    public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
        super.dispatchLoadResult(loader, data);
        activity.getSupportLoaderManager().destroyLoader(loader.getId());

        activity.handler.sendEmptyMessage(1);
    }
}
