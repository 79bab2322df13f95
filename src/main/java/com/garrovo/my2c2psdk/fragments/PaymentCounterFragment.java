/*
 * Collects an agent kiosk choice plus customer name, email and mobile number for a counter
 * payment, with the channel fixed to ONE_TWO_THREE. onCreateView binds the views, sends the three
 * clickable views to onClick, and auto-selects the agent when exactly one exists. On the
 * generate-slip click the inputs are checked in order. The first failure is shown as a toast with
 * focus on its field; on success the values are copied into sdk and payment loader 1 is restarted.
 * onDestroy drops the view references, and onStart clears the agent text while no agent is chosen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.adapters.AgentKioskAdapter;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.listener.SimpleCallback;
import com.garrovo.my2c2psdk.model.AgentKiosk;
import com.garrovo.my2c2psdk.utils.DialogUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import common.view.input.text.InputTextHelper;

import java.util.ArrayList;

public class PaymentCounterFragment extends PaymentFragment implements View.OnClickListener {
	private LinearLayout rootLayout;
	private TextView titleView;
	EditText agentEditText;
	private EditText usernameEditText;
	private EditText emailEditText;
	private EditText mobileEditText;
	private Button cancelButton;
	private Button generateSlipButton;
	/**
	 * Null until an item is picked from the agent list; both the generate-slip check and onStart
	 * test for null.
	 */
	private AgentKiosk selectedAgent;

	@Override
	public void onClick(View view) {
		rootLayout.requestFocus(); // move focus away from the input fields

		if (view == cancelButton) {
			((My3DSActivity) getActivity()).showPaymentOptionsIfMultiple();
		} else if (view == agentEditText) {
			showAgentKioskList(false, null);
		} else if (view == generateSlipButton) {
			// The checks run in a fixed order: agent, empty name, invalid name, empty email,
			// invalid email. Only the first failure sets the error and takes focus. The mobile
			// number is never checked here.
			String error = null;

			if (selectedAgent == null) {
				error = getResources().getString(R.string.my2c2pSDK_counter_empty_agent);
				agentEditText.requestFocus();
			} else if (usernameEditText.getText().toString().isEmpty()) {
				error = getResources().getString(R.string.my2c2pSDK_counter_username_empty);
				usernameEditText.requestFocus();
			} else if (ValidationUtils.isInvalidName(usernameEditText.getText().toString())) {
				error = getResources().getString(R.string.my2c2pSDK_err_invalid_name);
				usernameEditText.requestFocus();
			} else if (emailEditText.getText().toString().isEmpty()) {
				error = getResources().getString(R.string.my2c2pSDK_counter_email_empty);
				emailEditText.requestFocus();
			} else if (!ValidationUtils.isValidEmail(emailEditText.getText().toString())) {
				error = getResources().getString(R.string.my2c2pSDK_counter_email_invalid);
				emailEditText.requestFocus();
			}

			if (error != null) {
				DialogUtils.showToast(getActivity(), error);
			} else {
				// These values are written to sdk before validateRequest runs.
				sdk.channelCode = selectedAgent.getChannelCode();
				sdk.agentCode = selectedAgent.getCode();
				sdk.cardHolderName = InputTextHelper.getText(usernameEditText);
				sdk.cardHolderEmail = InputTextHelper.getText(emailEditText);
				sdk.mobileNo = InputTextHelper.getText(mobileEditText);

				if (validateRequest()) {
					getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentCallback((String) null));
				} else {
					// A failed request validation only shows a toast, so the form stays open for
					// correction.
					DialogUtils.showToast(getActivity(), errorMessage);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sdk.version = String.valueOf(9.4);
		// The channel is fixed here and never read from the fragment arguments.
		sdk.paymentChannel = My2c2pSDK.PaymentChannel.ONE_TWO_THREE;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_counter, container, false);

		// ui components
		rootLayout = v.findViewById(R.id.ll_root);
		titleView = v.findViewById(R.id.tv_fragment_title);
		agentEditText = v.findViewById(R.id.et_agent);
		usernameEditText = v.findViewById(R.id.et_username);
		emailEditText = v.findViewById(R.id.et_email);
		mobileEditText = v.findViewById(R.id.et_mobile_no);
		cancelButton = v.findViewById(R.id.btn_cancel);
		generateSlipButton = v.findViewById(R.id.btn_generate_slip);

		// onClick handler
		cancelButton.setOnClickListener(this);
		generateSlipButton.setOnClickListener(this);
		agentEditText.setOnClickListener(this);

		titleView.setText(getResources().getString(R.string.my2c2pSDK_payment_type_kiosk));

		// auto select default agent code if only one available
		ArrayList<AgentKiosk> agents = merchantInfo.getOptions().getAgentKioskList();
		// With exactly one agent it is picked without opening the dialog and DisableFieldCallback
		// runs. Any other count leaves the field enabled, and tapping it opens the list.
		if (agents != null && agents.size() == 1) {
			showAgentKioskList(true, new DisableFieldCallback(this));
		} else {
			agentEditText.setEnabled(true);
		}

		return v;
	}

	/**
	 * Builds a dialog listing the agents. In autoSelect mode the dialog is never shown: a
	 * simulated click on row 0 runs the same listener that sets selectedAgent, fills the field,
	 * dismisses the dialog and calls the callback.
	 */
	private void showAgentKioskList(boolean autoSelect, final SimpleCallback callback) {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

		View droplistView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);
		ListView listView = droplistView.findViewById(R.id.list_installment_option);
		listView.setAdapter(new AgentKioskAdapter(getActivity(), merchantInfo.getOptions().getAgentKioskList()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Position i indexes the list fetched again from merchantInfo, which is the same
				// source the adapter was given.
				selectedAgent = merchantInfo.getOptions().getAgentKioskList().get(i);
				agentEditText.setText(selectedAgent.getName());

				dialog.dismiss();

				if (callback != null) {
					callback.onDone();
				}
			}
		});
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		dialog.setView(droplistView);

		if (autoSelect) {
			try {
				// A fresh row view is built only to satisfy performItemClick; the listener uses
				// only the position, 0.
				listView.performItemClick(listView.getAdapter().getView(0, null, null), 0,
						0);
			} catch (Exception ex) {
				// ignored when the first item cannot be selected
			}
		} else {
			dialog.show();
		}
	}

	@Override
	public void onDestroy() {
		// The views are nulled here, which is why onStart checks agentEditText for null.
		rootLayout = null;
		cancelButton = null;
		generateSlipButton = null;
		titleView = null;
		agentEditText = null;
		usernameEditText = null;
		emailEditText = null;
		mobileEditText = null;
		selectedAgent = null;
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// clear the agent field when no agent has been selected
		EditText agentField = agentEditText;
		if (agentField != null && selectedAgent == null) {
			agentField.setText("");
		}
	}
}
