/*
 * Checks a payment request held in a My2c2pSDK object and turns it into a PaymentRequest XML
 * document. It encrypts that document with CmsCrypto, posts it through ApiLoader and acts on the
 * decrypted reply. Subclasses call validateRequest or validateCardFields first; these set
 * errorCode, errorMessage and hashValue, and buildPaymentXml later reads hashValue. A reply can
 * finish the hosting My3DSActivity with a result, open OTPActivity or a browser for a returned
 * URL, or start a payment inquiry when the user returns. A progress dialog shows while a request
 * runs, and MessageHandler dismisses it after the payment loader finishes.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.connections.ApiLoader;
import com.garrovo.my2c2psdk.connections.CmsCrypto;
import com.garrovo.my2c2psdk.cores.My2c2pConfig;
import com.garrovo.my2c2psdk.cores.My2c2pResponse;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My2c2pSDK.PaymentChannel;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.cores.OTPActivity;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MerchantPaymentOption;
import com.garrovo.my2c2psdk.model.SubMerchant;
import com.garrovo.my2c2psdk.secure.ui.SecureEditText;
import com.garrovo.my2c2psdk.utils.CardBrandDetector;
import com.garrovo.my2c2psdk.utils.CryptoException;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.MobilePaymentUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

/**
 * Base fragment that validates the payment request, builds the request XML and sends it to the payment server.
 */
public class PaymentFragment extends Fragment {
    // Request parameters
    protected My2c2pSDK sdk;
    /**
     * Merchant details come from the hosting activity in onCreate and may be null. A null value
     * makes every payment result finish the activity directly, with no dialog or choice of payment
     * option.
     */
    protected MerchantInfo merchantInfo;
    /**
     * Payment option read from the hosting activity in onCreate. No other method in this class
     * reads it, so subclasses are its only consumers.
     */
    protected MerchantPaymentOption merchantPaymentOption;
    /**
     * Decrypted reply of a respCode 1001 request, stored just before the browser opens. onResume
     * checks it when the user comes back to decide whether to send an inquiry. It is reset to null
     * when no browser can open the URL or when there is no URL.
     */
    protected JSONObject pendingResponse;
    /**
     * Static, so one value is shared by every instance. onCreate resets it to false.
     * MessageHandler reads it after a loader finishes to decide whether to ask the activity to
     * show its payment options again.
     */
    protected static boolean finishRequested = false;
    /**
     * Hash placed in the request XML. Only the validation methods fill it, either with a hash they
     * compute or with a hash the caller supplied. If the request is built without validating
     * first, the hashValue element is empty.
     */
    protected String hashValue = "";
    /**
     * Set by the validation methods to "99" for a failed rule or "501" for an exception. A failed
     * validation always ends with one of these two values, even where an earlier branch set
     * another code.
     */
    protected String errorCode = "";
    /**
     * Starts as null, and onCreate sets it to an empty string. The validation methods treat an
     * empty value as success, and onDestroy sets it back to null.
     */
    protected String errorMessage = null;
    /**
     * Created in onCreate and shared by every request path. The dialog is only shown while the
     * fragment is added, and it is dismissed either by MessageHandler or in onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Package-private, so only classes in this package can create the fragment directly.
     */
    PaymentFragment() {
    }

    /**
     * Every helper here casts getActivity() to My3DSActivity, so the fragment must be hosted by
     * that activity or the cast throws ClassCastException.
     */
    protected void goBack() {
        ( (My3DSActivity) getActivity() ).cancelTransaction();
    }

    /**
     * Ends the flow through the activity, passing the error code, message and optional server
     * reply unchanged.
     */
    protected void showError(String errCode, String errMessage, JSONObject errResponse) {
        ( (My3DSActivity) getActivity() ).finishWithResult(errCode, errMessage, errResponse);
    }

    /**
     * Looks up six input ids in the inflated view and requires each to be a SecureEditText. A
     * missing id makes findViewById return null, and null fails instanceof. The first failing id,
     * checked in the order below, ends the activity with code 501 and a message naming that id.
     */
    protected boolean checkSecureEditTexts(View view) {
        // Each check returns at once, so only the first mismatch is reported. If et_cardNo is a
        // plain field and et_pin is missing, only et_cardNo is named.
        if (! ( view.findViewById(R.id.et_cardNo) instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cardNo");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( view.findViewById(R.id.et_cvv) instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( view.findViewById(R.id.et_cvv2) instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv2");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( view.findViewById(R.id.et_expiryDate) instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_expiryDate");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( view.findViewById(R.id.et_storedCardExpiryDate) instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_storedCardExpiryDate");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( view.findViewById(R.id.et_pin) instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_pin");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        return true;
    }

    /**
     * Applies the same 501 checks to references the caller already holds. The parameters are
     * declared as SecureEditText, so only a null argument can fail the instanceof test. The name
     * reported for each parameter matches the layout id used in checkSecureEditTexts.
     */
    protected boolean checkSecureEditTextFields(SecureEditText cardNo, SecureEditText ccv, SecureEditText cvv2,
                                                SecureEditText expiry,
                                                SecureEditText storedCardExpiryDate, SecureEditText pin) {
        // The parameter is named ccv, but its error names et_cvv, the same id checkSecureEditTexts
        // uses.
        if (! ( cardNo instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cardNo");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( ccv instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( cvv2 instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_cvv2");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( expiry instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_expiryDate");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( storedCardExpiryDate instanceof SecureEditText )) {
            String message =
                    getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_storedCardExpiryDate");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        if (! ( pin instanceof SecureEditText )) {
            String message = getResources().getString(R.string.my2c2pSDK_err_invalid_secure_edit_text, "et_pin");
            ( (My3DSActivity) getActivity() ).finishWithResult("501", message, null);
            return false;
        }
        return true;
    }

    /**
     * Builds the request XML element by element, in a fixed order, from the current sdk fields.
     * Null or empty values, as judged by ValidationUtils.isEmpty, become empty elements rather
     * than missing ones, so every tag is always present. Only the subMerchantList block is
     * optional.
     */
    private String buildPaymentXml() {

        // This is a side effect on the shared sdk object: after a recurring request is built,
        // storeCard stays true for any later call.
        if (sdk.recurring) {
            sdk.storeCard = true;//if recurring then storecard will automatically true
        }

        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<PaymentRequest>");

        xmlBuilder.append("<version>")
                .append(emptyIfNull(sdk.version))
                .append("</version>");

        // The timestamp is taken at build time in a fixed US locale, so the digits are never
        // localised. It holds a two-digit day, month and year followed by hours, minutes and
        // seconds, twelve digits in all.
        xmlBuilder.append("<timeStamp>")
                .append(emptyIfNull(new SimpleDateFormat("ddMMyyHHmmss", Locale.US).format(new Date())))
                .append("</timeStamp>");

        xmlBuilder.append("<merchantID>")
                .append(emptyIfNull(sdk.merchantID))
                .append("</merchantID>");

        xmlBuilder.append("<subMerchantID>")
                .append(emptyIfNull(sdk.subMerchantID))
                .append("</subMerchantID>");

        xmlBuilder.append("<uniqueTransactionCode>")
                .append(emptyIfNull(sdk.uniqueTransactionCode))
                .append("</uniqueTransactionCode>");

        // desc goes through ValidationUtils.escapeXml before it is appended. validateRequest may
        // already have shortened it to 46 characters plus "...".
        xmlBuilder.append("<desc>")
                .append(emptyIfNull(ValidationUtils.escapeXml(sdk.desc)))
                .append("</desc>");

        // Amounts are formatted by ValidationUtils.formatAmount using the currency code. The same
        // helper formats the amount inside the request hash, so the two representations match.
        xmlBuilder.append("<amt>")
                .append(ValidationUtils.formatAmount(sdk.currencyCode, sdk.amount))
                .append("</amt>");

        xmlBuilder.append("<currencyCode>")
                .append(emptyIfNull(sdk.currencyCode))
                .append("</currencyCode>");

        xmlBuilder.append("<pan>")
                .append(emptyIfNull(sdk.pan))
                .append("</pan>");

        xmlBuilder.append("<expiry>")
                .append("<month>")
                .append(emptyIfNull(sdk.cardExpireMonth))
                .append("</month>")
                .append("<year>")
                .append(emptyIfNull(sdk.cardExpireYear))
                .append("</year>")
                .append("</expiry>");

        xmlBuilder.append("<storeCardUniqueID>")
                .append(emptyIfNull(sdk.storedCardUniqueID))
                .append("</storeCardUniqueID>");

        xmlBuilder.append("<securityCode>")
                .append(emptyIfNull(sdk.securityCode))
                .append("</securityCode>");

        // clientIP is always sent as an empty element; no field feeds it.
        xmlBuilder.append("<clientIP>")
                .append("</clientIP>");

        xmlBuilder.append("<panCountry>")
                .append(emptyIfNull(sdk.panCountry))
                .append("</panCountry>");

        xmlBuilder.append("<panBank>")
                .append(emptyIfNull(ValidationUtils.escapeXml(sdk.panBank)))
                .append("</panBank>");

        xmlBuilder.append("<cardholderName>")
                .append(emptyIfNull(ValidationUtils.escapeXml(sdk.cardHolderName)))
                .append("</cardholderName>");

        xmlBuilder.append("<cardholderEmail>")
                .append(emptyIfNull(sdk.cardHolderEmail))
                .append("</cardholderEmail>");

        xmlBuilder.append("<payCategoryID>")
                .append(emptyIfNull(sdk.payCategoryID))
                .append("</payCategoryID>");

        xmlBuilder.append("<userDefined1>")
                .append(emptyIfNull(sdk.userDefined1))
                .append("</userDefined1>");

        xmlBuilder.append("<userDefined2>")
                .append(emptyIfNull(sdk.userDefined2))
                .append("</userDefined2>");

        xmlBuilder.append("<userDefined3>")
                .append(emptyIfNull(sdk.userDefined3))
                .append("</userDefined3>");

        xmlBuilder.append("<userDefined4>")
                .append(emptyIfNull(sdk.userDefined4))
                .append("</userDefined4>");

        xmlBuilder.append("<userDefined5>")
                .append(emptyIfNull(sdk.userDefined5))
                .append("</userDefined5>");

        xmlBuilder.append("<storeCard>")
                .append(sdk.storeCard ? "Y" : "N")
                .append("</storeCard>");

        xmlBuilder.append("<ippTransaction>")
                .append(sdk.ippTransaction ? "Y" : "N")
                .append("</ippTransaction>");

        // -1 is the value meaning no installment period, and it becomes an empty element. Any
        // other int is appended as its decimal digits, so a period of 6 is written as 6.
        xmlBuilder.append("<installmentPeriod>")
                .append(sdk.installmentPeriod == -1 ? "" : sdk.installmentPeriod)
                .append("</installmentPeriod>");

        xmlBuilder.append("<interestType>")
                .append(emptyIfNull(sdk.interestType))
                .append("</interestType>");

        xmlBuilder.append("<recurring>")
                .append(sdk.recurring ? "Y" : "N")
                .append("</recurring>");

        xmlBuilder.append("<invoicePrefix>")
                .append(emptyIfNull(sdk.invoicePrefix))
                .append("</invoicePrefix>");

        // The recurring amount is always formatted and sent, even when recurring is false.
        xmlBuilder.append("<recurringAmount>")
                .append(ValidationUtils.formatAmount(sdk.currencyCode, sdk.recurringAmount))
                .append("</recurringAmount>");

        xmlBuilder.append("<allowAccumulate>");
        xmlBuilder.append(sdk.allowAccumulate ? "Y" : "N")
                .append("</allowAccumulate>");

        xmlBuilder.append("<maxAccumulateAmt>")
                .append(ValidationUtils.formatAmount(sdk.currencyCode, sdk.maxAccumulateAmt))
                .append("</maxAccumulateAmt>");

        // recurringInterval and recurringCount also use -1 for not set, which gives an empty
        // element. validateRequest rejects -1 for both when recurring is on.
        xmlBuilder.append("<recurringInterval>")
                .append(sdk.recurringInterval == -1 ? "" : sdk.recurringInterval)
                .append("</recurringInterval>");

        xmlBuilder.append("<recurringCount>")
                .append(sdk.recurringCount == -1 ? "" : sdk.recurringCount)
                .append("</recurringCount>");

        xmlBuilder.append("<chargeNextDate>")
                .append(emptyIfNull(sdk.chargeNextDate))
                .append("</chargeNextDate>");

        xmlBuilder.append("<promotion>")
                .append(emptyIfNull(sdk.promotion))
                .append("</promotion>");

        // Uses the fragment's hashValue field from validation, not sdk.hashValue. A
        // caller-supplied sdk.hashValue only reaches this element after validation has copied it
        // there.
        xmlBuilder.append("<hashValue>")
                .append(emptyIfNull(hashValue))
                .append("</hashValue>");

        xmlBuilder.append("<request3DS>")
                .append(emptyIfNull(sdk.request3DS))
                .append("</request3DS>");

        // CREDIT_CARD is sent as an empty paymentChannel and every other channel by its channel
        // name. paymentChannel must be non-null, or the equals call throws.
        xmlBuilder.append("<paymentChannel>")
                .append(emptyIfNull(sdk.paymentChannel.equals(PaymentChannel.CREDIT_CARD) ? "" : sdk.paymentChannel.getChannelName()))
                .append("</paymentChannel>");

        xmlBuilder.append("<hostedCardInfo>")
                .append(emptyIfNull(sdk.paymentChannelCode))
                .append("</hostedCardInfo>");

        xmlBuilder.append("<statementDescriptor>")
                .append(emptyIfNull(sdk.statementDescriptor))
                .append("</statementDescriptor>");

        xmlBuilder.append("<agentCode>")
                .append(emptyIfNull(sdk.agentCode))
                .append("</agentCode>");

        xmlBuilder.append("<channelCode>")
                .append(emptyIfNull(sdk.channelCode))
                .append("</channelCode>");

        xmlBuilder.append("<paymentExpiry>")
                .append(emptyIfNull(sdk.paymentExpiry))
                .append("</paymentExpiry>");

        xmlBuilder.append("<mobileNo>")
                .append(emptyIfNull(sdk.mobileNo))
                .append("</mobileNo>");

        // deviceType and sdkVersion are literals fixed in this method. The request's version
        // element comes from sdk.version instead.
        xmlBuilder.append("<deviceType>")
                .append(emptyIfNull("A"))
                .append("</deviceType>");

        xmlBuilder.append("<sdkVersion>")
                .append(emptyIfNull("3.6.0"))
                .append("</sdkVersion>");

        xmlBuilder.append("<paymentUI>")
                .append(sdk.paymentUI ? "Y" : "N")
                .append("</paymentUI>");

        // The mobilePaymentData element carries sdk.customerEmail.
        xmlBuilder.append("<mobilePaymentData>")
                .append(emptyIfNull(sdk.customerEmail))
                .append("</mobilePaymentData>");

        xmlBuilder.append("<tokenizeWithoutAuthorization>")
                .append(sdk.tokenizeWithoutAuthorization ? "Y" : "N")
                .append("</tokenizeWithoutAuthorization>");

        // osVersion is the numeric API level from Build.VERSION.SDK_INT, not a release name.
        xmlBuilder.append("<osVersion>")
                .append(Build.VERSION.SDK_INT)
                .append("</osVersion>");

        xmlBuilder.append("<productCode>")
                .append(emptyIfNull(sdk.productCode))
                .append("</productCode>");

        // installmentType must be non-null, because its name getter is called directly.
        xmlBuilder.append("<installmentType>")
                .append(emptyIfNull(sdk.installmentType.getInstallmentTypeName()))
                .append("</installmentType>");

        xmlBuilder.append("<samsungPayServiceId>")
                .append(emptyIfNull(sdk.samsungPayServiceId))
                .append("</samsungPayServiceId>");

        // The whole subMerchantList block is left out when the list is null or empty, so the
        // server then sees no such element at all.
        if (sdk.subMerchantList != null && sdk.subMerchantList.size() > 0) {
            xmlBuilder.append("<subMerchantList>");
            for (SubMerchant item : sdk.subMerchantList) {
                if (item != null) {
                    // Each non-null sub-merchant becomes one self-closing element with four
                    // attributes. merchantID, uniqueTransactionCode and desc are passed through
                    // escapeXml, so a quote inside them cannot break the attribute. The amount is
                    // appended as getAmount returns it. Null entries are skipped silently.
                    xmlBuilder.append("<subMerchant merchantID=\"").append(ValidationUtils.escapeXml(item.getMerchantID())).append("\" uniqueTransactionCode=\"")
                            .append(ValidationUtils.escapeXml(item.getUniqueTransactionCode())).append("\" amt=\"").append(item.getAmount()).append("\" desc=\"")
                            .append(ValidationUtils.escapeXml(item.getDesc())).append("\" />");
                }

            }
            xmlBuilder.append("</subMerchantList>");
        }

        xmlBuilder.append("<accountNo>")
                .append(emptyIfNull(sdk.accountNo))
                .append("</accountNo>");

        xmlBuilder.append("<cardPin>")
                .append(emptyIfNull(sdk.cardPin))
                .append("</cardPin>");

        // The result is plain text; callers encrypt its default-charset bytes with
        // CmsCrypto.encryptPayload before it leaves the device.
        xmlBuilder.append("</PaymentRequest>");

        return xmlBuilder.toString();
    }

    /**
     * First of the two request steps. It encrypts the request XML and posts it to the secure base
     * URL, which is the production or test URL depending on sdk.productionMode. On success the
     * "raw" value of the reply is passed unchanged as the payload of a second loader built by
     * createPaymentCallback. So this path sends the payment through two server calls, and only the
     * second one interprets the result.
     */
    protected LoaderManager.LoaderCallbacks<JSONObject> createSecureCallback() {

        // The config's private key is loaded from sdk.privateKey only when it is not already set,
        // so the first request on a config initialises it. A CryptoException reports code 201
        // "Invalid My2c2pKey" through the activity.
        if (ValidationUtils.isEmpty(My2c2pConfig.getInstance(getActivity()).privateKey)) {
            try {
                My2c2pConfig.initPK(getActivity(), sdk.privateKey);
            } catch (CryptoException cryptoException) {
                // Send Invalid My2c2pKey
                ( (My3DSActivity) getActivity() ).finishWithResult("201",
                        "Invalid My2c2pKey",
                        null);
            }
        }

        // The dialog is shown only while the fragment is attached. An already visible dialog is
        // left as it is rather than shown twice.
        if (isAdded()) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        Map<String, String> parameters = new HashMap<>();
        try {
            // buildPaymentXml runs here, so hashValue and the other fields must already be final.
            // Any exception from building or encrypting is reported as code 501 with the
            // exception's message.
            String xml = CmsCrypto.encryptPayload(getActivity(), buildPaymentXml().getBytes());
            parameters.put("payment_xml", xml);
        } catch (Exception e) {
            ( (My3DSActivity) getActivity() ).finishWithResult("501",
                    e.getMessage(),
                    null);
        }

        // The boolean passed here is true and the payment step passes false. The URL is chosen per
        // request from sdk.productionMode.
        ApiLoader.ApiLoaderCallbacks dataLoaderCallbacks = new ApiLoader.ApiLoaderCallbacks(getActivity(), parameters,
                sdk.productionMode ? My2c2pConfig.getInstance(getActivity()).baseSecureUrlProd : My2c2pConfig.getInstance(getActivity()).baseSecureUrl,
                true) {
            @Override
            public void onSuccess(ApiLoader loader, JSONObject response) {
                // The finished secure loader is destroyed before the next one starts. The payment
                // step then reuses loader id 1 through restartLoader.
                getActivity().getSupportLoaderManager().destroyLoader(loader.getId());
                try {
                    String rawData = response.getString("raw");
                    // restartLoader replaces any running loader with id 1. The encrypted raw
                    // string is forwarded as is, so createPaymentCallback skips building its own
                    // XML.
                    getActivity().getSupportLoaderManager().restartLoader(1,
                            null,
                            createPaymentCallback(rawData));
                } catch (JSONException e) {
                    ( (My3DSActivity) getActivity() ).finishWithResult("501",
                            "Invalid securePay json",
                            null);
                    e.printStackTrace();
                } catch (Exception e) {
                    ( (My3DSActivity) getActivity() ).finishWithResult("501",
                            e.getMessage(),
                            null);
                }
            }

            @Override
            public void onError(ApiLoader loader, JSONObject error) {

                // Any transport error ends the flow with code 501, the connection error text and
                // the error JSON from the loader.
                String message = getResources().getString(R.string.my2c2pSDK_err_connection);
                ( (My3DSActivity) getActivity() ).finishWithResult("501",
                        message,
                        error);
            }

            @Override
            public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
                // This override only dispatches. Unlike the payment callback, it does not signal
                // the handler, so the progress dialog stays up until the second loader finishes.
                super.dispatchLoadResult(loader, data);
            }
        };
        return dataLoaderCallbacks;
    }

    /**
     * Builds a JSON string with cardnumber, cvv, month, year and pin. Each value is an object with
     * "encrypted" and "key" taken from the matching SecureEditText. A null field, or one whose
     * secure text list is empty, keeps the default object with both values empty. expiry is not
     * null-checked: a null expiry throws, and the catch below then reports 501 and returns an
     * empty string.
     */
    protected String buildSecurePayJson(SecureEditText cardNo, SecureEditText ccv, SecureEditText expiry,
                                        SecureEditText pin) {
        try {
            // Uses the SecureEditText index constants to pick the encrypted text and its key out
            // of the list. With an empty card field the JSON holds cardnumber
            // {"encrypted":"","key":""}.
            JSONObject cardNumberJson = buildEncryptedField("", "");
            if (cardNo != null) {
                ArrayList<String> cardNumberParts = cardNo.getSecureText(false);
                if (cardNumberParts.size() > 0) {
                    cardNumberJson = buildEncryptedField(cardNumberParts.get(SecureEditText.ENCRYPTED_TEXT), cardNumberParts.get(SecureEditText.ENCRYPTED_KEY));
                }
            }

            JSONObject cvvJson = buildEncryptedField("", "");
            if (ccv != null) {
                ArrayList<String> cvvParts = ccv.getSecureText(false);
                if (cvvParts.size() > 0) {
                    cvvJson = buildEncryptedField(cvvParts.get(SecureEditText.ENCRYPTED_TEXT), cvvParts.get(SecureEditText.ENCRYPTED_KEY));
                }
            }

            JSONObject pinJson = buildEncryptedField("", "");
            if (pin != null) {
                ArrayList<String> pinParts = pin.getSecureText(false);
                if (pinParts.size() > 0) {
                    pinJson = buildEncryptedField(pinParts.get(SecureEditText.ENCRYPTED_TEXT), pinParts.get(SecureEditText.ENCRYPTED_KEY));
                }
            }

            // Expiry date holds month and year as two encrypted pairs
            ArrayList<String> expiryParts = expiry.getSecureText(true);

            JSONObject monthJson = buildEncryptedField("", "");
            JSONObject yearJson = buildEncryptedField("", "");

            // The expiry list is read with getSecureText(true) and holds two encrypted pairs. The
            // month and year index constants pick them out, so they are set together or both left
            // empty.
            if (expiryParts.size() > 0) {
                monthJson = buildEncryptedField(expiryParts.get(SecureEditText.ENCRYPTED_MONTH_TEXT), expiryParts.get(SecureEditText.ENCRYPTED_MONTH_KEY));
                yearJson = buildEncryptedField(expiryParts.get(SecureEditText.ENCRYPTED_YEAR_TEXT), expiryParts.get(SecureEditText.ENCRYPTED_YEAR_KEY));
            }

            JSONObject securePayJSON = new JSONObject();
            securePayJSON.put("cardnumber", cardNumberJson);
            securePayJSON.put("cvv", cvvJson);
            securePayJSON.put("month", monthJson);
            securePayJSON.put("year", yearJson);
            securePayJSON.put("pin", pinJson);
            // Key order follows insertion here, but a receiver should match values by name.
            return securePayJSON.toString();
        } catch (Exception e) {
            ( (My3DSActivity) getActivity() ).finishWithResult("501",
                    "Invalid securePay json",
                    null);
            e.printStackTrace();
            // Callers get an empty string on failure, after the activity has already been told to
            // finish with 501.
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is static, so creating any new payment fragment clears a finish request left by
        // an earlier instance.
        finishRequested = false;

        // Both values come from the hosting My3DSActivity. Reading them before the arguments are
        // unpacked means they are available even if sdk ends up null.
        merchantInfo = ( (My3DSActivity) getActivity() ).getMerchantInfo();
        merchantPaymentOption = ( (My3DSActivity) getActivity() ).getPaymentOption();

        if (getArguments() != null) {
            // The "My2c2pSDK" argument must be present once arguments exist; a missing entry
            // leaves arg null, and the next line then throws.
            My2c2pSDK arg = (My2c2pSDK) getArguments().getParcelable("My2c2pSDK");

            // Builds a new My2c2pSDK from arg.privateKey and copies the listed fields one by one.
            // Changes later made to sdk, such as the storeCard change in buildPaymentXml or the
            // desc shortening in validateRequest, never reach the argument object. Fields not
            // copied below keep whatever the constructor sets.
            My2c2pSDK newSdk = new My2c2pSDK(arg.privateKey);
            newSdk.version = arg.version;
            newSdk.merchantID = arg.merchantID;
            newSdk.subMerchantID = arg.subMerchantID;
            newSdk.uniqueTransactionCode = arg.uniqueTransactionCode;
            newSdk.desc = arg.desc;
            newSdk.currencyCode = arg.currencyCode;
            newSdk.pan = arg.pan;
            newSdk.cardExpireMonth = arg.cardExpireMonth;
            newSdk.cardExpireYear = arg.cardExpireYear;
            newSdk.storedCardUniqueID = arg.storedCardUniqueID;
            newSdk.securityCode = arg.securityCode;
            newSdk.panCountry = arg.panCountry;
            newSdk.panBank = arg.panBank;
            newSdk.cardHolderName = arg.cardHolderName;
            newSdk.cardHolderEmail = arg.cardHolderEmail;
            newSdk.payCategoryID = arg.payCategoryID;
            newSdk.userDefined1 = arg.userDefined1;
            newSdk.userDefined2 = arg.userDefined2;
            newSdk.userDefined3 = arg.userDefined3;
            newSdk.userDefined4 = arg.userDefined4;
            newSdk.userDefined5 = arg.userDefined5;
            newSdk.interestType = arg.interestType;
            newSdk.invoicePrefix = arg.invoicePrefix;
            newSdk.chargeNextDate = arg.chargeNextDate;
            newSdk.promotion = arg.promotion;
            newSdk.secretKey = arg.secretKey;
            newSdk.privateKey = arg.privateKey;
            newSdk.request3DS = arg.request3DS;
            newSdk.hashValue = arg.hashValue;
            newSdk.installmentPeriod = arg.installmentPeriod;
            newSdk.recurringInterval = arg.recurringInterval;
            newSdk.recurringCount = arg.recurringCount;
            newSdk.amount = arg.amount;
            newSdk.recurringAmount = arg.recurringAmount;
            newSdk.maxAccumulateAmt = arg.maxAccumulateAmt;
            newSdk.paymentUI = arg.paymentUI;
            newSdk.storeCard = arg.storeCard;
            newSdk.enableStoreCard = arg.enableStoreCard;
            newSdk.ippTransaction = arg.ippTransaction;
            newSdk.recurring = arg.recurring;
            newSdk.allowAccumulate = arg.allowAccumulate;
            newSdk.productionMode = arg.productionMode;
            newSdk.paymentChannel = arg.paymentChannel;
            newSdk.paymentOption = arg.paymentOption;
            newSdk.paymentChannelCode = arg.paymentChannelCode;
            newSdk.statementDescriptor = arg.statementDescriptor;
            newSdk.agentCode = arg.agentCode;
            newSdk.channelCode = arg.channelCode;
            newSdk.paymentExpiry = arg.paymentExpiry;
            newSdk.mobileNo = arg.mobileNo;
            newSdk.customerEmail = arg.customerEmail;
            newSdk.tokenizeWithoutAuthorization = arg.tokenizeWithoutAuthorization;

            newSdk.inquiryHashValue = arg.inquiryHashValue;

            newSdk.productCode = arg.productCode;
            newSdk.installmentPeriodFilter = arg.installmentPeriodFilter;
            newSdk.installmentType = arg.installmentType;

            newSdk.cardType = arg.cardType;

            newSdk.useStoredCardOnly = arg.useStoredCardOnly;

            newSdk.samsungPayMerchantName = arg.samsungPayMerchantName;
            newSdk.samsungPayServiceId = arg.samsungPayServiceId;

            // This copies the reference only, so both objects share the same sub-merchant list
            // instance.
            newSdk.subMerchantList = arg.subMerchantList;

            newSdk.accountNo = arg.accountNo;
            newSdk.cardPin = arg.cardPin;

            sdk = newSdk;

        }

        // Without arguments sdk stays null and the activity is told to finish with 201. Just
        // below, errorMessage is reset to an empty string so the validators' isEmpty checks start
        // from success.
        if (sdk == null) {
            ( (My3DSActivity) getActivity() ).finishWithResult("201",
                    "My2c2pSDK param is not set",
                    null);
        }

        // Reset error message
        errorMessage = "";

        // The dialog is created once per fragment, and every later request reuses it.
        progressDialog = DialogUtils.getProgressDialog(getActivity());
    }

    /**
     * Checks a direct card request. The checks form one else-if chain, so only the first failing
     * rule sets errorMessage. If that is empty, it then works out hashValue for version 8.0 and
     * above. Returns true only when errorMessage is still empty. A failure always leaves errorCode
     * "99", or "501" when an exception is thrown.
     */
    protected boolean validateCardFields() {
        try {
            // versionNo stays 0 when sdk.version does not parse, and errorMessage then holds the
            // invalid-version text. A later branch below can still overwrite that text, and
            // because errorMessage is no longer empty the hash step is skipped.
            double versionNo = 0;
            try {
                versionNo = Double.parseDouble(sdk.version);
            } catch (Exception e) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version);
                e.printStackTrace();
            }

            // Any non-empty version below 9.1 fails here. For example "9.0" parses to 9.0 and gets
            // the tokenizeWithoutAuthorization message, while "9.1" continues to the merchant
            // check.
            if (ValidationUtils.isNotEmpty(sdk.version) && versionNo < 9.1) {
                errorMessage =
                        getResources().getString(R.string.my2c2pSDK_invalid_tokenizeWithoutAuthorization_version91);

            } else if (ValidationUtils.isEmpty(sdk.merchantID)) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_merchantID);
                // This "03" does not last, because the final block below replaces errorCode with
                // "99" whenever errorMessage is set.
                errorCode = "03";

            } else if (ValidationUtils.isEmpty(sdk.secretKey)) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);

            } else if (ValidationUtils.isEmpty(sdk.pan) && !sdk.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_pan);

            } else if (( sdk.pan.length() < 14 || sdk.pan.length() > 19 ) && !sdk.paymentUI) {
                // The PAN must be 14 to 19 characters unless paymentUI is on; a 13-digit PAN stops
                // here. This branch reads sdk.pan.length(), so a null pan throws, and the catch
                // below turns that into code 501.
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_length_pan);

            } else if (!ValidationUtils.isValidCardNumber(sdk.pan) && !sdk.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_pan);

            } else if (ValidationUtils.isEmpty(sdk.cardExpireMonth) && !sdk.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryMonth);

            } else if (!( sdk.cardExpireMonth.matches("\\d+(\\.\\d+)?") &&//weird regex to catch non float number
                    sdk.cardExpireMonth.length() == 2 &&
                    Integer.parseInt(sdk.cardExpireMonth) >= 0 &&
                    Integer.parseInt(sdk.cardExpireMonth) <= 12 ) && !sdk.paymentUI) {
                // The month must match the digit pattern, be exactly two characters and fall
                // between 0 and 12. Because && stops early, parseInt only ever sees two digits.
                // "05" passes, while "5" fails on length and "13" fails on range.
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryMonth);

            } else if (ValidationUtils.isEmpty(sdk.cardExpireYear) && !sdk.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryYear);

            } else if (!( sdk.cardExpireYear.matches("\\d+(\\.\\d+)?") &&//weird regex to catch non float number
                    sdk.cardExpireYear.length() == 4 ) && !sdk.paymentUI) {//use to check 4 digit and String maximun length
                // The year must match the digit pattern and be exactly four characters, so "25"
                // fails here.
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);

            } else if (!( ( sdk.cardExpireYear.matches("\\d+(\\.\\d+)?") &&
                    sdk.cardExpireYear.length() != 4 ) || ValidationUtils.isValidExpiryYear(sdk.cardExpireYear) ) &&
                    !sdk.paymentUI) {
                // After the previous branch, the year is already four digits, so the left side of
                // the || is false. This test then comes down to ValidationUtils.isValidExpiryYear.
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);

            } else if (!ValidationUtils.isValidExpiryDate(sdk.cardExpireMonth + sdk.cardExpireYear) && !sdk.paymentUI) {
                // The month and year are joined into six characters, month first, before
                // ValidationUtils.isValidExpiryDate checks them.
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryDate);

            } else if (ValidationUtils.isEmpty(sdk.cardHolderName)) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderName);

            } else if (!ValidationUtils.isEmpty(sdk.cardHolderEmail) &&
                    !ValidationUtils.isValidEmail(sdk.cardHolderEmail)) {
                // An empty email is allowed; only a non-empty email that fails isValidEmail is
                // rejected.
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_cardHolderEmail);

            } else if (!ValidationUtils.isEmpty(sdk.request3DS) &&
                    !sdk.request3DS.equalsIgnoreCase("Y") &&
                    !sdk.request3DS.equalsIgnoreCase("N") &&
                    !sdk.request3DS.equalsIgnoreCase("F")) {
                // request3DS may be empty, or Y, N or F in any case. Any other value fails.
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_request3DS);

            }

            // Runs only after every earlier rule passed and only for version 8.0 or above. A
            // caller-supplied sdk.hashValue is used as is. Otherwise the hash comes from
            // ValidationUtils.computeHash over merchantID, uniqueTransactionCode and the formatted
            // amount, with secretKey as the key. For merchant M1, code INV1 and formatted amount
            // A, the hashed text is M1INV1A.
            if (ValidationUtils.isEmpty(errorMessage) && versionNo >= 8.0) {
                if (ValidationUtils.isEmpty(sdk.hashValue)) {
                    if (ValidationUtils.isEmpty(sdk.secretKey)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);

                    } else {
                        String amount = ValidationUtils.formatAmount(sdk.currencyCode, sdk.amount);
                        String payload = sdk.merchantID + sdk.uniqueTransactionCode + amount;

                        hashValue = ValidationUtils.computeHash(payload, sdk.secretKey);
                    }
                } else {
                    hashValue = sdk.hashValue;
                }
            }

            // If error occurs. Update the error code
            if (!ValidationUtils.isEmpty(errorMessage)) {
                // Every failed rule ends with code "99", whichever branch set the message.
                errorCode = "99";
            }
        } catch (NumberFormatException e) {
            // An exception replaces the message with its own text, and the code becomes 501. A
            // null exception message would make the method return true, because the result only
            // tests errorMessage.
            e.printStackTrace();
            errorMessage = e.getMessage();
            errorCode = "501";

        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            errorCode = "501";
        }
        return ValidationUtils.isEmpty(errorMessage);
    }

    /**
     * Second request step, which posts to the payment base URL and interprets the reply. A null
     * encryptedPayload builds and encrypts the request XML here; otherwise the given string, such
     * as the raw value from the secure step, is sent unchanged. The private-key setup and dialog
     * handling match createSecureCallback.
     */
    protected LoaderManager.LoaderCallbacks<JSONObject> createPaymentCallback(final String encryptedPayload) {

        if (ValidationUtils.isEmpty(My2c2pConfig.getInstance(getActivity()).privateKey)) {
            try {
                My2c2pConfig.initPK(getActivity(), sdk.privateKey);
            } catch (CryptoException cryptoException) {
                ( (My3DSActivity) getActivity() ).finishWithResult("201",
                        "Invalid My2c2pKey",
                        null);
            }
        }

        if (isAdded()) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        Map<String, String> parameters = new HashMap<>();
        if (encryptedPayload == null) {
            try {
                String xml = CmsCrypto.encryptPayload(getActivity(), buildPaymentXml().getBytes());
                parameters.put("payment_xml", xml);
            } catch (Exception e) {
                ( (My3DSActivity) getActivity() ).finishWithResult("501",
                        e.getMessage(),
                        null);
            }
        } else {
            parameters.put("payment_xml", encryptedPayload);
        }

        ApiLoader.ApiLoaderCallbacks dataLoaderCallbacks = new ApiLoader.ApiLoaderCallbacks(getActivity(), parameters,
                sdk.productionMode ? My2c2pConfig.getInstance(getActivity()).baseUrlProd : My2c2pConfig.getInstance(getActivity()).baseUrl, false) {
            @Override
            public void onSuccess(ApiLoader loader, JSONObject jsonRespObj) {
                try {
                    // The JSON reply is mapped onto My2c2pResponse with Gson. Only respCode and
                    // the raw field are used before decrypting, and the other getters are read
                    // later for the hash check.
                    My2c2pResponse response = new GsonBuilder().create().fromJson(jsonRespObj.toString(), My2c2pResponse.class);
                    // Codes 1000 and 1001 both lead to opening a URL. Below API level KITKAT these
                    // codes stop here: with paymentUI on, a dialog is shown and the activity stays
                    // open; otherwise the activity finishes with code 58.
                    if (response.getRespCode().equals("1000") ||
                            response.getRespCode().equals("1001")) {
                        // These responses are not handled on devices older than KitKat
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            if (sdk.paymentUI) {
                                DialogUtils.showDialog(getActivity(),
                                        getResources().getString(R.string.my2c2pSDK_err_sdk_tls_not_supported_ui));
                            } else {
                                String message = getResources().getString(R.string.my2c2pSDK_err_sdk_tls_not_supported);
                                ( (My3DSActivity) getActivity() ).finishWithResult("58", message, null);
                            }
                            return;
                        }
                    }

                    String rawData = response.getRaw();
                    // The raw field is Base64-decoded, decrypted with CmsCrypto and then parsed as
                    // XML rooted at PaymentResponse. A null json result falls through to a 501
                    // with the XML-to-JSON message.
                    JSONObject json = ValidationUtils.xmlToJson(CmsCrypto.decryptPayload(getActivity(), Base64.decode(rawData)),
                            "PaymentResponse");
                    // Default failure text. It is reported when respCode is 1001, the browser
                    // cannot be started and paymentUI is off, because that path changes no
                    // message.
                    String failMessage = "Web browser app not found";
                    if (json != null) {
                        String openURL = json.optString("openURL", "");
                        // With respCode 1000 and a URL, OTPActivity is started with request code
                        // 2; onActivityResult handles its result. Without a URL, paymentUI shows a
                        // dialog and stays open, while non-UI calls end with 501 "Open Url not
                        // found".
                        if (response.getRespCode().equals("1000")) {
                            if (ValidationUtils.isNotEmpty(openURL)) {
                                Intent otpActivity = new Intent(getActivity(), OTPActivity.class);
                                otpActivity.putExtra("My2c2pSDK", sdk);
                                otpActivity.putExtra("MY2C2P_OPEN_URL", openURL);
                                startActivityForResult(otpActivity, 2);
                                return; //termination point
                            }
                            if (sdk.paymentUI) {
                                DialogUtils.showDialog(getActivity(), "Open Url not found");
                                return; //termination point
                            }
                            failMessage = "Open Url not found";
                        } else if (response.getRespCode().equals("1001")) {
                            // start open url intent here
                            pendingResponse = json;
                            if (ValidationUtils.isNotEmpty(openURL)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openURL));
                                try {
                                    // The view intent is handed to whatever app handles the URL.
                                    // Returning here leaves the activity open, and the result is
                                    // picked up later by onResume.
                                    startActivity(intent);
                                    return; //termination point
                                } catch (ActivityNotFoundException e) {
                                    pendingResponse = null;
                                    if (sdk.paymentUI) {
                                        DialogUtils.showDialog(getActivity(), "Web browser app not found");
                                        return; //termination point
                                    }
                                }
                            } else {
                                pendingResponse = null;
                                if (sdk.paymentUI) {
                                    DialogUtils.showDialog(getActivity(), "Open Url not found");
                                    return; //termination point
                                }
                                failMessage = "Open Url not found";
                            }

                        } else {
                            // check hashvalue is right
                            String hmacString = null;
                            // The response hash is only checked when a secretKey is known. It
                            // hashes the response's merchantID, tranRef and amount with
                            // computeHash, and only respCode 00 or 32 is compared.
                            if (ValidationUtils.isNotEmpty(sdk.secretKey)) {
                                hmacString = ValidationUtils.computeHash(response.getMerchantID() + response.getTranRef() +
                                        response.getAmount(), sdk.secretKey);
                            }

                            // if response status = 00 or 32, if these response value matches with hashvalue calculated above
                            // then transaction is valid else tampered with.
                            if (hmacString != null) {
                                if (response.getRespCode().equals("00")
                                        || response.getRespCode().equals("32")) {
                                    // The comparison ignores case. On a mismatch the server reply
                                    // is thrown away and replaced by a new response with status F,
                                    // respCode 99 and the hash-mismatch reason, which is then
                                    // returned like any other result.
                                    if (!response.getHashValue().equalsIgnoreCase(hmacString)) {
                                        response = new My2c2pResponse();
                                        response.setStatus("F");
                                        response.setFailReason("HashValue does not match");
                                        response.setRespCode("99");
                                    }
                                }
                            }

                            // The response is returned as the activity result when paymentUI is
                            // off, when there is no merchantInfo, or when the merchant asks for an
                            // immediate redirect. In all three cases the activity then finishes
                            // below.
                            if (!sdk.paymentUI) {
                                Intent intent = new Intent();
                                intent.putExtra("Response", response);
                                getActivity().setResult(Activity.RESULT_OK, intent);

                            } else if (merchantInfo == null) {
                                Intent intent = new Intent();
                                intent.putExtra("Response", response);
                                getActivity().setResult(Activity.RESULT_OK, intent);

                            } else {

                                if (merchantInfo.getMerchant().getAutoRedirectImmediate()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("Response", response);
                                    getActivity().setResult(Activity.RESULT_OK, intent);

                                } else {

                                    // With paymentUI, merchantInfo present and no immediate
                                    // redirect, only respCode 00 finishes the activity. Any other
                                    // code shows the fail reason in a dialog and returns, so the
                                    // user stays on the payment screen. For mobile payments, back
                                    // navigation is also posted to the main queue after the
                                    // dialog.
                                    if (!response.getRespCode().equals("00")) {
                                        DialogUtils.showDialog(getActivity(), response.getFailReason());
                                        if (sdk.paymentUI && MobilePaymentUtils.isMobilePayment(sdk)) {
                                            new Handler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ( (My3DSActivity) getActivity() ).handleBackNavigation();
                                                }
                                            });
                                        }
                                        return;
                                    }

                                    Intent intent = new Intent();
                                    intent.putExtra("Response", response);
                                    getActivity().setResult(Activity.RESULT_OK, intent);

                                }
                            }

                            // Every result path that reaches this point ends the activity after
                            // setResult.
                            getActivity().finish();
                            return; //termination point
                        }
                    } else {
                        failMessage = "Exception thrown while convert XML to JSON";
                    }

                    ( (My3DSActivity) getActivity() ).finishWithResult("501",
                            failMessage,
                            null);
                } catch (Exception e) {
                    ( (My3DSActivity) getActivity() ).finishWithResult("501",
                            e.getMessage(),
                            null);
                }
            }

            @Override
            public void onError(ApiLoader loader, JSONObject error) {

                String message = getResources().getString(R.string.my2c2pSDK_err_connection);
                ( (My3DSActivity) getActivity() ).finishWithResult("501",
                        message,
                        error);
            }

            @Override
            public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
                // Dispatches the result, destroys the finished loader so it is not delivered
                // again, and then signals the handler. The handler dismisses the progress dialog
                // and checks finishRequested.
                super.dispatchLoadResult(loader, data);
                getActivity().getSupportLoaderManager().destroyLoader(loader.getId());

                handler.sendEmptyMessage(0);
            }
        };
        return dataLoaderCallbacks;
    }

    /**
     * Full request check covering all channels. Version gates are compared against versionNo, so
     * "8.3" parses to exactly 8.3 and the != 8.3 tests work. Checks run in groups: basic fields,
     * card data, installments, recurring, the hash, then channel-specific rules. Each group runs
     * only while errorMessage is still empty, so the first failure wins. A failure returns false
     * with code 99, or 501 when an exception is thrown.
     */
    protected boolean validateRequest() {
        try {
            double versionNo = 0;
            try {
                versionNo = Double.parseDouble(sdk.version);

            } catch (Exception e) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version);
                e.printStackTrace();
            }

            // desc is shortened in place on the sdk copy before it is checked: a 50-character desc
            // becomes its first 46 characters plus "...", 49 characters in all. A null desc throws
            // here, and the catch below reports 501.
            if (sdk.desc.length() > 46) {
                sdk.desc = sdk.desc.substring(0, 46) +
                        "...";
            }

            if (ValidationUtils.isEmpty(errorMessage)) {
                if (ValidationUtils.isEmpty(sdk.version)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_version);

                } else if (ValidationUtils.isEmpty(sdk.merchantID)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_merchantID);

                } else if (ValidationUtils.isEmpty(sdk.uniqueTransactionCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_uniqueTransactionCode);

                } else if (ValidationUtils.isNotEmpty(sdk.uniqueTransactionCode) &&
                        sdk.paymentChannel.equals(PaymentChannel.ONE_TWO_THREE) &&
                        !sdk.currencyCode.equalsIgnoreCase("702") &&
                        !sdk.currencyCode.equalsIgnoreCase("764") &&
                        !sdk.currencyCode.equalsIgnoreCase("458") &&
                        sdk.uniqueTransactionCode.length() > 12) {
                    // For ONE_TWO_THREE the unique transaction code is limited to 12 characters,
                    // except for the three listed currency codes, which fall through to the
                    // general 20-character limit. A 15-character code fails here with currency 764
                    // not among them, but passes this branch with 764.
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_length_12);

                } else if (ValidationUtils.isNotEmpty(sdk.uniqueTransactionCode) &&
                        sdk.uniqueTransactionCode.length() > 20) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_length_20);

                } else if (ValidationUtils.isNotEmpty(sdk.uniqueTransactionCode) &&
                        !ValidationUtils.hasNoSpecialCharacters(sdk.uniqueTransactionCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_special);

                } else if (ValidationUtils.isEmpty(sdk.desc)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_description);

                } else if (ValidationUtils.isNotEmpty(sdk.statementDescriptor) &&
                        sdk.statementDescriptor.length() > 20) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_statement_descriptor_length);

                } else if (ValidationUtils.isNotEmpty(sdk.statementDescriptor) &&
                        !ValidationUtils.hasNoSpecialCharacters(sdk.statementDescriptor)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_statement_descriptor_special);

                } else if (ValidationUtils.isEmpty(sdk.amount)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_amount);

                } else if (sdk.amount <= 0) {
                    // A zero or negative amount fails; the empty check above relies on
                    // ValidationUtils.isEmpty for the amount type.
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_amount);

                } else if (ValidationUtils.isEmpty(sdk.currencyCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_currencyCode);

                } else if (!ValidationUtils.isEmpty(sdk.request3DS) &&
                        !sdk.request3DS.equalsIgnoreCase("Y") &&
                        !sdk.request3DS.equalsIgnoreCase("N") &&
                        !sdk.request3DS.equalsIgnoreCase("F") &&
                        sdk.paymentChannel.equals(PaymentChannel.CREDIT_CARD)) {
                    // The request3DS check applies only to CREDIT_CARD, so other channels may
                    // carry any value.
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_request3DS);

                } else if (versionNo != 8.3 &&
                        sdk.paymentChannel.equals(PaymentChannel.CREDIT_CARD)) {

                    // For credit cards on versions other than 8.3, a non-empty securityCode must
                    // be numeric and 3 or 4 characters long; paymentUI skips both checks. "12" and
                    // "12345" fail, while "123" and "1234" pass.
                    if (ValidationUtils.isNotEmpty(sdk.securityCode) && !ValidationUtils.isNumeric(sdk.securityCode) && !sdk.paymentUI) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_securityCode);

                    } else if (ValidationUtils.isNotEmpty(sdk.securityCode) &&
                            ( sdk.securityCode.length() < 3 || sdk.securityCode.length() > 4 ) &&
                            !sdk.paymentUI) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_length_securityCode);
                    }
                }
            }

            // Direct card data is checked only when no stored card ID is given. Version 8.3 skips
            // the card checks entirely, and only CREDIT_CARD and KBZ are checked.
            if (ValidationUtils.isEmpty(errorMessage) && ValidationUtils.isEmpty(sdk.storedCardUniqueID)) {
                if (versionNo < 8.0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_non_stored_version80);

                } else if (versionNo != 8.3) {

                    if (sdk.paymentChannel.equals(PaymentChannel.CREDIT_CARD) || sdk.paymentChannel.equals(PaymentChannel.KBZ)) {

                        if (ValidationUtils.isEmpty(sdk.pan) && !sdk.paymentUI) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_empty_pan);

                        } else if (( sdk.pan.length() < 14 || sdk.pan.length() > 19 ) && !sdk.paymentUI) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_length_pan);

                        } else if (!ValidationUtils.isValidCardNumber(sdk.pan) &&
                                !sdk.paymentUI &&
                                sdk.cardType.equals(My2c2pSDK.CardType.OPEN_LOOP)) {
                            // The card-number check applies only to the OPEN_LOOP card type, and
                            // the PAN length rule above still applies to every card type.
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_pan);

                        } else if (ValidationUtils.isEmpty(sdk.cardExpireMonth) &&
                                !sdk.paymentUI &&
                                !CardBrandDetector.getInstance().detect(sdk.pan).equals(CardBrandDetector.CardBrand.UPOP)) {
                            // Expiry checks are skipped for UPOP-branded PANs and under paymentUI.
                            // The card brand is detected again in each branch from sdk.pan.
                            errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryMonth);

                        } else if (!( ValidationUtils.isNumeric(sdk.cardExpireMonth) &&
                                sdk.cardExpireMonth.length() == 2 &&
                                Integer.parseInt(sdk.cardExpireMonth) >= 0 &&
                                Integer.parseInt(sdk.cardExpireMonth) <= 12 ) &&
                                !sdk.paymentUI &&
                                !CardBrandDetector.getInstance().detect(sdk.pan).equals(CardBrandDetector.CardBrand.UPOP)) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryMonth);

                        } else if (ValidationUtils.isEmpty(sdk.cardExpireYear) &&
                                !sdk.paymentUI &&
                                !CardBrandDetector.getInstance().detect(sdk.pan).equals(CardBrandDetector.CardBrand.UPOP)) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_empty_expiryYear);

                        } else if (!( ValidationUtils.isNumeric(sdk.cardExpireYear) &&
                                sdk.cardExpireYear.length() == 4 ) &&//use to check 4 digit and String maximun length
                                !sdk.paymentUI &&
                                !CardBrandDetector.getInstance().detect(sdk.pan).equals(CardBrandDetector.CardBrand.UPOP)) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);

                        } else if (!( ( ValidationUtils.isNumeric(sdk.cardExpireYear) &&
                                sdk.cardExpireYear.length() != 4 ) || ValidationUtils.isValidExpiryYear(sdk.cardExpireYear) ) &&
                                !sdk.paymentUI &&
                                !CardBrandDetector.getInstance().detect(sdk.pan).equals(CardBrandDetector.CardBrand.UPOP)) {
                            // As in validateCardFields, after the previous branch this reduces to
                            // ValidationUtils.isValidExpiryYear on a four-digit year.
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryYear);

                        } else if (!ValidationUtils.isValidExpiryDate(sdk.cardExpireMonth + sdk.cardExpireYear) &&
                                !sdk.paymentUI && !CardBrandDetector.getInstance().detect(sdk.pan).equals(CardBrandDetector.CardBrand.UPOP)) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_expiryDate);

                        } else if (ValidationUtils.isEmpty(sdk.cardHolderName)) {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderName);

                        } else if (versionNo >= 8.0 &&
                                !ValidationUtils.isEmpty(sdk.cardHolderEmail) &&
                                !ValidationUtils.isValidEmail(sdk.cardHolderEmail)) {

                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_cardHolderEmail);

                        } else if (ValidationUtils.isEmpty(sdk.panCountry)) {

                            // panCountry is required for direct card data, even under paymentUI.
                            errorMessage = getResources().getString(R.string.my2c2pSDK_empty_panCountry);

                        }
                    }
                }
            }

            // Installments need version 8.2 or above, a period other than -1, and interestType C
            // or M in any case.
            if (ValidationUtils.isEmpty(errorMessage) && sdk.ippTransaction) { //installment
                if (versionNo < 8.2) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version82);

                } else if (sdk.installmentPeriod == -1) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_installmentPeriod);

                } else if (ValidationUtils.isEmpty(sdk.interestType)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_interestType);

                } else if (!sdk.interestType.equalsIgnoreCase("C") &&
                        !sdk.interestType.equalsIgnoreCase("M")) {

                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_interestType);
                }
            }

            // For recurring payments, the interval must be set and at most 365, so 400 fails and
            // 365 passes. The count must be set, but its size is not limited. maxAccumulateAmt is
            // checked only when allowAccumulate is on.
            if (ValidationUtils.isEmpty(errorMessage) && sdk.recurring) {
                if (versionNo < 8.0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_recurring_version80);

                } else if (ValidationUtils.isEmpty(sdk.invoicePrefix)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_invoicePrefix);

                } else if (ValidationUtils.isEmpty(sdk.recurringAmount)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_recurringAmount);

                } else if (sdk.recurringAmount <= 0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_recurringAmount);

                } else if (sdk.recurringInterval == -1) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_recurringInterval);

                } else if (sdk.recurringInterval > 365) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_recurringInterval);

                } else if (sdk.recurringCount == -1) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_recurringCount);

                } else if (sdk.allowAccumulate && ValidationUtils.isEmpty(sdk.maxAccumulateAmt)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_maxAccumulateAmount);

                } else if (sdk.allowAccumulate && sdk.maxAccumulateAmt <= 0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_maxAccumulateAmount);
                }
            }

            // Hash step as in validateCardFields, except that this path computes with
            // ValidationUtils.computeRequestHash. The payload is still merchantID, then
            // uniqueTransactionCode, then the formatted amount.
            if (ValidationUtils.isEmpty(errorMessage) && versionNo >= 8.0) {
                if (ValidationUtils.isEmpty(sdk.hashValue)) {
                    if (ValidationUtils.isEmpty(sdk.secretKey)) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);

                    } else {
                        String amount = ValidationUtils.formatAmount(sdk.currencyCode, sdk.amount);
                        String payload = sdk.merchantID + sdk.uniqueTransactionCode + amount;

                        hashValue = ValidationUtils.computeRequestHash(payload, sdk.secretKey);
                    }

                } else {
                    hashValue = sdk.hashValue;
                }
            }

            // A stored card ID needs version 8.0 or above, like direct card data; under 8.0 the
            // two cases give different messages.
            if (ValidationUtils.isEmpty(errorMessage) && ValidationUtils.isNotEmpty(sdk.storedCardUniqueID)) {
                if (versionNo < 8.0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_stored_version80);
                }
            }

            // Channels other than CREDIT_CARD need version 8.4 or above, unless paymentUI is on.
            if (ValidationUtils.isEmpty(errorMessage) &&
                    !sdk.paymentChannel.equals(PaymentChannel.CREDIT_CARD) &&
                    versionNo < 8.4 && !sdk.paymentUI) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_version84);
            }

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT &&
                    sdk.productionMode &&
                    ValidationUtils.isEmpty(errorMessage) &&
                    ( versionNo == 8.3 ||
                            versionNo >= 8.4 )
                    && !sdk.paymentUI) {

                // This block only applies below API level KITKAT in production mode without
                // paymentUI. Version 8.3 always fails here, while 8.4 and above fail only for the
                // MPU channel, and both use the same message.
                if (versionNo == 8.3) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_prod_mpu_version83);

                } else if (versionNo >= 8.4 &&
                        !sdk.paymentChannel.equals(PaymentChannel.CREDIT_CARD) &&
                        sdk.paymentChannel.equals(PaymentChannel.MPU)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_prod_mpu_version83);
                }
            }

            // ONE_TWO_THREE needs version 9.0, an agent code, a cardholder name and a valid
            // cardholder email. Here the email is required, not optional.
            if (ValidationUtils.isEmpty(errorMessage) && sdk.paymentChannel.equals(PaymentChannel.ONE_TWO_THREE)) {
                if (versionNo < 9.0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_123_version90);

                } else if (ValidationUtils.isEmpty(sdk.agentCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_counter_agent_code_empty);

                } else if (ValidationUtils.isEmpty(sdk.cardHolderName)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderName);

                } else if (ValidationUtils.isEmpty(sdk.cardHolderEmail)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);

                } else if (!ValidationUtils.isEmpty(sdk.cardHolderEmail) &&
                        !ValidationUtils.isValidEmail(sdk.cardHolderEmail)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_cardHolderEmail);
                }
            }

            if (ValidationUtils.isEmpty(errorMessage) &&
                    sdk.paymentChannel.equals(PaymentChannel.MASTER_PASS) &&
                    versionNo < 9.0) {
                errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_master_pass_version90);
            }

            // SAMSUNG_PAY needs version 9.1 and a service ID; the merchant name is only required
            // when paymentUI is off.
            if (ValidationUtils.isEmpty(errorMessage) &&
                    sdk.paymentChannel.equals(PaymentChannel.SAMSUNG_PAY)) {
                if (versionNo < 9.1) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_samsung_pay_version91);

                } else if (ValidationUtils.isEmpty(sdk.samsungPayServiceId)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_samsung_pay_service_id);

                } else if (ValidationUtils.isEmpty(sdk.samsungPayMerchantName) &&
                        !sdk.paymentUI) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_samsung_pay_merchant_name);
                }
            }

            // GCASH needs a non-empty numeric accountNo, whatever the version.
            if (ValidationUtils.isEmpty(errorMessage) &&
                    sdk.paymentChannel.equals(PaymentChannel.GCASH)) {
                if (ValidationUtils.isEmpty(sdk.accountNo)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_gcash_account_no);

                } else if (!ValidationUtils.isNumeric(sdk.accountNo)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_gcash_account_no);
                }
            }

            // KBZ's cardPin must be present and numeric unless paymentUI is on, in which case both
            // checks are skipped.
            if (ValidationUtils.isEmpty(errorMessage) &&
                    sdk.paymentChannel.equals(PaymentChannel.KBZ)) {
                if (ValidationUtils.isEmpty(sdk.cardPin) && !sdk.paymentUI) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_card_pin);

                } else if (ValidationUtils.isNotEmpty(sdk.cardPin) && !ValidationUtils.isNumeric(sdk.cardPin) &&
                        !sdk.paymentUI) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_card_pin);
                }
            }

            // If error occurs. Update the error code
            if (!ValidationUtils.isEmpty(errorMessage)) {
                errorCode = "99";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            errorCode = "501";

        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            errorCode = "501";
        }
        return ValidationUtils.isEmpty(errorMessage);
    }

    /**
     * Handles results from OTPActivity, which is started with request code 2. For ONE_TWO_THREE, a
     * reply whose respCode and payment channel are both 003 starts a payment inquiry instead of
     * finishing. Otherwise the OTP result and data are passed on to the activity, which then
     * finishes. A merchant without immediate redirect keeps the screen open on failure when there
     * is more than one payment option.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (merchantInfo == null) {
                if (data != null) {

                    // The "Response" extra must be present whenever data is non-null; a missing
                    // extra gives a null response, and the next getter then throws.
                    My2c2pResponse response = data.getParcelableExtra("Response");
                    if (sdk.paymentChannel.equals(PaymentChannel.ONE_TWO_THREE) &&
                            response.getRespCode().equals("003") &&
                            response.getPaymentChannel().equals("003")) {
                        sendPaymentInquiry();
                        return; //termination point
                    }
                }
            } else {
                if (merchantInfo.getMerchant().getAutoRedirectImmediate()) {
                    if (data != null) {
                        My2c2pResponse response = data.getParcelableExtra("Response");

                        if (sdk.paymentChannel.equals(PaymentChannel.ONE_TWO_THREE) &&
                                response.getRespCode().equals("003") &&
                                response.getPaymentChannel().equals("003")) {
                            sendPaymentInquiry();
                            return; //termination point
                        }
                    }

                } else {
                    if (data != null) {
                        My2c2pResponse response = data.getParcelableExtra("Response");

                        // 00, 001 and 000 count as success here and go straight to finishing. Any
                        // other code is checked further below.
                        if (!response.getRespCode().equals("00") &&
                                !response.getRespCode().equals("001") &&
                                !response.getRespCode().equals("000")) {

                            if (sdk.paymentChannel.equals(PaymentChannel.ONE_TWO_THREE) &&
                                    response.getRespCode().equals("003")) {
                                if (response.getPaymentChannel().equals("003")) {
                                    sendPaymentInquiry();
                                    return; //termination point

                                } else if (merchantInfo.getMerchantPaymentOption() != null &&
                                        merchantInfo.getMerchantPaymentOption().getPaymentOptionList().size() == 1) {
                                    //do nothing, go to finish
                                } else {
                                    // With several options, or no option list, the fail reason is
                                    // shown and the activity stays open so another option can be
                                    // picked.
                                    DialogUtils.showDialog(getActivity(), response.getFailReason());
                                    return; //termination point
                                }

                            } else if (merchantInfo.getMerchantPaymentOption() != null &&
                                    merchantInfo.getMerchantPaymentOption().getPaymentOptionList().size() == 1) {
                                //do nothing, go to finish
                            } else {
                                DialogUtils.showDialog(getActivity(), response.getFailReason());
                                return; //termination point
                            }
                        }
                    }
                }
            }

            // The OTP activity's result code and data are passed on unchanged, so the caller sees
            // what OTPActivity returned.
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing these fields means any loader callback that still arrives later sees null
        // state. The dialog is dismissed so it does not outlive the fragment.
        sdk = null;
        pendingResponse = null;
        hashValue = null;
        errorMessage = null;
        errorCode = null;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the fragment resumes, including on return from the browser opened for a
        // 1001 reply. An inquiry is sent only for ONE_TWO_THREE when the stored reply holds
        // respCode 1001 and a URL. pendingResponse is not cleared here, so each later resume with
        // the same reply sends another inquiry.
        if (pendingResponse != null) {
            if (sdk.paymentChannel.equals(PaymentChannel.ONE_TWO_THREE)) { //counter service
                String respCode = pendingResponse.optString("respCode", "");
                String openURL = pendingResponse.optString("openURL", "");

                if (respCode.equals("1001") &&
                        ValidationUtils.isNotEmpty(openURL)) {
                    sendPaymentInquiry();
                }
            }

        }
    }

    /**
     * Asks the server for the status of the current invoice. The inquiry XML carries the unique
     * transaction code, merchant ID, a fixed version 7.0 and a hash. It is encrypted and posted to
     * the payment base URL through a PaymentLoaderCallback on loader id 1.
     */
    private void sendPaymentInquiry() {
        // The default inquiry hash covers merchantID followed by uniqueTransactionCode, with
        // secretKey as the key and no amount. A non-blank sdk.inquiryHashValue, after trimming, is
        // used instead.
        String hashVal = ValidationUtils.computeHash(sdk.merchantID + sdk.uniqueTransactionCode,
                sdk.secretKey);

        // The XML is assembled with String.format under a US locale. The values are inserted
        // without XML escaping.
        String xml = String.format(Locale.US,
                "<PaymentInquiryReq><invoiceNo>%s</invoiceNo>" +
                        "<merchantID>%s</merchantID>" +
                        "<version>%s</version>" +
                        "<hashValue>%s</hashValue>" +
                        "</PaymentInquiryReq>",
                emptyIfNull(sdk.uniqueTransactionCode),
                emptyIfNull(sdk.merchantID),
                emptyIfNull("7.0"),
                emptyIfNull(( !sdk.inquiryHashValue.trim().isEmpty() ) ? sdk.inquiryHashValue
                        : hashVal));

        LoaderManager loaderManager = getActivity().getSupportLoaderManager();

        if (ValidationUtils.isEmpty(My2c2pConfig.getInstance(getActivity()).privateKey)) {
            try {
                My2c2pConfig.initPK(getActivity(), sdk.privateKey);
            } catch (CryptoException cryptoException) {
                ( (My3DSActivity) getActivity() ).finishWithResult("201",
                        "Invalid My2c2pKey",
                        null);
            }
        }

        if (isAdded()) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        Map<String, String> parameters = new HashMap<>();
        try {
            String encryptPayload = CmsCrypto.encryptPayload(getActivity(), xml.getBytes());
            parameters.put("payment_xml", encryptPayload);
        } catch (Exception e) {
            ( (My3DSActivity) getActivity() ).finishWithResult("501",
                    e.getMessage(),
                    null);
        }

        PaymentLoaderCallback callback = new PaymentLoaderCallback(this, getActivity(), parameters,
                sdk.productionMode ? My2c2pConfig.getInstance(getActivity()).baseUrlProd : My2c2pConfig.getInstance(getActivity()).baseUrl,
                true);
        // restartLoader replaces any loader already registered under id 1, such as an earlier
        // payment loader.
        loaderManager.restartLoader(1, null, callback);
    }

    /**
     * Maps null, and anything else ValidationUtils.isEmpty treats as empty, to an empty string, so
     * the XML gets an empty element instead of the text "null".
     */
    private String emptyIfNull(String value) {
        return ValidationUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Builds the {"encrypted": ..., "key": ...} object used for each field in buildSecurePayJson;
     * both strings are stored as given.
     */
    protected JSONObject buildEncryptedField(String encrypted, String keyValue) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("encrypted", encrypted);
        obj.put("key", keyValue);
        return obj;
    }

    /**
     * Holds the fragment through a WeakReference, so a message still queued cannot keep a
     * destroyed fragment in memory. A cleared reference makes the message a no-op.
     */
    static class MessageHandler extends Handler {
        private final WeakReference<PaymentFragment> fragmentRef;

        public MessageHandler(PaymentFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PaymentFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Message 0 is sent when the payment loader finishes. It dismisses the dialog only if
            // the fragment is still added and the dialog is showing.
            if (msg.what == 0 && fragment.isAdded() && fragment.progressDialog != null &&
                    fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }

            // The static finishRequested flag is read for every message. If it is set and the
            // fragment still has an activity, the activity is asked to show its payment options.
            if (finishRequested && fragment.getActivity() != null) {
                ( (My3DSActivity) fragment.getActivity() ).showPaymentOptionsIfMultiple();
            }
        }
    }

    /**
     * One handler per fragment. It is created with the no-argument Handler constructor on the
     * thread that builds the fragment, and the payment loader's onLoadFinished messages it.
     */
    final MessageHandler handler = new MessageHandler(this);
}
