/*
 * Shows trip-type and payment-type radio groups in a bottom sheet and reports the choices to a
 * Listener as strings. setData must run before the view is created to preselect a trip radio;
 * onViewCreated then looks up the views and installs the handlers. A trip change reports at once
 * with an empty payment value, a payment change only updates a field, and the reset links report
 * "all"; dismissal reports both stored selections together. A null selection means the "all type"
 * button was chosen or nothing has been picked yet.
 */
package com.calrevik.ui.widgets.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calrevik.R;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.ui.widgets.font.FontTextView;

public class FilterDialogFragment extends BaseBottomSheetDialog implements DialogInterface.OnDismissListener {

    /**
     * Latest checked labels, or null for the "all type" button; both start as null and are what
     * onDismiss reports.
     */
    private String tripRGSelectedValue;
    private String paymentRGSelectedValue;

    AppCompatRadioButton tripradio;

    AppCompatRadioButton tripPersonlRadio;
    AppCompatRadioButton tripBusinessRadio;
    AppCompatRadioButton tripCorporateRadio;

    AppCompatRadioButton paymentradio;
    AppCompatRadioButton paymentCashRadio;
    AppCompatRadioButton paymentWalletRadio;
    RadioGroup tripRG, paymentRG;
    String tripType;

    FontTextView resetPaymentTV;
    FontTextView resetTripTV;

    private Listener mListener;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The fragment shows a new BottomSheetDialog themed with BottomSheetDialogTheme; the
        // dialog returned by super is discarded.
        dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);

        // Resize mode shrinks the window when the keyboard opens rather than letting the keyboard
        // cover it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    /**
     * Read only once in onViewCreated, so calling this after the view exists changes nothing on
     * screen.
     */
    public void setData(String s) {

        this.tripType = s;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_filter, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetPaymentTV = view.findViewById(R.id.text_resetpayment);
        resetTripTV = view.findViewById(R.id.text_restTrip);
        tripradio = view.findViewById(R.id.radio_alltype);
        tripPersonlRadio = view.findViewById(R.id.radio_personal);
        tripBusinessRadio = view.findViewById(R.id.radio_business);
        tripCorporateRadio = view.findViewById(R.id.radio_coporate);

        paymentradio = view.findViewById(R.id.radio_allpaymenttype);
        paymentCashRadio = view.findViewById(R.id.radio_cash);
        paymentWalletRadio = view.findViewById(R.id.radio_wallet);

        tripRG = view.findViewById(R.id.radioGroup_trip);
        paymentRG = view.findViewById(R.id.radioGroup_payment);

        // Matching ignores case, so "personal" checks the personal radio; any other text, or null
        // or empty, leaves the layout's default checked state.
        if (tripType != null && !tripType.isEmpty()) {
            if (tripType.equalsIgnoreCase("Personal"))
                tripPersonlRadio.setChecked(true);
            else if (tripType.equalsIgnoreCase("Business"))
                tripBusinessRadio.setChecked(true);
            else if (tripType.equalsIgnoreCase("Corporate"))
                tripCorporateRadio.setChecked(true);
        }
        // The preselection above is made before this listener is attached, so it does not fire for
        // the initial state.
        tripRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label text decides the value: a button reading "All Type" gives null, any
                // other gives its label, for example "Business".
                RadioButton checkedRadioButton = group.findViewById(group.getCheckedRadioButtonId());

                if (checkedRadioButton.getText().toString().equalsIgnoreCase("all type")) {
                    tripRGSelectedValue = null;

                } else {
                    tripRGSelectedValue = checkedRadioButton.getText().toString();
                }

                // Trip changes notify at once and pass an empty payment value rather than the
                // stored payment selection.
                if (mListener != null) mListener.updateData(tripRGSelectedValue, "");


            }
        });
        paymentRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Unlike the trip group, a payment change only records the value; the listener
                // sees it only on dismiss.
                RadioButton paymentCheckedRadioButton = group.findViewById(group.getCheckedRadioButtonId());

                if (paymentCheckedRadioButton.getText().toString().equalsIgnoreCase("all type")) {
                    paymentRGSelectedValue = null;

                } else {
                    paymentRGSelectedValue = paymentCheckedRadioButton.getText().toString();
                }


            }
        });
        resetPaymentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If this button was not already checked, the payment group's listener fires and
                // recomputes paymentRGSelectedValue from its label before updateData gets "all".
                paymentradio.setChecked(true);

                if (mListener != null) mListener.updateData("all", "");
            }
        });
        resetTripTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If tripradio was not already checked, the trip group's listener fires and
                // reports first, so the listener receives two calls, the second with "all".
                tripradio.setChecked(true);
                if (mListener != null) mListener.updateData("all", "");

            }
        });
    }

    /**
     * Left empty; view lookups and handlers are done directly in onViewCreated.
     */
    @Override
    protected void setUp(View view) {

    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal and reports the stored selections, either of which may be null.
        if (mListener != null) mListener.updateData(tripRGSelectedValue, paymentRGSelectedValue);
    }

    /**
     * Arguments are a radio label, null for "all type" or no choice, "all" from a reset link, or
     * "" for payment on immediate trip updates.
     */
    public interface Listener {

        void updateData(String tripType, String paymentype);
    }
}
