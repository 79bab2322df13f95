/*
 * Collects an agent, name, email and mobile number for a counter payment slip, checks them, copies
 * them onto the shared sdk object and restarts loader 1 to submit the payment. onCreateView wires
 * the views and click handling. When the merchant's agent list has exactly one entry,
 * showAgentDialog selects it by simulating a click without showing the dialog. Otherwise, tapping
 * the agent field opens the picker. onClick sends each click to cancel, agent selection or slip
 * generation, and slip generation stops at the first failed check with a toast. onDestroy clears
 * every view reference and the selection.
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

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.adapters.AgentListAdapter;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.listener.SimpleCallback;
import com.garrovo.my2c2psdk.model.Agent;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;

import ui.form.input.helper.InputTextHelper;

import java.util.ArrayList;

/**
 * Presents the counter payment option.
 */
public class CounterPaymentFragment extends PaymentFragment implements
        View.OnClickListener {

    /**
     * Receives focus on every click, which takes focus off whichever text field was being edited.
     */
    private LinearLayout rootLayout;

    private Button cancelButton;
    private Button generateSlipButton;

    private TextView titleView;

    /**
     * Acts as a button that opens the agent picker, and its text shows the name of selectedAgent.
     */
    EditText agentInput;
    private EditText usernameInput;
    private EditText emailInput;
    private EditText mobileInput;

    /**
     * Set only by the picker's item click. While null, slip generation is refused and onStart
     * blanks the agent field.
     */
    private Agent selectedAgent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(
                R.layout.fragment_my2c2p_payment_counter, container, false);

        rootLayout = layout.findViewById(R.id.ll_root);

        titleView = layout.findViewById(R.id.tv_fragment_title);
        titleView.setText(getResources().getString(R.string.my2c2pSDK_payment_type_counter));

        agentInput = layout.findViewById(R.id.et_agent);
        usernameInput = layout.findViewById(R.id.et_username);
        emailInput = layout.findViewById(R.id.et_email);
        mobileInput = layout.findViewById(R.id.et_mobile_no);

        cancelButton = layout.findViewById(R.id.btn_cancel);
        generateSlipButton = layout.findViewById(R.id.btn_generate_slip);

        cancelButton.setOnClickListener(this);
        generateSlipButton.setOnClickListener(this);
        agentInput.setOnClickListener(this);

        // Exactly one agent triggers automatic selection and passes a ChannelDisableCallback to
        // run after it. A null list or any other size leaves the field enabled for manual picking.
        ArrayList<Agent> stores = merchantInfo.getOptions().getAgentList();
        if(stores != null && stores.size() == 1) {
            showAgentDialog(true, new ChannelDisableCallback(this));
        } else {
            agentInput.setEnabled(true);
        }

        return layout;

    }

    @Override
    public void onStart() {
        super.onStart();

        // Stops the field from showing a name when no selectedAgent backs it.
        if (agentInput != null && selectedAgent == null) {
            agentInput.setText("");
        }
    }

    private void showAgentDialog(final boolean isSingleList, final SimpleCallback callback) {

        // Declared final so the item listener can dismiss it after a pick.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);

        ListView dialogListView = dialogLayout.findViewById(R.id.list_installment_option);
        dialogListView.setAdapter(new AgentListAdapter(getActivity(), merchantInfo.getOptions().getAgentList()));
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes the same list the adapter was built from, so the list must
                // not change between building the dialog and the click.
                selectedAgent = merchantInfo.getOptions().getAgentList().get(position);
                agentInput.setText(selectedAgent.getName());
                dialog.dismiss();

                // The callback is null when the user opened the picker from the agent field.
                if(callback != null) {
                    callback.onDone();
                }
            }
        });

        dialogListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        dialog.setView(dialogLayout);

        if(isSingleList) {
            // With a single agent, select it directly instead of showing the dialog
            try {
                // Builds the row view for position 0 and fires the item listener on it. The
                // listener sets selectedAgent, fills the field, dismisses the dialog that was
                // never shown and runs the callback. If an exception is thrown, no agent is
                // selected.
                dialogListView.performItemClick(dialogListView.getAdapter().getView(0, null, null), 0, 0);
            } catch (Exception ex) {
            }

        } else {
            dialog.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // String.valueOf(9.4) yields "9.4". Both fields are set before any request built from sdk.
        sdk.version = String.valueOf(9.4);
        sdk.paymentChannel = My2c2pSDK.PaymentChannel.ONE_TWO_THREE;

    }


    @Override
    public void onDestroy() {
        // Views are dropped here so the fragment holds no references to them after destruction.
        rootLayout = null;
        cancelButton = null;
        generateSlipButton = null;
        titleView = null;
        agentInput = null;
        usernameInput = null;
        emailInput = null;
        mobileInput = null;
        selectedAgent = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // Runs before the branch so that pending edits lose focus on every click.
        rootLayout.requestFocus();

        if (view == cancelButton) {

            ((My3DSActivity) getActivity()).showPaymentOptionsIfMultiple();

        } else if (view == agentInput) {

            showAgentDialog(false, null);

        } else if (view == generateSlipButton) {

            // The else-if chain reports and focuses only the first failure, in this order: agent,
            // empty name, invalid name, empty email, invalid email. For example, with an agent
            // chosen, an empty name and a bad email, only the empty-name message appears.
            boolean isValid = true;

            String errorMsg = null;

            EditText invalidInputView = null;


            if(selectedAgent == null) {
                isValid = false;
                errorMsg = getResources().getString(R.string.my2c2pSDK_counter_empty_agent);
                invalidInputView = agentInput;
                invalidInputView.requestFocus();
            } else if(usernameInput.getText().toString().isEmpty()) {
                isValid = false;
                errorMsg = getResources().getString(R.string.my2c2pSDK_counter_username_empty);
                invalidInputView = usernameInput;
                invalidInputView.requestFocus();
            } else if(!ValidationUtils.isValidName(usernameInput.getText().toString())) {
                isValid = false;
                errorMsg = getResources().getString(R.string.my2c2pSDK_err_invalid_name);
                invalidInputView = usernameInput;
                invalidInputView.requestFocus();
            }else if(emailInput.getText().toString().isEmpty()) {
                isValid = false;
                errorMsg = getResources().getString(R.string.my2c2pSDK_counter_email_empty);
                invalidInputView = emailInput;
                invalidInputView.requestFocus();
            } else if(!ValidationUtils.isValidEmail(emailInput.getText().toString())) {
                isValid = false;
                errorMsg = getResources().getString(R.string.my2c2pSDK_counter_email_invalid);
                invalidInputView = emailInput;
                invalidInputView.requestFocus();
            }

            if(!isValid) {
                DialogUtils.showToast(getActivity(), errorMsg);
            } else {

                // The mobile number is copied without any check in this method.
                sdk.agentCode = selectedAgent.getCode();
                sdk.cardHolderName = InputTextHelper.getTextValue(usernameInput);
                sdk.cardHolderEmail = InputTextHelper.getTextValue(emailInput);
                sdk.mobileNo = InputTextHelper.getTextValue(mobileInput);

                // validateRequest checks the populated sdk again, and its failure text is read
                // from errorMessage.
                boolean validated = validateRequest();
                if (!validated) {
                    DialogUtils.showToast(getActivity(), errorMessage);
                } else {

                    // restartLoader with id 1 discards any earlier loader with that id and starts
                    // the payment request with a null argument.
                    getActivity()
                            .getSupportLoaderManager()
                            .restartLoader(
                                    1,
                                    null,
                                    createPaymentCallback((String)null));
                }
            }
        }

    }
}
