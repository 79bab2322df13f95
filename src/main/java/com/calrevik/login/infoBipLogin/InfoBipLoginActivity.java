/*
 * Phone-number entry screen for the InfoBip sign-in. Each edit of the number field goes to the
 * presenter, which validates it and calls back showConfirmButton. Pressing confirm joins the
 * picked country code and the number into one "+"-prefixed string and asks the presenter for an
 * OTP. On success the presenter calls openInfoBip, which opens the OTP input screen with the
 * number and resend counter.
 */
package com.calrevik.login.infoBipLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.calrevik.R;
import com.calrevik.login.infoBipOtp.InputInfoBipOtpActivity;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.utils.AppUtils;

import javax.inject.Inject;

public class InfoBipLoginActivity extends BaseActivity implements InfoBipLoginMvpView {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.country_code_picker)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.et_mobile_number)
    FontEditText etMobileNumber;
    @BindView(R.id.btn_confirm)
    FontButton btnConfirm;

    @BindView(R.id.ic_back)
    ImageView back;

    @Inject
    InfoBipLoginPresenter<InfoBipLoginMvpView> presenter;

    /**
     * Holds the code that was read from the picker when confirm was last pressed.
     */
    String countryCode;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InfoBipLoginActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone_number);
        // The layout must be set before binding, and the presenter must be injected and attached
        // before setUp, because setUp's listeners call it.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        setUp();
    }

    /**
     * Set Up view
     */
    @Override
    protected void setUp() {
        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable phonenumber) {
                // Runs after every change, so the confirm button tracks validity as the user
                // types.
                presenter.validatePhoneNumber(phonenumber.toString());
            }
        });

        back.setOnClickListener(v -> {
            onBackPressed();
            finish();
        });
    }

    /**
     * Request an OTP for the entered number
     */
    @OnClick(R.id.btn_confirm)
    void onInfoBipLogin() {
        hideKeyboard();
        String phoneNumber = etMobileNumber.getText().toString();
        countryCode = countryCodePicker.getSelectedCountryCode();
        countryCodePicker.setCcpDialogShowTitle(false);
        // For example, code "1" and number "5550100" give "+15550100"; a code that already
        // contains "+" is used as is.
        String number = countryCode + phoneNumber;
        if (!countryCode.contains("+"))
            number = "+" + number;

        presenter.requestInfoBipOtp(number);
    }

    @Override
    public void showConfirmButton(boolean isEnable) {
        btnConfirm.setEnabled(isEnable);
        // The background is swapped together with the enabled state, so a disabled button also
        // looks disabled.
        btnConfirm.setBackground(isEnable ? getResources().getDrawable(R.drawable.btn_book) : getResources().getDrawable(R.drawable.btn_disable));
    }

    @Override
    public void showErrorSnackMessage(String message) {
        AppUtils.showSnackToast(container, message, null, null, 0);
    }

    @Override
    public void showOtpError() {

    }

    @Override
    public void openInfoBip(String phoneNumber,int counterMilliSecond) {
        InputInfoBipOtpActivity.startInfoBitActivity(getApplicationContext(),phoneNumber,counterMilliSecond);
    }
}
