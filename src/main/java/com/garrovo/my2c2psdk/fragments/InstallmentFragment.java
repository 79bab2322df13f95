/*
 * Runs the installment card payment form: the shopper picks a bank and an installment plan, then
 * enters either a new card or the CVV, expiry and email of a stored card, and submits. onCreate
 * loads the bank list for the chosen installment type. onCreateView binds the views and calls
 * setCardMode to choose the stored-card or new-card layout, and pendingCode records which mode is
 * active for the submit handler. Bank and plan choices go through showBankOptions and
 * showInstallmentOptions, which write the selection into this fragment's state and into the shared
 * sdk object. onClick checks the active form in a fixed order and, when every check passes, fills
 * sdk and restarts the payment loader.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.adapters.BankOptionAdapter;
import com.garrovo.my2c2psdk.adapters.InstallmentOptionAdapter;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.listener.SimpleCallback;
import com.garrovo.my2c2psdk.model.IppBankOptions;
import com.garrovo.my2c2psdk.model.IppOptions;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import java.util.ArrayList;

public class InstallmentFragment extends CardPaymentFormFragment implements View.OnClickListener {
    private EditText maskedInstallmentOption;
    private EditText installmentOption;
    private TextView maskedBankName;
    /**
     * Banks offered for the current installment type. onCreate rebuilds the list, and both the
     * bank picker and the stored-card BIN lookup read it.
     */
    private ArrayList<IppBankOptions> bankOptions = new ArrayList<>();
    /**
     * Plan chosen for selectedBank. Null means no plan is chosen, which blocks submit, and picking
     * a different bank resets it to null.
     */
    private IppOptions selectedOption;
    /**
     * Bank picked in the dialog or matched from a stored card's BIN. Null blocks both submit and
     * the plan picker.
     */
    private IppBankOptions selectedBank;


    /**
     * One handler serves every button and picker field, and it routes by comparing the clicked
     * view with the bound fields.
     */
    @Override
    public void onClick(View view) {
        // Takes focus off whichever input field had it before the click is handled.
        rootLayout.requestFocus();

        // confirmButton is bound to the btn_changeCard view. It forgets the stored card and both
        // selections and switches to the new-card layout.
        if (view == confirmButton) {
            sdk.storedCardUniqueID = "";
            sdk.pan = "";
            selectedBank = null;
            selectedOption = null;
            setCardMode(false, "", "");
        } else if (view == payButton) {
            ((My3DSActivity) getActivity()).showPaymentOptionsIfMultiple();
        } else if (view == maskedInstallmentOption || view == installmentOption) {

            // One plan picker serves both the stored-card plan field and the new-card plan field,
            // and the field that was clicked receives the chosen label.
            final EditText field = view == maskedInstallmentOption ? maskedInstallmentOption : installmentOption;
            showInstallmentOptions(field, false, null);
        } else if (view == bankNameField) {
            showBankOptions(false, false, null);
        } else if (view == cancelButton) {

            // cancelButton is bound to the btn_submit view, so this branch is the submit path.
            // Each branch stores the first failing check in errorMessage and focuses its field; a
            // null errorMessage means the form passed.
            String errorMessage, securePanError, translatedBankError, secureCVVError, secureExpiryDateError;


            // Email counts as required when the merchant payment settings are missing.
            boolean requireEmail = merchantInfo != null && merchantInfo.getPayment() != null ? merchantInfo.getPayment().requireEmail() : true;
            // An empty pendingCode means new-card mode, where the full card form is checked.
            if (ValidationUtils.isEmpty(pendingCode)) {
                // All secure-field validators run up front, and the if-chain below decides which
                // error wins.
                securePanError = secureCardNumberField.validateCardNumber(sdk.cardType);
                translatedBankError = secureCardNumberField.validateAllowedBankBinList(selectedBank);

                secureCVVError = secureCvv2Field.validateCVV(merchantInfo, paymentType);
                secureExpiryDateError = secureExpiryField.validateExpiryDate(merchantInfo, paymentType);


                // Errors win in this order: card number, bank BIN list, empty holder name, invalid
                // holder characters, expiry, CVV, missing email, bad email format, then the bank
                // and plan selections.
                if (securePanError != null) {
                    errorMessage = securePanError;
                    secureCardNumberField.requestFocus();
                } else if (translatedBankError != null) {
                    errorMessage = translatedBankError;
                    secureCardNumberField.requestFocus();
                } else if (ValidationUtils.isEmpty(cardHolderField.getText())) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_err_empty_card_holder);
                    cardHolderField.requestFocus();
                } else if (ValidationUtils.hasInvalidCharacters(cardHolderField.getText().toString())) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_err_invalid_card_holder);
                    cardHolderField.requestFocus();
                } else if (secureExpiryDateError != null) {
                    errorMessage = secureExpiryDateError;
                    secureExpiryField.requestFocus();
                } else if (secureCVVError != null) {
                    errorMessage = secureCVVError;
                    secureCvv2Field.requestFocus();
                } else if (requireEmail && emailField != null && ValidationUtils.isEmpty(emailField.getText().toString())) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);
                    emailField.requestFocus();
                } else if (emailField != null && emailField.getText().toString().trim().length() > 0 && !ValidationUtils.isValidEmail(emailField.getText().toString())) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_err_invalid_email);
                    emailField.requestFocus();
                } else {
                    // Selections are checked last, so a shopper who also has field errors sees
                    // those errors first.
                    if (selectedBank == null) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_installment_empty_bank_name);
                        if (bankNameField != null) bankNameField.requestFocus();
                    } else if (selectedOption == null) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_installment_empty_option);
                        if (installmentOption != null) installmentOption.requestFocus();
                    } else {
                        errorMessage = null;
                    }


                }
            } else {
                // Stored-card mode enters only CVV, expiry and email, and its validators receive
                // null instead of paymentType.
                secureCVVError = secureStoredCardCvvField.validateCVV(merchantInfo, null);
                secureExpiryDateError = secureStoredCardExpiryField.validateExpiryDate(merchantInfo, null);

                // The expiry error counts only when the merchant supplied a non-empty panExpiry.
                // That is also the only case in which setCardMode shows the expiry row and fills
                // it in.
                if (merchantInfo != null && merchantInfo.getPayment() != null && !merchantInfo.getPayment().getPanExpiry().isEmpty() && secureExpiryDateError != null) {
                    errorMessage = secureExpiryDateError;
                    secureStoredCardExpiryField.requestFocus();
                } else if (secureCVVError != null) {
                    errorMessage = secureCVVError;
                    secureStoredCardCvvField.requestFocus();
                } else if (requireEmail && storedCardEmailField != null && ValidationUtils.isEmpty(storedCardEmailField.getText().toString())) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);
                    storedCardEmailField.requestFocus();
                } else if (storedCardEmailField != null && storedCardEmailField.getText().toString().trim().length() > 0 && !ValidationUtils.isValidEmail(storedCardEmailField.getText().toString())) {
                    errorMessage = getResources().getString(R.string.my2c2pSDK_err_invalid_email);
                    storedCardEmailField.requestFocus();
                } else {
                    if (selectedBank == null) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_installment_empty_bank_name);
                        if (bankNameField != null) bankNameField.requestFocus();
                    } else if (selectedOption == null) {
                        errorMessage = getResources().getString(R.string.my2c2pSDK_installment_empty_option);
                        // Focus goes to the plan field that stored-card mode uses.
                        if (maskedInstallmentOption != null) maskedInstallmentOption.requestFocus();
                    } else {
                        errorMessage = null;


                    }

                }
            }

            if (errorMessage != null)
                DialogUtils.showToast(getActivity(), errorMessage);

            // Besides the form checks, the six secure fields must pass checkSecureEditTextFields
            // before any sdk state is written.
            if (errorMessage == null && checkSecureEditTextFields(secureCardNumberField, secureStoredCardCvvField, secureCvv2Field,
                    secureExpiryField, secureStoredCardExpiryField, securePinField)) {

                // Reset so that a value from an earlier submit is not reused when the failure
                // toast below reads this field.
                this.errorMessage = "";

                sdk.chargeNextDate = "";
                sdk.payCategoryID = "";
                sdk.statementDescriptor = "";
                // storeCard follows the checkbox, which onCreateView checks in advance only when
                // enableStoreCard is set.
                sdk.storeCard = saveCardCheckBox.isChecked();
                // This branch is taken only if pendingCode was non-empty before submit. The
                // "change card" button clears it, so that path always falls through to the
                // new-card branch.
                if (ValidationUtils.isNotEmpty(pendingCode)) {
                    // For a stored card, the stored ID is sent and the secure payload is built
                    // only from the stored-card CVV and expiry fields.
                    sdk.storedCardUniqueID = pendingCode;
                    sdk.pan = secureCardNumberField.getText().toString();
                    sdk.paymentChannelCode = buildSecurePayJson(null, secureStoredCardCvvField, secureStoredCardExpiryField, null);
                    if (storedCardEmailField != null) {
                        sdk.cardHolderEmail = storedCardEmailField.getText().toString();
                    }
                } else {
                    sdk.storedCardUniqueID = "";
                    sdk.pan = secureCardNumberField.getText().toString();
                    // selectedBank is non-null here because the checks above rejected a missing
                    // bank.
                    sdk.panBank = selectedBank.getBankCode();
                    sdk.cardHolderName = cardHolderField.getText().toString();
                    sdk.paymentChannelCode = buildSecurePayJson(secureCardNumberField, secureCvv2Field, secureExpiryField, null);
                    if (emailField != null) {
                        sdk.cardHolderEmail = emailField.getText().toString();
                    }
                }
                // The plain card fields on the shared sdk are blanked after paymentChannelCode has
                // been built, so validateRequest and the loader run with them empty.
                sdk.pan = "";
                sdk.cardExpireMonth = "";
                sdk.cardExpireYear = "";
                sdk.securityCode = "";
                sdk.cardPin = "";


                // Loader id 1 is restarted rather than initialized, so each submit starts a new
                // request through createSecureCallback.
                if (validateRequest()) {
                    //start payment
                    getActivity().getSupportLoaderManager().restartLoader(1, null, createSecureCallback());
                } else {
                    DialogUtils.showToast(getActivity(), this.errorMessage);
                }
            }
        }
    }

    /**
     * Inflates the form, binds views into fields shared with the base class, wires the clicks,
     * then picks the stored-card or new-card mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_installment, container, false);
        // If checkSecureEditTexts rejects the inflated layout, the view is returned unbound and no
        // listeners are attached.
        if (!checkSecureEditTexts(view)) return view;

        // The base-class visibility helpers and setCardMode act on these fields, so changing which
        // id goes to which field changes what those helpers show or hide.
        rootLayout = view.findViewById(R.id.ll_root);
        cardLayout = view.findViewById(R.id.ll_installement_cardDetails);
        cvvLayout = view.findViewById(R.id.ll_installement_storedCardDetails);
        expiryLayout = view.findViewById(R.id.ll_cardDetailsEmail);
        secondaryLayout = view.findViewById(R.id.ll_storedCardEmail);
        cardNumberLayout = view.findViewById(R.id.ll_cardDetailsCVV);
        cardHolderLayout = view.findViewById(R.id.ll_storedCardCVV);
        installmentLayout = view.findViewById(R.id.ll_cardDetailsExpiryDate);
        feeLayout = view.findViewById(R.id.ll_storedCardExpiryDate);
        cvvRowLayout = view.findViewById(R.id.ll_cardDetailsPin);


        RelativeLayout storedCardLayout = view.findViewById(R.id.ll_storedCard);
        maskedBankName = view.findViewById(R.id.tv_maskedBankName);
        subtitleView = view.findViewById(R.id.tv_maskedCardNo);

        saveCardCheckBox = view.findViewById(R.id.cb_storeCard);


        secureCardNumberField = view.findViewById(R.id.et_cardNo);

        secureExpiryField = view.findViewById(R.id.et_expiryDate);
        secureStoredCardExpiryField = view.findViewById(R.id.et_storedCardExpiryDate);

        secureCvv2Field = view.findViewById(R.id.et_cvv2);

        secureStoredCardCvvField = view.findViewById(R.id.et_cvv);


        securePinField = view.findViewById(R.id.et_pin);


        cardHolderField = view.findViewById(R.id.et_cardHolderName);
        bankNameField = view.findViewById(R.id.et_bank);
        emailField = view.findViewById(R.id.et_email);
        storedCardEmailField = view.findViewById(R.id.et_storedCardEmail);

        maskedInstallmentOption = view.findViewById(R.id.et_maskedInstallmentOption);
        installmentOption = view.findViewById(R.id.et_installmentOption);


        // Starts in the new-card state. setCardMode sets pendingCode again when a stored card is
        // used.
        pendingCode = "";

        // These buttons are bound to view ids that differ from their field names, and onClick
        // routes by field. So btn_submit submits, btn_changeCard switches card, and btn_cancel
        // shows the payment options.
        payButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_changeCard);
        cancelButton = view.findViewById(R.id.btn_submit);

        titleView = view.findViewById(R.id.tv_fragment_title);
        // LOAN_CARD installments get their own title, and every other type uses the generic
        // installment title.
        titleView.setText(sdk.installmentType.equals(My2c2pSDK.InstallmentType.LOAN_CARD) ? getResources().getString(R.string.my2c2pSDK_payment_type_installment_loan_card) : getResources().getString(R.string.my2c2pSDK_payment_type_installment));

        // Every secure field receives the sdk production flag before it is used.
        secureCardNumberField.setIsProductionMode(sdk.productionMode);
        secureExpiryField.setIsProductionMode(sdk.productionMode);
        secureStoredCardExpiryField.setIsProductionMode(sdk.productionMode);
        secureCvv2Field.setIsProductionMode(sdk.productionMode);
        secureStoredCardCvvField.setIsProductionMode(sdk.productionMode);
        securePinField.setIsProductionMode(sdk.productionMode);


        payButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        maskedInstallmentOption.setOnClickListener(this);
        installmentOption.setOnClickListener(this);
        bankNameField.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        String uniqueId = sdk.storedCardUniqueID;

        // The store-card checkbox starts unchecked and is checked in advance only when store-card
        // is enabled and its row is shown.
        saveCardCheckBox.setChecked(false);

        if (sdk.enableStoreCard) {
            storedCardLayout.setVisibility(View.VISIBLE);
            saveCardCheckBox.setChecked(true);

        } else {
            storedCardLayout.setVisibility(View.GONE);
        }
        // Stored-card mode needs a saved card ID and is never used for LOAN_CARD. Without merchant
        // payment info the masked PAN is empty, which gives setCardMode an empty BIN.
        if (ValidationUtils.isNotEmpty(uniqueId) && !sdk.installmentType.equals(My2c2pSDK.InstallmentType.LOAN_CARD)) {
            setCardMode(true, uniqueId, merchantInfo != null && merchantInfo.getPayment() != null ? merchantInfo.getPayment().getMaskedPan() : "");
        } else {
            setCardMode(false, "", "");
        }

        // When no bank got selected (a stored card whose BIN matched no bank, or several banks to
        // choose from), clicking confirmButton in code falls back to new-card mode and clears
        // sdk.storedCardUniqueID.
        if (selectedBank == null) confirmButton.performClick();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.version = String.valueOf(9.4);
        // Marks the shared sdk request as an installment transaction.
        sdk.ippTransaction = true;
        // Fragment arguments may override the installment type and card type, and a missing key
        // keeps the current sdk value.
        if (getArguments() != null) {
            My2c2pSDK.InstallmentType installmentType = (My2c2pSDK.InstallmentType) getArguments().getSerializable("InstallmentType");
            if (installmentType != null) {
                sdk.installmentType = installmentType;
            }
            My2c2pSDK.CardType cardType = (My2c2pSDK.CardType) getArguments().getSerializable("CardType");
            if (cardType != null) {
                sdk.cardType = cardType;
            }
        }
        // Must come after the argument handling, because the bank list is filtered by
        // sdk.installmentType. The list is cleared first so it is never appended twice, and it
        // stays empty without merchantInfo.
        bankOptions.clear();
        if (merchantInfo != null) bankOptions.addAll(merchantInfo.getOptions().getIppBankOptions(sdk.installmentType));
    }


    @Override
    public void onDestroy() {
        // Releases the view references and clears the selections, error text and hash value before
        // the base teardown.
        maskedBankName = null;
        maskedInstallmentOption = null;
        installmentOption = null;
        errorMessage = null;
        hashValue = null;
        selectedOption = null;
        selectedBank = null;
        super.onDestroy();
    }

    /**
     * isStoredCard chooses the stored-card layout (cardNo is the stored ID, maskedCardNo the
     * masked PAN) or the new-card layout. Merchant visibility rules are then applied and the plan
     * field is re-evaluated. Called from onCreateView and from the change-card click.
     */
    private void setCardMode(boolean isStoredCard, String cardNo, String maskedCardNo) {
        if (isStoredCard) {
            cardLayout.setVisibility(View.GONE);
            cvvLayout.setVisibility(View.VISIBLE);
            // The BIN is the first six characters of the masked PAN; for example,
            // "411111XXXXXX1111" gives "411111". A PAN of six characters or fewer gives an empty
            // BIN.
            String bin = maskedCardNo.length() > 6 ? maskedCardNo.substring(0, 6) : "";
            String bankName = null;
            // The first bank whose BIN list contains the BIN (ignoring case) becomes selectedBank.
            // If none matches, selectedBank keeps its earlier value and the bank name is set to
            // null.
            for (int i = 0; i < bankOptions.size(); i++) {
                IppBankOptions option = bankOptions.get(i);
                boolean notFound = true;
                for (String binItem : option.getBinList()) {
                    if (binItem.equalsIgnoreCase(bin)) {
                        notFound = false;
                        break;
                    }
                }
                if (!notFound) {
                    selectedBank = option;
                    bankName = option.getBankName();
                    break;
                }
            }
            maskedBankName.setText(bankName);
            subtitleView.setText(maskedCardNo);
            // A non-empty pendingCode is what sends onClick's submit into the stored-card branch.
            pendingCode = cardNo;

            if (storedCardEmailField != null) storedCardEmailField.setText(sdk.cardHolderEmail);
            if (merchantInfo != null && merchantInfo.getPayment() != null) {
                // Merchants limited to stored cards lose the change-card button.
                if (merchantInfo.getPayment().useStoredCardOnly()) {
                    if (confirmButton != null) confirmButton.setVisibility(View.GONE);
                }
                // A known expiry shows the expiry row, fills the field in and puts the cursor
                // after the text.
                if (!merchantInfo.getPayment().getPanExpiry().isEmpty()) {

                    setRowsVisibility(View.VISIBLE);


                    if (secureStoredCardExpiryField != null) {
                        secureStoredCardExpiryField.setText(merchantInfo.getPayment().getPanExpiry());
                        secureStoredCardExpiryField.setSelection(merchantInfo.getPayment().getPanExpiry().length());
                    }


                }
            }


        } else {


            // New-card entry reports card number changes to this fragment.
            secureCardNumberField.setSecureEditTextChangedListener(this);


            cardLayout.setVisibility(View.VISIBLE);
            cvvLayout.setVisibility(View.GONE);
            cardHolderField.setText(sdk.cardHolderName);
            if (emailField != null) emailField.setText(sdk.cardHolderEmail);
            pendingCode = "";
            // With exactly one bank it is picked automatically without a dialog; otherwise the
            // bank field stays clickable.
            if (bankOptions != null && bankOptions.size() == 1)
                showBankOptions(isStoredCard, true, new ButtonDisableCallback(this));
            else bankNameField.setEnabled(true);
        }


        if (merchantInfo != null && merchantInfo.getPayment() != null) {

            // The CVV fields are shown when CVV is required or when the merchant does not hide it.
            if (merchantInfo.getPayment().requireCVV() || !merchantInfo.getPayment().hideCVV()) {
                setCardFieldsVisibility(View.VISIBLE);
            } else {
                setCardFieldsVisibility(View.GONE);
            }

            setSecondaryVisibility(merchantInfo.getPayment().hideEmail() ? View.GONE : View.VISIBLE);
            if (emailField != null)
                emailField.setHint(getResources().getString(merchantInfo.getPayment().requireEmail() ? R.string.my2c2pSDK_hint_email : R.string.my2c2pSDK_hint_email_optional));
            if (storedCardEmailField != null)
                storedCardEmailField.setHint(getResources().getString(merchantInfo.getPayment().requireEmail() ? R.string.my2c2pSDK_hint_email : R.string.my2c2pSDK_hint_email_optional));


        }

        if (sdk.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD)
            setCvvRowVisibility(View.GONE);
        // Runs last so that the plan field reflects the bank chosen above, including an
        // auto-selected or BIN-matched bank.
        setOptionFieldEnabled(isStoredCard);
    }


    /**
     * Lists selectedBank's plans in a dialog and writes the pick into field, selectedOption and
     * sdk's period and interest type. With autoSelect the first plan is chosen without showing the
     * dialog. callback runs after a pick.
     */
    private void showInstallmentOptions(final EditText field, final boolean autoSelect, final SimpleCallback callback) {
        if (selectedBank == null) {
            // Without a bank, new-card mode asks for one. Stored-card mode instead reports that
            // installments are not supported, because there the bank comes only from the BIN
            // match.
            Toast.makeText(getActivity(), ValidationUtils.isEmpty(pendingCode) ? getResources().getString(R.string.my2c2pSDK_installment_empty_bank_name) : getResources().getString(R.string.my2c2pSDK_installment_installment_option_not_support), Toast.LENGTH_LONG).show();
        } else {
            final AlertDialog d = new AlertDialog.Builder(this.getActivity()).create();
            View rootView = LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);
            ListView listView = rootView.findViewById(R.id.list_installment_option);
            listView.setAdapter(new InstallmentOptionAdapter(getActivity(), selectedBank.getIppOptions()));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                    selectedOption = selectedBank.getIppOptions().get(which);
                    field.setText(selectedOption.getOptionLabel());

                    sdk.installmentPeriod = selectedOption.getOption();
                    sdk.interestType = selectedOption.getInterestType();
                    d.dismiss();
                    if (callback != null) callback.onDone();
                }
            });
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


            d.setView(rootView);

            if (autoSelect) {

                try {

                    // Auto-select builds the view for row 0 through the adapter and fires the item
                    // click directly, reusing the listener above.
                    View item = listView.getAdapter().getView(0, null, null);
                    listView.performItemClick(item, 0, 0);
                } catch (Exception ex) {
                    // auto-selection is skipped when the first item cannot be selected
                }
            } else {
                d.show();
            }
        }
    }


    /**
     * The masked plan field is used for stored cards and the plain one otherwise. With exactly one
     * plan for the selected bank, that plan is auto-selected and the field is disabled so it
     * cannot be changed. Any other count, or no bank, leaves the field enabled.
     */
    private void setOptionFieldEnabled(boolean isStoredCard) {
        final EditText field = isStoredCard ? maskedInstallmentOption : installmentOption;
        if (selectedBank != null && selectedBank.getIppOptions() != null && selectedBank.getIppOptions().size() == 1) {
            final EditText lockedField = field;
            showInstallmentOptions(field, true, new SimpleCallback() {
                @Override
                public void onDone() {
                    lockedField.setEnabled(false);
                }
            });
        } else {
            field.setEnabled(true);
        }
    }

    /**
     * A bank picker dialog over bankOptions. Picking a bank records its code and country in sdk
     * and drops any earlier plan.
     */
    private void showBankOptions(final boolean isStoredCard, final boolean autoSelect, final SimpleCallback callback) {
        final AlertDialog d = new AlertDialog.Builder(this.getActivity()).create();
        View rootView = LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);
        ListView listView = rootView.findViewById(R.id.list_installment_option);
        listView.setAdapter(new BankOptionAdapter(getActivity(), bankOptions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                selectedBank = bankOptions.get(which);
                bankNameField.setText(selectedBank.getBankName());
                sdk.panBank = selectedBank.getBankCode();
                sdk.panCountry = selectedBank.getCountryCodeA2();
                // Only the new-card plan field is cleared here. An installmentPeriod of -1 and an
                // empty interestType are the values set while no plan is chosen.
                installmentOption.setText("");
                selectedOption = null;

                sdk.installmentPeriod = -1;
                sdk.interestType = "";

                // Re-evaluates the plan field for the new bank, which auto-selects the plan when
                // the bank has only one.
                setOptionFieldEnabled(isStoredCard);

                d.dismiss();
                if (callback != null) callback.onDone();
            }
        });
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        d.setView(rootView);

        // With autoSelect the first bank is chosen directly through its click listener, and the
        // dialog is never shown.
        if (autoSelect) {
            try {

                View item = listView.getAdapter().getView(0, null, null);
                listView.performItemClick(item, 0, 0);
            } catch (Exception ex) {
                // auto-selection is skipped when the first item cannot be selected
            }
        } else {
            d.show();
        }
    }


    /**
     * On start, any field whose matching selection is null has its text cleared, so it shows no
     * label without a selection behind it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (installmentOption != null && selectedOption == null) installmentOption.setText("");
        if (maskedInstallmentOption != null && selectedOption == null)
            maskedInstallmentOption.setText("");
        if (bankNameField != null && selectedBank == null)
            bankNameField.setText("");
    }
}
