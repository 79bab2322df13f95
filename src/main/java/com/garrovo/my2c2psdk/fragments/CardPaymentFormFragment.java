/*
 * Base card-payment form that shows or hides groups of card, CVV, fee and installment views
 * according to the detected card brand. A brand reported through onCardBrandDetected goes to
 * setPaymentType. setPaymentType stores the brand and calls the visibility helpers, which use
 * merchantInfo options and payment settings. Every helper null-checks each view, so subclasses may
 * bind only some views, and calls made before binding or after onDestroy do nothing to the missing
 * ones.
 */
package com.garrovo.my2c2psdk.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovo.my2c2psdk.callback.CardBrandListener;
import com.garrovo.my2c2psdk.secure.ui.SecureEditText;
import com.garrovo.my2c2psdk.utils.CardTypeUtils.CardBrand;

public class CardPaymentFormFragment extends PaymentFragment implements CardBrandListener {

    protected LinearLayout rootLayout, cardLayout, cvvLayout, expiryLayout, secondaryLayout, cardNumberLayout, cardHolderLayout, installmentLayout, feeLayout;
    protected TextView titleView, subtitleView;
    protected String pendingCode;

     protected SecureEditText secureCardNumberField;
     protected SecureEditText secureExpiryField;
     protected SecureEditText secureStoredCardExpiryField;
     protected SecureEditText secureCvv2Field;
     protected SecureEditText secureStoredCardCvvField;
     protected SecureEditText securePinField;

     protected CheckBox saveCardCheckBox;
       protected EditText cardHolderField, bankCountryField, bankNameField, emailField, storedCardEmailField;
    protected Button payButton, confirmButton, cancelButton;

     protected LinearLayout cvvRowLayout, mobileLayout, emailLayout;

    /**
     * Starts as NONE and changes only through setPaymentType with a non-null brand.
     */
    protected CardBrand paymentType = CardBrand.NONE;

    /**
     * Toggles the number, holder and both CVV inputs as one group, skipping any view that is not
     * bound.
     */
    protected void setCardFieldsVisibility(int visibility) {
        if (secureStoredCardCvvField != null)
            secureStoredCardCvvField.setVisibility(visibility);
        if (secureCvv2Field != null)
            secureCvv2Field.setVisibility(visibility);
        if (cardNumberLayout != null)
            cardNumberLayout.setVisibility(visibility);
        if (cardHolderLayout != null)
            cardHolderLayout.setVisibility(visibility);
    }

    /**
     * A null brand is ignored, so paymentType and all visibility stay unchanged.
     */
    public void setPaymentType(CardBrand cardType) {
        if (cardType != null) {
            paymentType = cardType;
            if (paymentType.equals(CardBrand.MPU)) {
                // MPU hides the card inputs but leaves the fee and installment rows as they were.
                setCardFieldsVisibility(View.GONE);
            } else if (paymentType.equals(CardBrand.UPOP)) {
                // UPOP hides inputs and rows only when the merchant has the UPI card lock option;
                // without it, only paymentType changes and the visibility stays as set by the
                // previous brand.
                if (merchantInfo != null && merchantInfo.getOptions() != null && merchantInfo.getOptions().isUPICardLock()) {
                    setCardFieldsVisibility(View.GONE);
                    setRowsVisibility(View.GONE);
                }
            } else {
                if (merchantInfo != null && merchantInfo.getPayment() != null) {
                    setCardFieldsVisibility(View.VISIBLE);
                    // The CVV row is hidden only when CVV is both not required and marked hidden.
                    // For example, requireCVV false with hideCVV true hides it, and any other
                    // combination shows it.
                    if (!merchantInfo.getPayment().requireCVV() && merchantInfo.getPayment().hideCVV())
                        setCvvRowVisibility(View.GONE);
                    else
                        setCvvRowVisibility(View.VISIBLE);
                }
                // Rows are shown for every brand other than MPU and UPOP, even when no payment
                // info is available.
                setRowsVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCardBrandDetected(CardBrand brand) {
        setPaymentType(brand);
    }

    /**
     * Toggles the email inputs, the expiry layout and the secondary layout as one group.
     */
    protected void setSecondaryVisibility(int visibility) {
        if (emailField != null)
            emailField.setVisibility(visibility);
        if (storedCardEmailField != null)
            storedCardEmailField.setVisibility(visibility);
        if (expiryLayout != null)
            expiryLayout.setVisibility(visibility);
        if (secondaryLayout != null)
            secondaryLayout.setVisibility(visibility);
    }

    protected void setRowsVisibility(int visibility) {
        if (feeLayout != null)
            feeLayout.setVisibility(visibility);
        if (installmentLayout != null)
            installmentLayout.setVisibility(visibility);
    }

    /**
     * The PIN field and the CVV row layout are shown or hidden together.
     */
    protected void setCvvRowVisibility(int visibility) {
        if (securePinField != null)
            securePinField.setVisibility(visibility);
        if (cvvRowLayout != null)
            cvvRowLayout.setVisibility(visibility);
    }


    @Override
    public void onDestroy() {
        // Clears the view references and pendingCode when the fragment is destroyed, before the
        // parent's own teardown.
        rootLayout = null;
        cardLayout = null;
        cvvLayout = null;
        expiryLayout = null;
        secondaryLayout = null;
        cardNumberLayout = null;
        cardHolderLayout = null;
        installmentLayout = null;
        feeLayout = null;

        titleView = null;
        subtitleView = null;
        pendingCode = null;

        secureCardNumberField = null;
        secureExpiryField = null;
        secureCvv2Field = null;
        secureStoredCardCvvField = null;
        cardHolderField = null;
        bankCountryField = null;
        bankNameField = null;
        emailField = null;
        storedCardEmailField = null;
        saveCardCheckBox = null;
        payButton = null;
        confirmButton = null;
        cancelButton = null;
        super.onDestroy();
    }
}
