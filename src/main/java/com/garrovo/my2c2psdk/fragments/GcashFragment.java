/*
 * Lets the user pay by GCash: the form collects an account number, checks it locally, then hands
 * the payment to a loader. onCreate fixes the version and channel on the shared sdk object.
 * onCreateView inflates the form and wires both buttons to onClick. On submit, onClick validates
 * the field, writes the number to sdk.accountNo, runs the inherited validateRequest, and only then
 * restarts loader 1 with the payment callback. Any failure shows a toast and leaves the form open.
 */
package com.garrovo.my2c2psdk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.widget.text.util.InputTextHelper;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

public class GcashFragment extends PaymentFragment implements View.OnClickListener {
    private LinearLayout rootLayout;
    private TextView titleView;
    private EditText accountNoField;
    private Button cancelButton;
    private Button submitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // String.valueOf(9.4) gives the text "9.4", which is stored as the request version.
        sdk.version = String.valueOf(9.4);
        sdk.paymentChannel = My2c2pSDK.PaymentChannel.GCASH;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView;
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_gcash, container, false);

        rootLayout = rootView.findViewById(R.id.ll_root);
        titleView = rootView.findViewById(R.id.tv_fragment_title);
        accountNoField = rootView.findViewById(R.id.et_account_no);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        submitButton = rootView.findViewById(R.id.btn_submit);

        titleView.setText(getResources().getString(R.string.my2c2pSDK_payment_type_gcash));

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Takes focus off whichever field held it, so only the validation branches below decide
        // which field gets focus.
        rootLayout.requestFocus();

        if (v == cancelButton) {
            ((My3DSActivity) getActivity()).showPaymentOptionsIfMultiple();
        } else if (v == submitButton) {
            String validateMessage = null;
            boolean validated = true;

            // An empty field is rejected first. A filled field must match digits with an optional
            // decimal part across the whole string: "0917123" and "12.5" pass, while "+63" and
            // "12." fail.
            if (ValidationUtils.isEmpty(accountNoField.getText().toString())) {
                validateMessage = getResources().getString(R.string.my2c2pSDK_empty_gcash_account_no);
                accountNoField.requestFocus();
            } else if (!accountNoField.getText().toString().matches("\\d+(\\.\\d+)?")) {
                validateMessage = getResources().getString(R.string.my2c2pSDK_invalid_gcash_account_no);
                accountNoField.requestFocus();
            }

            // Any message from the checks above shows as a toast and blocks submission.
            if (validateMessage != null) {
                DialogUtils.showToast(getActivity(), validateMessage);

                validated = false;
            }

            if (validated) {
                // The account number must be on sdk before validateRequest runs, because that
                // check reads the shared sdk state.
                sdk.accountNo = InputTextHelper.getText(accountNoField);

                validated = validateRequest();

                if (validated) {
                    // restartLoader drops any running loader with id 1 and starts a new one. No
                    // channel code is passed, as the cast null shows.
                    getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentCallback((String) null));
                } else {
                    DialogUtils.showToast(getActivity(), errorMessage);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the view references before the superclass teardown, so the destroyed views are not
        // held by this fragment.
        rootLayout = null;
        cancelButton = null;
        submitButton = null;
        titleView = null;
        accountNoField = null;

        super.onDestroy();
    }
}
