/*
 * Runs a payment session from a parcelled My2c2pSDK configuration taken from the launching intent,
 * and hands the outcome back to the caller as a My2c2pResponse in the result intent. onCreate
 * loads the configuration and key and then takes one of two paths. If paymentUI is set, it builds
 * the full payment screen in initViews, which shows the payment options and starts a loader for
 * merchant details. Otherwise it hosts a single mobile-payment or non-UI payment fragment.
 * onResume then checks the configuration and ends the activity with a failure response if either
 * step left an error message. ActivityHandler applies loaded merchant data to the views, and
 * public methods swap fragments, navigate back and finish with a result.
 */
package com.garrovo.my2c2psdk.cores;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.fragments.NonUiPaymentFragment;
import com.garrovo.my2c2psdk.fragments.MobilePaymentFragment;
import com.garrovo.my2c2psdk.fragments.PaymentTypeFragment;
import com.garrovo.my2c2psdk.model.Country;
import com.garrovo.my2c2psdk.model.MerchantDetailRequest;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MerchantPaymentOption;
import com.garrovo.my2c2psdk.utils.CryptoException;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ImageLoader;
import com.garrovo.my2c2psdk.utils.MobilePaymentUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class My3DSActivity extends BaseActivity2 {
    LinearLayout paymentProcessingLayout;
    /**
     * Parcelled configuration read in onCreate; null means the intent carried none, which onResume
     * reports with code "201".
     */
    My2c2pSDK sdkConfig;
    /**
     * Carries a failure from onCreate (an invalid key) into onResume, which adds its own checks
     * and finishes the activity if the message is non-empty.
     */
    private String errorMessage = "";

    /**
     * Not set here; message 0 in ActivityHandler reads both of these fields, so they must be
     * filled before it is sent.
     */
    MerchantInfo merchantInfo;
    MerchantPaymentOption paymentOption;
    PaymentTypeFragment paymentOptionFragment;
    private Button cancelButton;
    private LinearLayout paymentMethodDetailsLayout;
    private LinearLayout invoiceNoDetailsLayout;
    private LinearLayout amountDetailsLayout;
    private RelativeLayout productDetailsLayout;

    private TextView productDetailsText;
    private TextView invoiceNoText;
    private TextView amountText;
    private TextView merchantNameText;
    private TextView addressText;
    private TextView contactEmailText;
    private TextView payingToTitleText;
    private ImageView merchantIcon;
    private ProgressDialog progressDialog;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * activity.
     */
    final ActivityHandler handler = new ActivityHandler(this);

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity
     * reachable; messages that arrive after it is collected are dropped.
     */
    static class ActivityHandler extends Handler {
        private final WeakReference<My3DSActivity> activityRef;
        public ActivityHandler(My3DSActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            My3DSActivity activity = activityRef.get();
            if (activity != null) {
                // 0: show merchant details and payment options, 1: dismiss the progress dialog
                switch (msg.what) {
                    case 0:
                        // Needs merchantInfo, paymentOption and paymentOptionFragment all set,
                        // otherwise this case throws a NullPointerException.
                        activity.merchantNameText.setText(activity.merchantInfo.getMerchant().getTradingName());
                        activity.addressText.setText(activity.merchantInfo.getMerchant().getAddress());
                        activity.contactEmailText.setText(String.format(Locale.US, activity.getString(R.string.my2c2pSDK_contact_email), activity.merchantInfo.getMerchant().getEmail()));
                        ImageLoader.with(activity).load(activity.merchantInfo.getMerchant().getLogoUrl(), activity.merchantIcon);
                        activity.paymentOptionFragment.showPaymentTypes(activity.paymentOption.getPaymentOptionList(), true);
                        break;
                    case 1:
                        // Dismissing only while the activity is not finishing and the dialog is
                        // showing avoids touching a dialog whose window is already going away.
                        if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Used only on the paymentUI path. It binds the views and shows the option list first, then
     * fills in the summary and, last, starts the merchant-details request.
     */
    private void initViews() {
        paymentMethodDetailsLayout = findViewById(R.id.ll_paymentMethodDetails);
        invoiceNoDetailsLayout = findViewById(R.id.ll_invoiceNoDetails);
        amountDetailsLayout = findViewById(R.id.ll_amountDetails);
        paymentProcessingLayout = findViewById(R.id.ll_payment_processing);
        productDetailsLayout = findViewById(R.id.rl_productDetails);
        productDetailsText = findViewById(R.id.tv_productDetails);
        invoiceNoText = findViewById(R.id.tv_invoiceNo);
        amountText = findViewById(R.id.tv_amount);
        merchantNameText = findViewById(R.id.tv_merchant_name);
        addressText = findViewById(R.id.tv_address);
        contactEmailText = findViewById(R.id.tv_contact_email);
        payingToTitleText = findViewById(R.id.tv_paying_to_title);
        merchantIcon = findViewById(R.id.iv_merchant_icon);

        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelTransaction();
            }
        });
        showPaymentOptionFragment();

        paymentMethodDetailsLayout.setVisibility(View.VISIBLE);

        // Shows the processing panel until the loaded results replace it.
        setProgressVisibility(View.VISIBLE);

        productDetailsText.setText(sdkConfig.desc);
        invoiceNoText.setText(sdkConfig.uniqueTransactionCode);
        // Locale.US fixes the decimal point, so an amount of 12.5 becomes "12.50" and is shown
        // after the currency text that Country.getcurrency returns for currencyCode.
        String streamingAmount = String.format(Locale.US, "%.2f", sdkConfig.amount);

        if (streamingAmount.indexOf(",") != -1) {
            streamingAmount = streamingAmount.replace(",", ".");
        }
        amountText.setText(Country.getcurrency(sdkConfig.currencyCode) + " " + streamingAmount);
        // Tokenizing shows no product, invoice or amount. The summary texts were already set above
        // from the original values, so only their layouts are hidden. The config fields are then
        // reset, so the request built below sends amount 0 and empty transaction and stored-card
        // IDs.
        if (sdkConfig.tokenizeWithoutAuthorization) {
            payingToTitleText.setText(getResources().getString(R.string.my2c2pSDK_paying_tokenize));
            productDetailsLayout.setVisibility(View.GONE);
            invoiceNoDetailsLayout.setVisibility(View.GONE);
            amountDetailsLayout.setVisibility(View.GONE);
            sdkConfig.amount = 0;
            sdkConfig.uniqueTransactionCode = "";
            sdkConfig.storedCardUniqueID = "";
        }
        LoaderManager loaderManager = getSupportLoaderManager();
        // If building the request throws, the callback stays null and the loader is not started.
        MerchantDetailsCallback merchantPaymentDetailsCallback = null;
        try {
            // productMode picks which of the two configured merchant payment option URLs is used.
            String url = sdkConfig.productionMode ? My2c2pConfig.getInstance(this).apiMerchantPaymentOptionUrlProd
                    : My2c2pConfig.getInstance(this).apiMerchantPaymentOptionUrl;

            // The dialog is shown before the request is built, so the catch block below must
            // dismiss it again if building fails.
            if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            MerchantDetailRequest merchantDetailRequest = new MerchantDetailRequest();
            merchantDetailRequest.setVersion("1.4");
            merchantDetailRequest.setTimeStamp("");
            merchantDetailRequest.setMerchantID(sdkConfig.merchantID);
            merchantDetailRequest.setAmount(sdkConfig.amount);
            merchantDetailRequest.setUniqueTransactionCode(sdkConfig.uniqueTransactionCode);
            merchantDetailRequest.setCurrencyCode(sdkConfig.currencyCode);
            merchantDetailRequest.setInterestType(sdkConfig.interestType);
            merchantDetailRequest.setPaymentOption(sdkConfig.paymentOption.getOptionName());
            merchantDetailRequest.setRequest3DS(sdkConfig.request3DS);
            merchantDetailRequest.setStoredCardUniqueID(sdkConfig.storedCardUniqueID);
            merchantDetailRequest.setRecurring(sdkConfig.recurring);
            merchantDetailRequest.setInvoicePrefix(sdkConfig.invoicePrefix);
            merchantDetailRequest.setPromotion(sdkConfig.promotion);
            merchantDetailRequest.setTokenizeWithoutAuthorization(sdkConfig.tokenizeWithoutAuthorization);
            merchantDetailRequest.setProductCode(sdkConfig.productCode);
            merchantDetailRequest.setInstallmentPeriodFilter(sdkConfig.installmentPeriodFilter);
            merchantDetailRequest.setUseStoredCardOnly(sdkConfig.useStoredCardOnly);
            merchantDetailRequest.setCardHolderEmail(sdkConfig.cardHolderEmail);
            merchantDetailRequest.setSubMerchantList(sdkConfig.subMerchantList);

            Map<String, String> params = new HashMap<>();
            params.put("api_format", "json");
            // The whole request is sent as one serialized form field next to the response format
            // flag.
            params.put("merchant_details", merchantDetailRequest.build());
            merchantPaymentDetailsCallback = new MerchantDetailsCallback(this, this, params, url, false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (merchantPaymentDetailsCallback != null) {
            // restartLoader drops any existing loader with id 4 and starts a new one, so each call
            // to initViews issues a fresh request instead of reusing an earlier result.
            loaderManager.restartLoader(4, null, merchantPaymentDetailsCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks first for a nested bundle, then falls back to the intent's top-level extras.
        Bundle bundle = getIntent().getBundleExtra("My2c2pSDKBundle");
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            sdkConfig = bundle.getParcelable("My2c2pSDK");
            if (sdkConfig != null) {
                errorMessage = "";
                try {
                    // This runs before any layout is set. If the key is rejected, the catch below
                    // leaves the activity without content, and onResume finishes it with the
                    // stored message.
                    My2c2pConfig.initPK(this, sdkConfig.privateKey);
                    My2c2pConfig.getInstance(this).isProductionMode = sdkConfig.productionMode;
                    progressDialog = DialogUtils.getProgressDialog(this);
                    if(sdkConfig.paymentUI){
                        // String.valueOf(9.4) yields "9.4". The UI path always uses an open-loop
                        // card type, whereas the non-UI path decides it in configureCardType.
                        sdkConfig.version = String.valueOf(9.4);
                        sdkConfig.cardType = My2c2pSDK.CardType.OPEN_LOOP;
                        setContentView(R.layout.activity_my2c2p_3ds_payment_ui);
                        initViews();
                    } else{
                        configureCardType();
                        Fragment fragment = null;
                        setContentView(R.layout.activity_my2c2p_3ds_payment_non_ui);
                        // Mobile payments also receive the payment channel separately. Every other
                        // non-UI payment gets only the configuration.
                        if (MobilePaymentUtils.isMobilePayment(sdkConfig)) {
                            fragment = new MobilePaymentFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("My2c2pSDK", sdkConfig);
                            args.putSerializable("PaymentChannel", sdkConfig.paymentChannel);
                            fragment.setArguments(args);
                        } else {
                            fragment = new NonUiPaymentFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("My2c2pSDK", sdkConfig);
                            fragment.setArguments(args);
                        }
                        replaceFragment(fragment);
                    }
                } catch (CryptoException | StringIndexOutOfBoundsException e) {
                    errorMessage = "Invalid My2c2pKey";
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs after onCreate every time the activity resumes. With paymentUI set, the checks form a
     * chain in which the first failing rule sets the message and code, so a config with an empty
     * merchantID and an empty desc reports only "03". Any branch that sets a message without a
     * code keeps the default "99".
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sdkConfig != null) {
            String errorCode = "99";
            if(sdkConfig.paymentUI){
                // In tokenize mode with a merchantID present, only the secret key and request3DS
                // are checked. request3DS may be empty or Y, N or F in any case, so "y" passes and
                // "X" fails with code "99".
                if(sdkConfig.tokenizeWithoutAuthorization && !ValidationUtils.isEmpty(sdkConfig.merchantID)){
                    if (!ValidationUtils.isEmpty(sdkConfig.secretKey)) {
                        if (ValidationUtils.isEmpty(sdkConfig.request3DS) || sdkConfig.request3DS.equalsIgnoreCase("Y") || sdkConfig.request3DS.equalsIgnoreCase("N") ||
                                sdkConfig.request3DS.equalsIgnoreCase("F")) {
                            errorCode = "";
                        } else {
                            errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_request3DS);
                        }
                    } else {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);
                    }
                } else if(ValidationUtils.isEmpty(sdkConfig.merchantID)){
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_merchantID);
                    errorCode = "03";
                }else if (ValidationUtils.isEmpty(sdkConfig.desc)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_description);
                    errorCode = "303";
                }
                else if (ValidationUtils.isEmpty(sdkConfig.uniqueTransactionCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_uniqueTransactionCode);
                    errorCode = "412";
                }
                else if ((ValidationUtils.isNotEmpty(sdkConfig.uniqueTransactionCode))
                        && (sdkConfig.paymentChannel.equals(My2c2pSDK.PaymentChannel.ONE_TWO_THREE))
                        && ((!sdkConfig.currencyCode.equalsIgnoreCase("702")) && (!sdkConfig.currencyCode.equalsIgnoreCase("764"))
                        && (!sdkConfig.currencyCode.equalsIgnoreCase("458")))
                        && (sdkConfig.uniqueTransactionCode.length() > 12)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_length_12);
                    errorCode = "501";
                } else if ((ValidationUtils.isNotEmpty(sdkConfig.uniqueTransactionCode)) && (sdkConfig.uniqueTransactionCode.length() > 20)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_length_20);
                    errorCode = "501";
                }
                else if ((ValidationUtils.isNotEmpty(sdkConfig.uniqueTransactionCode)) && (sdkConfig.uniqueTransactionCode
                        .matches("^[a-zA-Z_0-9]+(?: [a-zA-Z_0-9 ]+)?$") == false)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_unique_transaction_code_special);
                    errorCode = "501";
                }
                else if (ValidationUtils.isEmpty(sdkConfig.currencyCode)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_currencyCode);
                    errorCode = "406";
                }
                else if (sdkConfig.amount <= 0) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_amount);
                    errorCode = "13";
                }
                else if ((ValidationUtils.isNotEmpty(sdkConfig.storedCardUniqueID)) && (ValidationUtils.isEmpty(sdkConfig.pan)) && !sdkConfig.paymentUI) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_pan);
                    errorCode = "03";
                }
                else if (ValidationUtils.isEmpty(sdkConfig.secretKey)) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_secretKey);
                }
                else if (((sdkConfig.paymentOption.equals(My2c2pSDK.PaymentOption.ALL))
                        || (sdkConfig.paymentOption.equals(My2c2pSDK.PaymentOption.INSTALLMENT))
                        || (sdkConfig.paymentOption.equals(My2c2pSDK.PaymentOption.CREDIT_CARD_INSTALLMENT)))
                        && ((!ValidationUtils.isEmpty(sdkConfig.installmentPeriodFilter)) && (!sdkConfig.installmentPeriodFilter
                        .matches("\\d+([\\d,]?\\d)*(\\\\d+)?")))) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_installment_period_filter);
                    errorCode = "9084";
                } else {
                    errorCode = "";
                }
            } else {
                errorCode = "";
            }
            // An error from onCreate also ends the activity here. On the non-UI path it is
            // returned with an empty response code, since that path sets the code to "".
            if (ValidationUtils.isNotEmpty(errorMessage)) {
                finishWithResult(errorCode, errorMessage, null);
            }
        } else {
            finishWithResult("201", "My2c2pSDK param is not set", null);
        }
    }

    /**
     * Uses a closed-loop card only for an installment-plan transaction with LOAN_CARD type; every
     * other case, including ippTransaction false, gets OPEN_LOOP. installmentType is read only
     * when ippTransaction is true.
     */
    private void configureCardType() {
        sdkConfig.version = String.valueOf(9.4);
        if (sdkConfig.ippTransaction && sdkConfig.installmentType.equals(My2c2pSDK.InstallmentType.LOAN_CARD))
            sdkConfig.cardType = My2c2pSDK.CardType.CLOSED_LOOP;
        else {
            sdkConfig.cardType = My2c2pSDK.CardType.OPEN_LOOP;
        }
    }

    /**
     * Each call builds a new PaymentTypeFragment from the current config and stores it in
     * paymentOptionFragment, which message 0 later uses.
     */
    private void showPaymentOptionFragment() {
        Bundle args = new Bundle();
        args.putParcelable("My2c2pSDK", sdkConfig);
        paymentOptionFragment = new PaymentTypeFragment();
        paymentOptionFragment.setArguments(args);
        replaceFragmentSlideIn(paymentOptionFragment);
    }

    /**
     * With exactly one payment option there is no list to return to, so the whole transaction is
     * cancelled. If no options are loaded yet, or there are several, the option list is shown
     * again.
     */
    public void handleBackNavigation() {
        if ((getPaymentOption() != null) && (getPaymentOption().getPaymentOptionList().size() == 1)) {
            cancelTransaction();
        } else {
            showPaymentOptionFragment();
        }
    }

    public void setProgressVisibility(int visibility) {
        if (paymentProcessingLayout != null) {
            paymentProcessingLayout.setVisibility(visibility);
        }
    }

    /**
     * Each replace is pushed onto the back stack under the fragment's simple class name, which is
     * also its tag, so a later lookup by class name finds the latest instance.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_holder, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * The response always has status "F". If the JSON carries resDesc or resCode, those override
     * the given reason and code. RESULT_OK is still set, so the caller must read the status field
     * to tell a failure from success.
     */
    public void finishWithResult(String failCode, String failReason, JSONObject jsonObject) {
        try {
            My2c2pResponse my2c2pResponse = new My2c2pResponse();
            my2c2pResponse.setStatus("F");
            my2c2pResponse.setRespCode(failCode);
            my2c2pResponse.setFailReason(failReason);

            if (jsonObject != null) {
                if (jsonObject.has("resDesc")) my2c2pResponse.setFailReason(jsonObject.getString("resDesc"));
                if (jsonObject.has("resCode")) my2c2pResponse.setRespCode(jsonObject.getString("resCode"));
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("Response", my2c2pResponse);
            setResult(RESULT_OK, resultIntent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like handleBackNavigation, but with a single option it does nothing instead of cancelling.
     */
    public void showPaymentOptionsIfMultiple() {
        boolean isSingle = (getPaymentOption() != null) && (getPaymentOption().getPaymentOptionList().size() == 1);
        if (!isSingle) {
            showPaymentOptionFragment();
        }
    }

    /**
     * Enters from the left and leaves to the right; replaceFragmentSlideOut uses the opposite pair
     * of animations.
     */
    public void replaceFragmentSlideIn(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment_holder, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * A cancel returns status "C" and code "301" with RESULT_CANCELED, unlike finishWithResult,
     * which returns RESULT_OK.
     */
    public void cancelTransaction() {
        Intent resultIntent = new Intent();
        My2c2pResponse my2c2pResponse = new My2c2pResponse();
        my2c2pResponse.setStatus("C");
        my2c2pResponse.setRespCode("301");
        my2c2pResponse.setFailReason("The transaction is canceled");
        resultIntent.putExtra("Response", my2c2pResponse);
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    /**
     * super is not called, so the system neither pops the fragment back stack nor finishes the
     * activity. Leaving goes through the cancel button or handleBackNavigation.
     */
    @Override
    public void onBackPressed() {
        // Back presses are ignored.
    }

    public void replaceFragmentSlideOut(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.fragment_holder, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public MerchantPaymentOption getPaymentOption() {
        return paymentOption;
    }

    /**
     * The dialog is dismissed before super.onDestroy so that no dialog window is still attached
     * when the activity's window goes away. References to views and config are dropped so they are
     * not held after destruction.
     */
    @Override
    protected void onDestroy() {
        sdkConfig = null;
        cancelButton = null;
        paymentMethodDetailsLayout = null;
        invoiceNoDetailsLayout = null;
        amountDetailsLayout = null;
        paymentProcessingLayout = null;
        productDetailsLayout = null;
        errorMessage = null;
        productDetailsText = null;
        invoiceNoText = null;
        amountText = null;
        merchantNameText = null;
        addressText = null;
        contactEmailText = null;
        payingToTitleText = null;
        merchantIcon = null;
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }
}
