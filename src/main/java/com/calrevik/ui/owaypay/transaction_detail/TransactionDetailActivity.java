/*
 * Shows the detail screen for one wallet transaction. startActivity puts a reference id into the
 * launching Intent. onCreate injects, binds the views, attaches the presenter and calls setUp,
 * which reads the id back and asks the presenter to fetch that record. The presenter answers
 * through showWalletHistory, which fills the text views. The "referenceId" extra key must be the
 * same in startActivity and setUp, and the presenter must be attached before setUp runs.
 */
package com.calrevik.ui.owaypay.transaction_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applandeo.materialcalendarview.utils.DateUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrevik.R;
import com.calrevik.data.network.data.response.TransferHistoryDetailInformation;
import com.calrevik.ui.base.BackBaseActivity;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;

import javax.inject.Inject;

public class TransactionDetailActivity extends BackBaseActivity implements TransactionDetailMvpView {

    @BindView(R.id.fab_back)
    FloatingActionButton backFAB;
    @BindView(R.id.trans_id_tv)
    FontTextView transIDTv;
    @BindView(R.id.trans_type_tv)
    FontTextView transTypeTv;
    @BindView(R.id.trans_trip_id_tv)
    FontTextView transTripIDTv;
    @BindView(R.id.trans_amt_tv)
    FontTextView transAmtTv;
    @BindView(R.id.trans_date_tv)
    FontTextView transDateTv;
    @BindView(R.id.trans_desc_tv)
    FontTextView transDescTV;
    @BindView(R.id.lay_trip_id)
    LinearLayout tripIdLay;

    @Inject
    TransactionDetailPresenter<TransactionDetailMvpView> mPresenter;

    /**
     * Set in setUp from the launching Intent; it is null when the activity was started without the
     * "referenceId" extra.
     */
    String referenceId;

    /**
     * Launch helper; it stores the id under the same key that setUp reads.
     */
    public static void startActivity(FragmentActivity activity, String referenceId) {
        Intent intent = new Intent(activity, TransactionDetailActivity.class);
        intent.putExtra("referenceId", referenceId);
        activity.startActivity(intent);
    }

    @OnClick(R.id.fab_back)
    void goToTransactionList() {
        TransactionListActivity.startActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_detail);
        // Injection has to come before onAttach, because mPresenter stays unset until the
        // component fills it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();

        // This runs after ButterKnife.bind, so it replaces the listener the binding put on the
        // same button: a tap calls onBackPressed rather than goToTransactionList.
        backFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void setUp() {
        setScreenTitle(getString(R.string.tranas_detail_title));
        referenceId = getIntent().getStringExtra("referenceId");
        mPresenter.getTransactionDetail(getResources(), referenceId);
    }

    @Override
    public void showWalletHistory(TransferHistoryDetailInformation transactionHistoryInformation) {
        transIDTv.setText(transactionHistoryInformation.getId());
        transTypeTv.setText(transactionHistoryInformation.getAction());
        // The trip row is hidden when the trip id is null or empty. For example, a trip id of ""
        // sets the layout to GONE and leaves transTripIDTv as it was.
        if (transactionHistoryInformation.getTripId() != null && !transactionHistoryInformation.getTripId().equalsIgnoreCase("")) {
            tripIdLay.setVisibility(View.VISIBLE);
            transTripIDTv.setText(transactionHistoryInformation.getTripId());
        } else {
            tripIdLay.setVisibility(View.GONE);
        }
        // The amount text is the pay_mmk string, then a space, then the amount formatted by
        // AppUtils.getPattern.
        transAmtTv.setText(getResources().getString(R.string.pay_mmk).concat(" ").concat(AppUtils.getPattern(transactionHistoryInformation.getAmount())));
        // The stored date is converted from UTC to local time by DateUtils before it is shown.
        transDateTv.setText(DateUtils.convertUTCtoLocalTime(transactionHistoryInformation.getDate(), true));
        transDescTV.setText(transactionHistoryInformation.getDescription());
    }
}
