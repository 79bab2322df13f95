/*
 * Drives a bank-agent payment form: the user picks a bank, then one of that bank's channels, and
 * enters a name, email and mobile number. Bank and channel are picked from a list dialog, and the
 * selections are kept in selectedBank and selectedChannel. When only one option exists, it is
 * clicked programmatically without showing the dialog, and a disable callback then locks the
 * field. On generating the slip, the inputs are checked in a fixed order. Valid values are copied
 * into the shared sdk object, and the payment loader is restarted with the callback from
 * createPaymentCallback.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.adapters.BankListAdapter;
import com.garrovo.my2c2psdk.adapters.ChannelListAdapter;
import com.garrovo.my2c2psdk.listener.SimpleCallback;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.Bank;
import com.garrovo.my2c2psdk.model.Channels;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import internal.widget.text.input.InputTextHelper;

public class BankPaymentFragment extends PaymentFragment implements View.OnClickListener {

    private LinearLayout rootLayout;
    private Button cancelButton, generateSlipButton;
    private TextView titleView;
    /**
     * Package-private so BankFieldDisableCallback and PaymentMethodDisableCallback can disable
     * these fields from outside the class.
     */
    EditText paymentMethodField, bankField;
    private EditText usernameField, emailField, mobileField;

    /**
     * The selection state for the form; onStart treats a null value as "nothing chosen" and clears
     * the matching field's text.
     */
    private Bank selectedBank;
    private Channels selectedChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.version =  String.valueOf(9.4);
        // Marks the shared sdk request as this payment channel before any view or request is
        // built.
        sdk.paymentChannel = My2c2pSDK.PaymentChannel.ONE_TWO_THREE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_bank, container, false);

        rootLayout = rootView.findViewById(R.id.ll_root);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        generateSlipButton = rootView.findViewById(R.id.btn_generate_slip);
        bankField = rootView.findViewById(R.id.et_bank);
        paymentMethodField = rootView.findViewById(R.id.et_payment_method);
        usernameField = rootView.findViewById(R.id.et_username);
        emailField = rootView.findViewById(R.id.et_email);
        mobileField = rootView.findViewById(R.id.et_mobile_no);
        titleView = rootView.findViewById(R.id.tv_fragment_title);

        titleView.setText(getResources().getString(R.string.my2c2pSDK_payment_type_bank));
        cancelButton.setOnClickListener(this);
        generateSlipButton.setOnClickListener(this);
        bankField.setOnClickListener(this);
        paymentMethodField.setOnClickListener(this);

        // With exactly one agent bank, that bank is selected without a dialog, and the bank field
        // is then disabled by the callback; any other count, including a null list, leaves the
        // field enabled for manual choice.
        if (merchantInfo.getOptions().getAgentBankList() != null && merchantInfo.getOptions().getAgentBankList().size() == 1) {
            showBankList(true, new BankFieldDisableCallback(this));

        } else
            bankField.setEnabled(true);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Pulls focus onto the root layout so no text field keeps focus while the click is
        // handled.
        rootLayout.requestFocus();
        if (v == cancelButton)
            ((My3DSActivity) getActivity()).showPaymentOptionsIfMultiple();
        else if (v == bankField)
            showBankList(false, null);
        else if (v == paymentMethodField)
            showChannelList(false, null);
        else if (v == generateSlipButton) {
            // The checks run in order and the first failure wins. For example, with a bank and
            // channel chosen, a name present and an empty email, only the email-empty message is
            // shown and the email field takes focus. The mobile number is not checked here.
            boolean validInput = false;
            String errMessage = null;

            if (selectedBank == null) {
                errMessage = getResources().getString(R.string.my2c2pSDK_bank_empty_bank_agent);
            } else if (selectedChannel == null) {
                errMessage = getResources().getString(R.string.my2c2pSDK_bank_empty_payment_method);
            } else if (usernameField.getText().toString().isEmpty()) {
                errMessage = getResources().getString(R.string.my2c2pSDK_bank_username_empty);
                usernameField.requestFocus();
            } else if (ValidationUtils.hasInvalidNameCharacters(usernameField.getText().toString())) {
                errMessage = getResources().getString(R.string.my2c2pSDK_err_invalid_name);
                usernameField.requestFocus();
            } else if (emailField.getText().toString().isEmpty()) {
                errMessage = getResources().getString(R.string.my2c2pSDK_bank_email_empty);
                emailField.requestFocus();
            } else if (!ValidationUtils.isValidEmail(emailField.getText().toString())) {
                errMessage = getResources().getString(R.string.my2c2pSDK_bank_email_invalid);
                emailField.requestFocus();
            }

            if (errMessage != null)
                DialogUtils.showToast(getActivity(), errMessage);
            else
                validInput = true;

            // Both selections are non-null at this point, because the chain above sets an error
            // message whenever either is missing.
            if (validInput) {
                sdk.agentCode = selectedBank.getCode();
                sdk.channelCode = selectedChannel.getCode();
                sdk.cardHolderName = InputTextHelper.getText(usernameField);
                sdk.cardHolderEmail = InputTextHelper.getText(emailField);
                sdk.mobileNo = InputTextHelper.getText(mobileField);

                // validateRequest is inherited and sets errorMessage when it fails. Loader id 1 is
                // restarted rather than initialised, so each tap sends a fresh request.
                if (validateRequest())
                    getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentCallback(null));
                else
                    DialogUtils.showToast(getActivity(), errorMessage);
            }
        }
    }

    /**
     * Builds a single-choice list dialog over the merchant's agent banks. With autoSelect the
     * dialog is never shown: position 0 is clicked directly, which runs the same item listener as
     * a user tap. Any exception thrown by that click is swallowed, leaving no bank selected.
     */
    private void showBankList(boolean autoSelect, final SimpleCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);
        final ListView listView = view.findViewById(R.id.list_installment_option);
        listView.setAdapter(new BankListAdapter(getActivity(), merchantInfo.getOptions().getAgentBankList()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from, so the row and
                // the Bank object match.
                selectedBank = merchantInfo.getOptions().getAgentBankList().get(position);
                bankField.setText(selectedBank.getName());
                // Clear channel
                paymentMethodField.setText("");
                // Channels belong to a bank, so a channel kept from an earlier bank would be
                // invalid after the bank changes.
                selectedChannel = null;

                // A bank with exactly one channel gets that channel auto-selected and the payment
                // method field locked; with zero, several or null channels the field is re-enabled
                // for a manual pick.
                if (selectedBank != null && selectedBank.getChannels() != null && selectedBank.getChannels().size() == 1)
                    showChannelList(true, new PaymentMethodDisableCallback(BankPaymentFragment.this));
                else
                    paymentMethodField.setEnabled(true);

                dialog.dismiss();
                // The callback runs only after the selection, including any cascaded channel
                // auto-select, is complete. For example, BankFieldDisableCallback disables the
                // bank field at this point.
                if (callback != null) callback.onDone();
            }
        });
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        dialog.setView(view);

        if (autoSelect) {
            try {
                listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, 0);
            } catch (Exception ignore) { }
        } else
            dialog.show();
    }

    private void showChannelList(boolean autoSelect, final SimpleCallback callback) {
        // A channel list needs a chosen bank; without one, only a toast is shown and no dialog is
        // built.
        if (selectedBank == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.my2c2pSDK_bank_empty_bank_agent), Toast.LENGTH_LONG).show();
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);
        final ListView listView = view.findViewById(R.id.list_installment_option);

        listView.setAdapter(new ChannelListAdapter(getActivity(), selectedBank.getChannels()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen channel. Unlike the bank listener, nothing cascades from here;
                // the shared dialog is dismissed and the optional callback runs.
                selectedChannel = selectedBank.getChannels().get(position);
                paymentMethodField.setText(selectedChannel.getName());
                dialog.dismiss();
                if (callback != null) callback.onDone();
            }
        });
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        dialog.setView(view);

        // Same auto-select path as the bank list: position 0 is clicked without showing the
        // dialog, and a failure leaves selectedChannel null.
        if (autoSelect) {
            try {
                listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, 0);
            } catch (Exception ignore) { }
        } else
            dialog.show();
    }

    @Override
    public void onDestroy() {
        // Drops the view references and selections when the fragment is destroyed, before the
        // parent's own teardown.
        rootLayout = null;
        cancelButton = null;
        generateSlipButton = null;
        titleView = null;
        paymentMethodField = null;
        bankField = null;
        usernameField = null;
        emailField = null;
        mobileField = null;

        selectedBank = null;
        selectedChannel = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps displayed text consistent with the selection state: a field with no backing
        // selection is shown empty, and the null checks allow a call when the views are not bound.
        if (bankField != null && selectedBank == null)
            bankField.setText("");
        if (paymentMethodField != null && selectedChannel == null)
            paymentMethodField.setText("");
    }
}
