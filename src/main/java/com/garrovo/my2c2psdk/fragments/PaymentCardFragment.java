/*
 * Runs the card payment form for the credit-card and KBZ channels, in one of two modes: a new
 * card, or a stored card identified by a unique ID. onCreateView binds the inherited fields and
 * picks the mode through setCardMode, which also shows or hides rows according to channel and
 * merchantInfo. onClick handles four things: switching to a new card, going back to the payment
 * options, the CVV help dialog, and the country picker. It also validates the active mode's
 * fields. The submitted data is written to the shared sdk object, with card data packed into
 * paymentChannelCode, and then loader 1 is restarted. pendingCode carries the current mode between
 * setCardMode and onClick.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.adapters.CountryAdapter;
import com.garrovo.my2c2psdk.cores.CvvDialog;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.Country;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PaymentCardFragment extends CardPaymentFormFragment implements View.OnClickListener {
    /**
     * Holds the fragment only through a WeakReference, so a queued message does not keep a
     * destroyed fragment alive. It reacts only to message 101, by dismissing progressDialog2 if it
     * is showing.
     */
    private static class DismissHandler extends Handler {
        private final WeakReference<PaymentCardFragment> activityRef;

        public DismissHandler(PaymentCardFragment activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PaymentCardFragment activity = activityRef.get();

            // A cleared reference or any other message code is ignored.
            if ((activity == null) || (msg.what != 101)) {
                return;
            }

            // Skips the dismiss while the host activity is finishing.
            if (activity.getActivity().isFinishing()) {
                return;
            }

            if (activity.progressDialog2.isShowing()) {
                activity.progressDialog2.dismiss();
            }
        }
    }

    private ProgressDialog progressDialog2;
    private ImageButton infoButton;
    private ImageButton secondInfoButton;
    private CvvDialog loadingDialog;

    public PaymentCardFragment() {
        // The handler instance is created but not kept
        new DismissHandler(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sdk.version = String.valueOf(9.4);

        // Without arguments, sdk.paymentChannel keeps whatever value it already had. With
        // arguments but no "PaymentChannel" entry, it falls back to CREDIT_CARD.
        if (getArguments() != null) {
            My2c2pSDK.PaymentChannel paymentChannel = (My2c2pSDK.PaymentChannel) getArguments().getSerializable("PaymentChannel");

            if (paymentChannel != null) {
                sdk.paymentChannel = paymentChannel;
            } else {
                sdk.paymentChannel = My2c2pSDK.PaymentChannel.CREDIT_CARD;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView;
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_cc, container, false);

        // If the inherited secure-field check fails, the bare inflated view is returned: no fields
        // are bound, no listeners are set, and no mode is chosen.
        if (!checkSecureEditTexts(rootView)) {
            return rootView;
        }

        rootLayout = rootView.findViewById(R.id.ll_root);
        cardLayout = rootView.findViewById(R.id.ll_cardDetails);
        cvvLayout = rootView.findViewById(R.id.ll_storedCardDetails);
        expiryLayout = rootView.findViewById(R.id.ll_cardDetailsEmail);
        secondaryLayout = rootView.findViewById(R.id.ll_storedCardEmail);
        cardNumberLayout = rootView.findViewById(R.id.ll_cardDetailsCVV);
        cardHolderLayout = rootView.findViewById(R.id.ll_storedCardCVV);
        installmentLayout = rootView.findViewById(R.id.ll_cardDetailsExpiryDate);
        feeLayout = rootView.findViewById(R.id.ll_storedCardExpiryDate);
        mobileLayout = rootView.findViewById(R.id.ll_cardDetailsBankCountry);
        emailLayout = rootView.findViewById(R.id.ll_cardDetailsBankName);
        cvvRowLayout = rootView.findViewById(R.id.ll_cardDetailsPin);
        RelativeLayout storedCardLayout = rootView.findViewById(R.id.ll_storedCard);
        titleView = rootView.findViewById(R.id.tv_fragment_title);
        subtitleView = rootView.findViewById(R.id.tv_maskedCardNo);
        secureCardNumberField = rootView.findViewById(R.id.et_cardNo);
        secureExpiryField = rootView.findViewById(R.id.et_expiryDate);
        secureStoredCardExpiryField = rootView.findViewById(R.id.et_storedCardExpiryDate);
        secureCvv2Field = rootView.findViewById(R.id.et_cvv2);
        secureStoredCardCvvField = rootView.findViewById(R.id.et_cvv);
        securePinField = rootView.findViewById(R.id.et_pin);
        cardHolderField = rootView.findViewById(R.id.et_cardHolderName);
        bankCountryField = rootView.findViewById(R.id.et_bankCountry);
        bankNameField = rootView.findViewById(R.id.et_bankName);
        emailField = rootView.findViewById(R.id.et_email);
        storedCardEmailField = rootView.findViewById(R.id.et_storedCardEmail);
        saveCardCheckBox = rootView.findViewById(R.id.cb_storeCard);
        // Bindings follow the layout IDs, not the field names. payButton is btn_cancel and leads
        // back to the payment options. confirmButton is btn_changeCard. cancelButton is btn_submit
        // and runs validation and submission.
        payButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton = rootView.findViewById(R.id.btn_changeCard);
        cancelButton = rootView.findViewById(R.id.btn_submit);
        infoButton = rootView.findViewById(R.id.ib_info);
        secondInfoButton = rootView.findViewById(R.id.ib_info2);

        // An empty pendingCode means new-card mode. setCardMode replaces it with the stored card
        // ID when one is used.
        pendingCode = "";
        countryCode = "";

        // Each secure input gets the same production flag from sdk.
        secureCardNumberField.setIsProductionMode(sdk.productionMode);
        secureExpiryField.setIsProductionMode(sdk.productionMode);
        secureStoredCardExpiryField.setIsProductionMode(sdk.productionMode);
        secureCvv2Field.setIsProductionMode(sdk.productionMode);
        secureStoredCardCvvField.setIsProductionMode(sdk.productionMode);
        securePinField.setIsProductionMode(sdk.productionMode);

        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bankCountryField.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        secondInfoButton.setOnClickListener(this);

        // CREDIT_CARD and KBZ get their own titles. Any other channel gets an empty title.
        titleView.setText((sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD) ?
            getResources().getString(R.string.my2c2pSDK_payment_type_cc) :
            ((sdk.paymentChannel == My2c2pSDK.PaymentChannel.KBZ) ? getResources().getString(R.string.my2c2pSDK_payment_type_kbz) : ""));

        // For KBZ, the stored card ID is cleared before uniqueID is read, so KBZ always opens in
        // new-card mode and never offers storing.
        if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.KBZ) {
            sdk.storedCardUniqueID = "";
            sdk.enableStoreCard = false;
        }

        String uniqueID = sdk.storedCardUniqueID;

        saveCardCheckBox.setChecked(false);

        // The store-card row shows, pre-checked, only when storing is enabled and the flow is not
        // tokenize-only. Otherwise the row is hidden and the box stays unchecked.
        if (sdk.enableStoreCard & !sdk.tokenizeWithoutAuthorization) {
            storedCardLayout.setVisibility(View.VISIBLE);
            saveCardCheckBox.setChecked(true);
        } else {
            storedCardLayout.setVisibility(View.GONE);
        }

        // A non-empty stored ID selects stored-card mode. The masked PAN comes from merchantInfo,
        // or is empty if that is missing.
        if (ValidationUtils.isNotEmpty(uniqueID)) {
            setCardMode(true, uniqueID, (merchantInfo != null) && (merchantInfo.getPayment() != null) ?
                    merchantInfo.getPayment().getMaskedPan() : "");
        } else {
            setCardMode(false, "", "");
        }

        return rootView;
    }

    /**
     * State for the country picker. countryCode is the code chosen in the picker and is used as
     * panCountry for credit cards. countryList is loaded on first use.
     */
    int selectedCountryIndex;
    String countryCode;
    ArrayList<Country> countryList;

    @Override
    public void onClick(View v) {
        rootLayout.requestFocus();

        // The change-card button clears the stored ID and PAN on sdk and switches to new-card
        // mode. That way the submit branch, which tests sdk.storedCardUniqueID, agrees with the
        // cleared pendingCode.
        if (v == confirmButton) {
            sdk.storedCardUniqueID = "";
            sdk.pan = "";

            setCardMode(false, "", "");
        } else if (v == payButton) {
            ((My3DSActivity) getActivity()).showPaymentOptionsIfMultiple();
        } else if ((v == infoButton) || (v == secondInfoButton)) {
            // The CVV help dialog is created once and reused by both info buttons.
            if (loadingDialog == null) {
                loadingDialog = new CvvDialog(getActivity());
            }

            loadingDialog.show();

        } else if (v == bankCountryField) {
            // The shared country list is initialised and fetched only the first time the picker
            // opens.
            if (countryList == null) {
                Country.initCountryList();

                countryList = Country.getCountryList();
            }

            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);
            ListView installmentOptionList = dialogView.findViewById(R.id.list_installment_option);

            installmentOptionList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            installmentOptionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            installmentOptionList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.my2c2psdk_white));

            // Finds the index of the current countryCode and posts ListScrollRunnable with this
            // fragment and the list, 50 ms later. With the initial empty countryCode, no entry
            // matches unless a country has an empty code, and nothing is posted.
            for (int x = 0; x < countryList.size(); x++) {
                if (countryCode.equals(countryList.get(x).getCode())) {
                    selectedCountryIndex = x;
                    installmentOptionList.postDelayed(new ListScrollRunnable(this, installmentOptionList), 50);

                    break;
                }
            }

            // The adapter gets the current code, and the click listener gets this fragment and the
            // dialog it belongs to.
            installmentOptionList.setAdapter(new CountryAdapter(getActivity(), countryList, countryCode));
            installmentOptionList.setOnItemClickListener(new CountryItemClickListener(
                    this, dialog));

            dialog.setView(dialogView);
            dialog.show();
        } else if (v == cancelButton) {
            String validateMessage = null;
            boolean validated = true;
            // Email counts as mandatory unless merchantInfo and its payment data are present and
            // say otherwise.
            boolean mandatoryEmail = (merchantInfo != null) && (merchantInfo.getPayment() != null) ? merchantInfo.getPayment().requireEmail() : true;

            // The branch follows the mode: an empty pendingCode checks the new-card fields, and
            // any other value checks the stored-card fields.
            if (ValidationUtils.isEmpty(pendingCode)) {
                String validateCardNo = secureCardNumberField.validateCardNumber(sdk.cardType);
                // merchantInfo is dereferenced here only when present, like the guarded reads
                // elsewhere.
                String cardRestrictMessage = (merchantInfo != null) ?
                        secureCardNumberField.validateAllowedCardType(merchantInfo.getOptions(), sdk.paymentChannel) : null;
                // All three secure validators run up front for every channel. Their results are
                // used below only where the channel needs them.
                String cvv = secureCvv2Field.validateCVV(merchantInfo, paymentType);
                String expiry = secureExpiryField.validateExpiryDate(merchantInfo, paymentType);
                String pin = securePinField.validatePin();

                // The first failing check in order sets the message and focuses its field: card
                // number, allowed card type, holder name, holder characters, expiry, CVV (credit
                // card only), PIN (KBZ only), country (credit card only), then email. The country
                // check moves no focus.
                if (validateCardNo != null) {
                    validateMessage = validateCardNo;
                    secureCardNumberField.requestFocus();
                } else if (cardRestrictMessage != null) {
                    validateMessage = cardRestrictMessage;
                    secureCardNumberField.requestFocus();
                } else if (ValidationUtils.isEmpty(cardHolderField.getText())) {
                    validateMessage = getResources().getString(R.string.my2c2pSDK_err_empty_card_holder);
                    cardHolderField.requestFocus();
                } else if (ValidationUtils.hasInvalidCharacters(cardHolderField.getText().toString())) {
                    validateMessage = getResources().getString(R.string.my2c2pSDK_err_invalid_card_holder);
                    cardHolderField.requestFocus();
                } else if (expiry != null) {
                    validateMessage = expiry;
                    secureExpiryField.requestFocus();
                } else if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD && cvv != null) {
                    validateMessage = cvv;
                    secureCvv2Field.requestFocus();
                } else if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.KBZ && pin != null) {
                    validateMessage = pin;
                    securePinField.requestFocus();
                } else if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD && ValidationUtils.isEmpty(bankCountryField.getText())) {
                    validateMessage = getResources().getString(R.string.my2c2pSDK_err_empty_country);
                } else if (mandatoryEmail && (emailField != null) && ValidationUtils.isEmpty(emailField.getText().toString())) {
                    validateMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);
                    emailField.requestFocus();
                } else if ((emailField != null) && emailField.getText().toString().trim().length() > 0 &&
                        !ValidationUtils.matchesPattern(emailField.getText().toString())) {
                    validateMessage = getResources().getString(R.string.my2c2pSDK_err_invalid_email);
                    emailField.requestFocus();
                }
            } else {
                String cvv = secureStoredCardCvvField.validateCVV(merchantInfo, null);
                String expiry = secureStoredCardExpiryField.validateExpiryDate(merchantInfo, null);

                // The stored-card expiry is enforced only when the merchant supplied a non-empty
                // stored expiry. CVV and email are checked after it.
                if ((merchantInfo != null) && (merchantInfo.getPayment() != null) &&
                        !merchantInfo.getPayment().getPanExpiry().isEmpty() && (expiry != null)) {
                    validateMessage = expiry;
                    secureStoredCardExpiryField.requestFocus();
                } else if (cvv != null) {
                    validateMessage = cvv;
                    secureStoredCardCvvField.requestFocus();
                } else if (mandatoryEmail && (storedCardEmailField != null) && ValidationUtils.isEmpty(storedCardEmailField.getText().toString())) {
                    validateMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);
                    storedCardEmailField.requestFocus();
                } else if ((storedCardEmailField != null) && storedCardEmailField.getText().toString().trim().length() > 0 &&
                        !ValidationUtils.matchesPattern(storedCardEmailField.getText().toString())) {
                    validateMessage = getResources().getString(R.string.my2c2pSDK_err_invalid_email);
                    storedCardEmailField.requestFocus();
                }
            }

            // Any message from either branch shows as a toast and blocks submission.
            if (validateMessage != null) {
                DialogUtils.showToast(getActivity(), validateMessage);

                validated = false;
            }

            // Runs the inherited check over all six secure fields together, only after the
            // per-field checks have passed.
            if (validated) {
                validated = checkSecureEditTextFields(secureCardNumberField, secureStoredCardCvvField,
                        secureCvv2Field, secureExpiryField, secureStoredCardExpiryField, securePinField);
            }

            if (validated) {
                errorMessage = "";

                // Resets the installment-related sdk fields, so a card payment here never carries
                // installment settings.
                sdk.ippTransaction = false;
                sdk.installmentPeriod = -1;
                sdk.interestType = "";
                sdk.chargeNextDate = "";
                sdk.payCategoryID = "";
                sdk.statementDescriptor = "";

                sdk.storeCard = saveCardCheckBox.isChecked();
                sdk.version = String.valueOf(9.4);

                // The shared ID is non-empty only in stored-card mode. The ID is then taken from
                // pendingCode, and the JSON holds only the stored CVV and expiry.
                if (ValidationUtils.isNotEmpty(sdk.storedCardUniqueID)) {
                    sdk.storedCardUniqueID = pendingCode;
                    sdk.pan = subtitleView.getText().toString();
                    sdk.paymentChannelCode = buildSecurePayJson(null, secureStoredCardCvvField, secureStoredCardExpiryField, null);

                    if (storedCardEmailField != null) {
                        sdk.cardHolderEmail = storedCardEmailField.getText().toString();
                    }
                } else {
                    sdk.storedCardUniqueID = "";
                    sdk.panBank = bankNameField.getText().toString();
                    // A credit card uses the country picked in the dialog. KBZ uses the code found
                    // for ID "104". Any other channel uses "TH".
                    sdk.panCountry = sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD ? countryCode :
                            ((sdk.paymentChannel == My2c2pSDK.PaymentChannel.KBZ) ?
                            Country.findCountryById("104").getCode() : "TH");
                    sdk.cardHolderName = cardHolderField.getText().toString();
                    sdk.paymentChannelCode = buildSecurePayJson(secureCardNumberField, secureCvv2Field, secureExpiryField, securePinField);

                    if (emailField != null) {
                        sdk.cardHolderEmail = emailField.getText().toString();
                    }
                }

                // The plain card fields on sdk are blanked after the JSON is built, so card data
                // reaches the request only through paymentChannelCode. This also clears the pan
                // set just above in stored-card mode.
                sdk.pan = "";
                sdk.cardExpireMonth = "";
                sdk.cardExpireYear = "";
                sdk.securityCode = "";
                sdk.cardPin = "";

                // Tokenize-only flows check only the card fields, while other flows run the full
                // request check. Both are inherited and report through errorMessage.
                validated = sdk.tokenizeWithoutAuthorization ? validateCardFields() : validateRequest();

                if (validated) {
                    // Replaces any running loader with id 1 and uses the secure callback rather
                    // than the plain payment one.
                    getActivity().getSupportLoaderManager().restartLoader(1, null, createSecureCallback());
                } else {
                    DialogUtils.showToast(getActivity(), errorMessage);
                }
            }
        }
    }

    private void setCardMode(boolean payByUniqueID, String pendingID, String maskedPan) {
        if (payByUniqueID) {
            cardLayout.setVisibility(View.GONE);

            cvvLayout.setVisibility(View.VISIBLE);

            // A masked PAN longer than 12 characters keeps its first 4 characters and everything
            // from index 12, with 8 stars in between, grouped by spaces inserted at 4, 9 and 14.
            // For example, "411111XXXXXX1111" becomes "4111********1111", then "4111 **** ****
            // 1111". A shorter value or null is shown as is.
            subtitleView.setText(((maskedPan != null) && (maskedPan.length() > 12)) ? new StringBuilder(
                    new StringBuilder(new StringBuilder(maskedPan.substring(0, 4) + "********" +
                    maskedPan.substring(12)).insert(4, " ").toString()).insert(9, " ")
                    .toString()).insert(14, " ").toString() : maskedPan);
            // Setting pendingCode here is what makes the submit handler validate the stored-card
            // fields.
            pendingCode = pendingID;

            if (storedCardEmailField != null) {
                storedCardEmailField.setText(sdk.cardHolderEmail);
            }

            // A merchant that allows stored cards only loses the change-card button. A stored
            // expiry shows its row and is pre-filled, with the cursor placed at its end.
            if ((merchantInfo != null) && (merchantInfo.getPayment() != null)) {
                if (merchantInfo.getPayment().useStoredCardOnly() && (confirmButton != null)) {
                    confirmButton.setVisibility(View.GONE);
                }

                if (!merchantInfo.getPayment().getPanExpiry().isEmpty()) {
                    setRowsVisibility(View.VISIBLE);

                    if (secureStoredCardExpiryField != null) {
                        secureStoredCardExpiryField.setText(merchantInfo.getPayment().getPanExpiry());
                        secureStoredCardExpiryField.setSelection(merchantInfo.getPayment().getPanExpiry().length());
                    }
                }
            }
        } else {
            // Only the credit-card channel registers this fragment as the card-number change
            // listener.
            if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD) {
                secureCardNumberField.setSecureEditTextChangedListener(this);
            }

            cardLayout.setVisibility(View.VISIBLE);

            cvvLayout.setVisibility(View.GONE);

            cardHolderField.setText(sdk.cardHolderName);

            if (emailField != null) {
                emailField.setText(sdk.cardHolderEmail);
            }

            pendingCode = "";
        }

        // CVV fields are hidden for credit cards only when the merchant neither requires nor shows
        // CVV. Email visibility and hint text follow the merchant's email settings in both modes.
        if ((merchantInfo != null) && (merchantInfo.getPayment() != null)) {
            if ((sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD) &&
                    (!merchantInfo.getPayment().requireCVV() && merchantInfo.getPayment().hideCVV())) {
                setCardFieldsVisibility(View.GONE);
            } else if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD) {
                setCardFieldsVisibility(View.VISIBLE);
            }

            setSecondaryVisibility(merchantInfo.getPayment().hideEmail() ? View.GONE : View.VISIBLE);

            if (emailField != null) {
                emailField.setHint(getResources().getString(merchantInfo.getPayment().requireEmail() ? R.string.my2c2pSDK_hint_email :
                        R.string.my2c2pSDK_hint_email_optional));
            }

            if (storedCardEmailField != null) {
                storedCardEmailField.setHint(getResources().getString(merchantInfo.getPayment().requireEmail() ? R.string.my2c2pSDK_hint_email :
                        R.string.my2c2pSDK_hint_email_optional));
            }
        }

        // Credit cards hide the PIN row. KBZ shows the PIN row and hides the info button, the CVV
        // fields and the bank country and bank name rows.
        if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD) {
            setCvvRowVisibility(View.GONE);
        } else if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.KBZ) {
            infoButton.setVisibility(View.GONE);
            setCvvRowVisibility(View.VISIBLE);
            setCardFieldsVisibility(View.GONE);

            if (mobileLayout != null) {
                mobileLayout.setVisibility(View.GONE);
            }

            if (emailLayout != null) {
                emailLayout.setVisibility(View.GONE);
            }
        }

        // In tokenize-only flows the submit button reads "continue".
        if (sdk.tokenizeWithoutAuthorization) {
            cancelButton.setText(getResources().getString(R.string.my2c2pSDK_continue));
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view references and picker state before the superclass teardown.
        // selectedCountryIndex goes back to 0.
        infoButton = null;
        secondInfoButton = null;
        progressDialog2 = null;
        loadingDialog = null;
        errorMessage = null;
        hashValue = null;
        countryCode = null;
        selectedCountryIndex = 0;
        countryList = null;

        super.onDestroy();
    }
}
