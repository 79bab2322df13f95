/*
 * Shows the OTP entry screen for a phone number passed in the launch intent, where the user can
 * confirm a six-digit code or ask for a new one. onCreate injects and attaches the presenter, then
 * starts the countdown with the resend interval from the intent. While the countdown runs, the
 * timer and progress bar replace the resend controls, and when it ends they swap back. Confirm
 * builds a login request through the presenter from the stored pin id and the typed code, and the
 * presenter opens the main screen on success. The confirm button is enabled only once the code
 * view reports a complete six-character code.
 */
package com.calrevik.login.infoBipOtp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mukesh.OtpView;
import com.calrevik.R;
import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.utils.AppUtils;

import javax.inject.Inject;

public class InputInfoBipOtpActivity extends BaseActivity implements InfoBipOtpMvpView, View.OnClickListener {


    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.pin_view)
    OtpView pinView;

    @BindView(R.id.btn_confirm)
    FontButton btnConfirm;

    @BindView(R.id.pin_code_timer)
    TextView pinCodeTimer;

    @BindView(R.id.img_resend)
    ImageView imgResend;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.txt_resend)
    TextView txtResend;

    @BindView(R.id.ic_back)
    ImageView back;

    @Inject
    InfoBipOtpPresenter<InfoBipOtpMvpView> presenter;

    /**
     * Static, so each new screen instance replaces it in onCreate and all instances share it.
     */
    private static AppPreferencesHelper sessionManager;

    String pinId, phoneNumber;
    long mLastClickTime;
    /**
     * Seconds until a new code may be requested, read from the launch intent.
     */
    int resendTimer;

    /**
     * Starts this screen with the phone number and resend interval as extras;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as an application context, start
     * it.
     */
    public static void startInfoBitActivity(Context context, String msisdn, int resendCounterSec) {
        Intent intent = new Intent(context, InputInfoBipOtpActivity.class);
        intent.putExtra("phoneNumber", msisdn);
        intent.putExtra("resendCounter", resendCounterSec);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_infobip_otp);

        // Views must be bound and the presenter injected before onAttach and setUp use them.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        sessionManager = new AppPreferencesHelper(this);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // A missing extra gives 1, i.e. a one-second countdown; only zero or less falls back to 60
        // in startValidTimer.
        resendTimer = getIntent().getIntExtra("resendCounter", 1);
        pinId = presenter.getDataManager().getSessionValue(AppPreferencesHelper.PREF_PINID);

        setUp();
        getPushToken(this, sessionManager);
        presenter.startValidTimer(resendTimer);
    }

    @Override
    protected void setUp() {
        txtDesc.setText(getResources().getString(R.string.code_via_sms_title) + "  " + phoneNumber);
        btnConfirm.setOnClickListener(this::onClick);
        imgResend.setOnClickListener(this::onClick);

        pinView.setOtpCompletionListener(code -> {
            // An empty or short code keeps the button disabled.
            if (code.isEmpty() || code.length() < 6) {
                showConfirmButton(false);
            } else {
                showConfirmButton(true);
            }
        });

        // Pressing delete on a code of six or fewer characters disables confirm; returning false
        // lets the view still handle the key, so the character is still removed.
        pinView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL
                    && pinView.getEditableText().length() <= 6) {
                showConfirmButton(false);
            }
            return false;
        });

        back.setOnClickListener(this::onClick);
    }

    /**
     * Enabled state and background change together, so the disabled drawable always marks a button
     * that ignores clicks.
     */
    @Override
    public void showConfirmButton(boolean flag) {
        if (flag) {
            btnConfirm.setEnabled(true);
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_book));
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_disable));
        }
    }

    @Override
    public void showOtpError() {

    }

    @Override
    public void showErrorSnackMessage(String message) {
        AppUtils.showSnackToast(container, message, null, null, 0);
    }

    @Override
    public void openMainActivity() {
        // Finishing removes the OTP screen, so going back from the main screen does not return
        // here.
        startActivity(MainActivity.instance(this));
        finish();
    }

    @Override
    public void startTimerCount(long second) {
        // Called on every tick, so visibility is set again each second while counting.
        progressBar.setVisibility(View.VISIBLE);
        pinCodeTimer.setVisibility(View.VISIBLE);
        imgResend.setVisibility(View.GONE);
        txtResend.setVisibility(View.GONE);

        // Pads single digits, e.g. 7 shows as "00:07" and 42 as "00:42".
        if (second < 10)
            pinCodeTimer.setText("00:0" + second);
        else
            pinCodeTimer.setText("00:" + second);
    }

    @Override
    public void stopTimerCount() {
        // Reverses startTimerCount's visibility so the user can request a new code.
        progressBar.setVisibility(View.GONE);
        pinCodeTimer.setVisibility(View.GONE);
        txtResend.setVisibility(View.VISIBLE);
        imgResend.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                finish();
                break;

            case R.id.btn_confirm:
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The session value is read again, so a pin id stored after this screen opened, as
                // by a resend, is the one sent.
                pinId = presenter.getDataManager().getSessionValue(AppPreferencesHelper.PREF_PINID);
                // The typed text is sent as is; the button state is the only length check.
                LoginRequest loginRequest = presenter.getLoginRequest(pinId, pinView.getEditableText().toString(), phoneNumber);
                presenter.onUserLogin(loginRequest);
                break;
            case R.id.img_resend:
                // A resend clears the typed code and disables confirm at once; the countdown
                // restarts only when the presenter's request succeeds.
                presenter.requestInfoBipOtp(phoneNumber);
                pinView.setText("");
                showConfirmButton(false);
                break;
        }
    }
}
