/*
 * Handles the payment API response for a PaymentFragment. The base64 payload is decoded, decrypted
 * and parsed from XML into a My2c2pResponse. When a secret key is configured, a successful
 * response is checked against a locally computed hash. The result is then returned to the calling
 * activity, or shown as a dialog when the payment UI should stay open. Any failure ends the
 * activity through finishWithResult with code 501.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.loader.content.Loader;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.connections.ApiLoader;
import com.garrovo.my2c2psdk.connections.CmsCrypto;
import com.garrovo.my2c2psdk.cores.My2c2pResponse;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import com.google.gson.GsonBuilder;

import java.util.Map;

import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

class PaymentLoaderCallback extends ApiLoader.ApiLoaderCallbacks {
    final PaymentFragment fragment;

    @Override
    public void onSuccess(ApiLoader loader, JSONObject param) {
        try {
            // A missing "raw" key yields an empty string, so decoding and decryption still run and
            // any failure falls into the catch block.
            String base64Response = param.optString("raw", "");
            byte[] rawData = Base64.decode(base64Response);
            String decrypted = CmsCrypto.decryptPayload(fragment.getActivity(), rawData);

            // The XML root is chosen by content: a payload containing PaymentInquiryRes is parsed
            // under that element, and any other payload under PaymentResponse.
            JSONObject temp = ValidationUtils.xmlToJson(decrypted, decrypted.contains("PaymentInquiryRes") == false ? "PaymentResponse" : "PaymentInquiryRes");
            if (temp == null) {
                ((My3DSActivity) fragment.getActivity()).finishWithResult("501", "Exception thrown while convert XML to JSON", null);

            } else {
                My2c2pResponse response = new GsonBuilder().create().fromJson(temp.toString(), My2c2pResponse.class);
                // Keeps the original base64 payload on the response alongside the parsed fields.
                response.setRaw(base64Response);

                String gotHashValue = null;
                // The hash is computed only when a secret key is set; with an empty key
                // gotHashValue stays null and the check below is skipped.
                if (ValidationUtils.isNotEmpty(fragment.sdk.secretKey)) {
                    gotHashValue = response.getMerchantID() + response.getTranRef() + response.getAmount();
                    gotHashValue = ValidationUtils.computeHash(gotHashValue, fragment.sdk.secretKey);
                }

                // Only responses with code "000" are checked. A mismatch, compared without regard
                // to case, replaces the whole response with a failure carrying status F and code
                // 99. A null hash value on the response throws and ends in the 501 path.
                if(gotHashValue != null && response.getRespCode().equals("000") && !response.getHashValue().equalsIgnoreCase(gotHashValue)) {
                    response = new My2c2pResponse();
                    response.setStatus("F");
                    response.setFailReason("HashValue does not match");
                    response.setRespCode("99");
                }

                Intent returnIntent;
                if (fragment.sdk.paymentUI) {
                    // With the payment UI, a result is returned when there is no merchant info,
                    // when the merchant auto-redirects immediately, or when the code is "000". For
                    // example, code "01" without auto-redirect shows the fail reason instead.
                    if (fragment.merchantInfo == null || fragment.merchantInfo.getMerchant().getAutoRedirectImmediate() || response.getRespCode().equals("000")) {
                        returnIntent = new Intent();
                        returnIntent.putExtra("Response", response);
                        fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    } else {
                        DialogUtils.showDialog(fragment.getActivity(), response.getFailReason());
                        // Returns without finishing, so the activity stays open after the dialog.
                        return;
                    }
                } else {
                    returnIntent = new Intent();
                    returnIntent.putExtra("Response", response);
                    fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
                }


                fragment.getActivity().finish();
            }

        } catch (Exception e) {
            ((My3DSActivity) fragment.getActivity()).finishWithResult("501", e.getMessage(), null);
        }
    }

    /**
     * Connection errors end the activity with code 501, the connection error string and the raw
     * result object.
     */
    @Override
    public void onError(ApiLoader loader, JSONObject result) {
        ((My3DSActivity) fragment.getActivity()).finishWithResult("501", fragment.getResources().getString(R.string.my2c2pSDK_err_connection), result);
    }

    @Override
    public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
        // The base class routes the data first; the loader is then destroyed so the next restart
        // with the same id starts a new load, and the fragment's handler receives message 0.
        super.dispatchLoadResult(loader, data);
        fragment.getActivity().getSupportLoaderManager().destroyLoader(loader.getId());
        fragment.handler.sendEmptyMessage(0);
    }

    PaymentLoaderCallback(PaymentFragment fragment, Context context, Map params, String url, boolean logger) {
        super(context, params, url, logger);
        this.fragment = fragment;
    }
}
