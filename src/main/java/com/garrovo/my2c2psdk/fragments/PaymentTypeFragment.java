/*
 * Lists the merchant's payment options and opens the fragment for the chosen one. When exactly one
 * option exists, the list is skipped and that option's fragment replaces this one, both in
 * onCreate and in showPaymentTypes. With several options the list is sized to fit its rows and the
 * progress indicator is hidden. Tapping a row opens that option's fragment, or navigates back if
 * the list is empty. showPaymentTypes lets callers replace the option list after the view exists.
 */
package com.garrovo.my2c2psdk.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.adapters.PaymentTypeAdapter;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.PaymentTypeInfo;

import java.util.ArrayList;

public class PaymentTypeFragment extends PaymentFragment implements AdapterView.OnItemClickListener {
	private TextView titleView;
	private Button cancelButton;
	private ListView listView;
	private PaymentTypeAdapter adapter;
	/**
	 * Starts as an empty list. Later it holds the list from merchantPaymentOption or from
	 * showPaymentTypes, and adjustListHeight and onItemClick both read it.
	 */
	private ArrayList<PaymentTypeInfo> paymentTypes = new ArrayList<>();

	public void showPaymentTypes(final ArrayList<PaymentTypeInfo> paymentTypes, boolean finishIfEmpty) {
		// Does nothing until onCreateView has created the adapter and the fragment is attached; a
		// null list is also ignored.
		if (adapter != null && isAdded() && paymentTypes != null) {
			this.paymentTypes = paymentTypes;

			// An empty list ends the payment with error 501 when finishIfEmpty is true; otherwise
			// it falls through to the list branch and shows nothing.
			if (this.paymentTypes.size() == 0 && finishIfEmpty) {
				String errorMessage = getResources().getString(R.string.my2c2pSDK_invalid_payment_option_not_found);
				((My3DSActivity) getActivity()).finishWithResult("501", errorMessage, null);
			} else if (this.paymentTypes.size() == 1) {
				// get list and auto process
				if (this.paymentTypes.get(0).getContainPaymentLayout()) {
					((My3DSActivity) getActivity()).setProgressVisibility(View.GONE);
				}

				// Fragment transactions throw IllegalStateException after the activity saves its
				// state; that case is swallowed and the current screen stays.
				try {
					((My3DSActivity) getActivity()).replaceFragmentSlideOut(this.paymentTypes.get(0).getFragment());
				} catch (IllegalStateException e) {
				}
			} else {
				// A new adapter is built so the list shows the replaced options.
				adapter = new PaymentTypeAdapter(getActivity(), this.paymentTypes);
				listView.setAdapter(adapter);

				adjustListHeight(listView);

				((My3DSActivity) getActivity()).setProgressVisibility(View.GONE);
			}
		}
	}

	/**
	 * Gives each row 60dp, rounded down to whole pixels, plus one divider between each pair of
	 * rows. For example, three rows at density 2.0 and a 1px divider give 3*120 + 1*2 = 362px. The
	 * count comes from paymentTypes, not from the list's adapter.
	 */
	private void adjustListHeight(ListView listView) {
		if (listView == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < paymentTypes.size(); i++) {
			totalHeight += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();

		int divHeight = listView.getDividerHeight();
		params.height = totalHeight + (divHeight * (paymentTypes.size() - 1));

		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Empties the initial list, so the list stays empty when merchantInfo is null.
		paymentTypes.clear();

		if (merchantInfo != null) {
			// merchantPaymentOption is dereferenced whenever merchantInfo is set, so it must be
			// set too.
			paymentTypes = merchantPaymentOption.getPaymentOptionList();

			// With a single option the fragment is replaced straight from onCreate. The progress
			// indicator is hidden only when that option contains its own payment layout.
			if (paymentTypes.size() == 1) {
				if (paymentTypes.get(0).getContainPaymentLayout()) {
					((My3DSActivity) getActivity()).setProgressVisibility(View.GONE);
				}

				((My3DSActivity) getActivity()).replaceFragmentSlideOut(paymentTypes.get(0).getFragment());
			} else {
				((My3DSActivity) getActivity()).setProgressVisibility(View.GONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_type, container, false);

		listView = v.findViewById(R.id.listview);
		adapter = new PaymentTypeAdapter(getActivity(), paymentTypes);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		cancelButton = v.findViewById(R.id.btn_cancel);
		cancelButton.setVisibility(View.GONE);

		titleView = v.findViewById(R.id.tv_fragment_title);
		titleView.setText(getResources().getString(R.string.my2c2pSDK_payment_type_select));

		// size the list to fit its items
		adjustListHeight(listView);

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
		// pos indexes paymentTypes, the same list the adapter was built from in onCreateView or
		// showPaymentTypes.
		if (paymentTypes.size() == 0) {
			((My3DSActivity) getActivity()).handleBackNavigation();
		} else {
			listView.setScrollbarFadingEnabled(true);

			((My3DSActivity) getActivity()).replaceFragmentSlideOut(paymentTypes.get(pos).getFragment());
		}
	}
}
