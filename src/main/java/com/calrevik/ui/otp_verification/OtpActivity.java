/*
 * Screen for the verification code: it shows where the code was sent and passes an entered code or
 * a resend request to the presenter. When the code is accepted, or when back is pressed, it moves
 * to a new profile screen. The presenter is injected and attached before setUp and detached in
 * onDestroy.
 */
package com.calrevik.ui.otp_verification;

import android.os.Bundle;
import android.text.TextUtils;

import com.calrevik.R;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.ui.base.BackBaseActivity;
import com.calrevik.ui.profile.UserProfileActivity;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

import javax.inject.Inject;

/**
 * Takes the code e-mailed to the rider ("email" extra; "otp_status" is the sending result) and
 * returns to a fresh profile screen, which finished itself when it opened this one.
 */
public class OtpActivity extends BackBaseActivity implements OtpMvpView {

    @Inject
    OtpPresenter<OtpMvpView> mPresenter;

    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        getActivityComponent().inject(this);
        // Attached before setUp because the button handlers call the presenter.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        setScreenTitle(getString(R.string.acc_otp_title));
        getBackButton().setOnClickListener(v -> onBackPressed());
        email = getIntent().getStringExtra("email");
        // The status is optional; its message shows only when it is present and non-empty, and the
        // cast requires BaseResponse to be Serializable.
        BaseResponse status = (BaseResponse) getIntent().getSerializableExtra("otp_status");
        ((FontTextView) findViewById(R.id.tv_otp_message)).setText(getString(R.string.acc_otp_sent_to, email));
        if (status != null && !TextUtils.isEmpty(status.getMessage())) showMessage(status.getMessage());
        FontEditText codeET = findViewById(R.id.et_otp_code);
        findViewById(R.id.btn_verify_otp).setOnClickListener(v -> {
            // Trimming means input of only spaces becomes "" and brings the prompt instead of a
            // request.
            String code = codeET.getText().toString().trim();
            if (code.isEmpty()) showMessage(getString(R.string.acc_otp_enter_code));
            else mPresenter.verifyOtpCode(email, code);
        });
        findViewById(R.id.tv_resend_otp).setOnClickListener(v -> mPresenter.resendCode(email));
    }

    @Override
    public void openProfileScreen() {
        UserProfileActivity.startActivity(this);
        // finish removes this screen, so back on the profile does not come here again.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to an earlier screen; it takes the same path as an accepted code.
        openProfileScreen();
    }

    @Override
    protected void onDestroy() {
        // Detached before super so no late reply reaches a destroyed screen.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
