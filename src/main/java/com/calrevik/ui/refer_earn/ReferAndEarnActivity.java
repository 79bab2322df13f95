/*
 * Screen that loads the rider's referral code through its presenter and lets the user share it.
 * The share button stays disabled until showReferralInfo delivers data. That call also fills in
 * the code and message and builds the share intent from the same code.
 */
package com.calrevik.ui.refer_earn;

import android.content.Intent;
import android.os.Bundle;

import com.calrevik.R;
import com.calrevik.data.network.data.request.ReferralInfo;
import com.calrevik.ui.base.BackBaseActivity;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontTextView;

import javax.inject.Inject;

/**
 * Shows the rider's referral code and shares it.
 */
public class ReferAndEarnActivity extends BackBaseActivity implements ReferAndEarnMvpView {

    @Inject
    ReferAndEarnPresenter<ReferAndEarnMvpView> mPresenter;

    private FontTextView codeTV, messageTV;
    private FontButton shareBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);
        // Injection and attach must come before setUp, because setUp asks the presenter to load
        // data and the reply is delivered to this view.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        setScreenTitle(getString(R.string.acc_refer_earn_title));
        getBackButton().setOnClickListener(v -> finish());
        codeTV = findViewById(R.id.tv_referral_code);
        messageTV = findViewById(R.id.tv_referral_message);
        shareBtn = findViewById(R.id.btn_share_referral);
        shareBtn.setEnabled(false);
        mPresenter.getReferralData();
    }

    @Override
    public void showReferralInfo(ReferralInfo referralInfo) {
        codeTV.setText(referralInfo.getReferralCode());
        messageTV.setText(referralInfo.getMessage());
        shareBtn.setEnabled(true);
        // The listener captures this referralInfo; a later call replaces the listener with one for
        // the newer data.
        shareBtn.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.acc_refer_share_text, referralInfo.getReferralCode()));
            startActivity(Intent.createChooser(share, getString(R.string.acc_refer_earn_title)));
        });
    }

    @Override
    protected void onDestroy() {
        // Detach before teardown, so a late reply finds no view and is dropped.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
