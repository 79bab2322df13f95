/*
 * Lets the user top up a balance by choosing or typing an amount and a card type, then hands a
 * configured My2c2pSDK object to My3DSActivity and reports the outcome to the presenter. setUp
 * asks the presenter for card details and the user id, which come back through setData and
 * setUserId and supply the minimum amount and the MPU settings. The radio group keeps cardType in
 * step with the checked button, and both decide the SDK configuration and the request code.
 * onActivityResult converts the returned response to JSON and, on success, forwards it to the
 * presenter's matching API call.
 */
package com.calrevik.ui.owaypay.topup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrovo.my2c2psdk.cores.My2c2pResponse;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calrevik.R;
import com.calrevik.data.network.data.request.My2c2pPaymentRequest;
import com.calrevik.data.network.data.response.ManageCardResponse;
import com.calrevik.data.network.data.response.Pay2C2pResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BackBaseActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.owaypay.mpu.MpuActivity;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;

import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

public class TopUpActivity extends BackBaseActivity implements TopUpMvpView {

    public static final String TAG = TopUpActivity.class.getName();
    private static final int REQ_2C2P_PAYMENT_CODE = 1;
    /**
     * Shared by every instance of the activity; it is written each time
     * requestPaymentViaMy2c2pGateway launches a payment and read back in the MPU result branch, so
     * it holds the most recently launched invoice code.
     */
    private static String invoiceNo;
    @BindView(R.id.fab_back)
    FloatingActionButton backFAB;
    @BindView(R.id.lay_main)
    ConstraintLayout mainCL;
    @BindView(R.id.text_error)
    FontTextView errorTV;
    @BindView(R.id.edt_amt)
    FontEditText amtET;
    @BindView(R.id.radiogrop_cardType)
    RadioGroup cardTypeRG;
    @BindView(R.id.radio_credit)
    RadioButton creditRB;
    @BindView(R.id.radio_mpu)
    RadioButton mpuRB;
    @BindView(R.id.text_terms_con)
    FontTextView termsConditionTV;
    @BindView(R.id.text_50000)
    FontTextView amt50000TV;
    @BindView(R.id.text_30000)
    FontTextView amt30000TV;
    @BindView(R.id.text_20000)
    FontTextView amt20000TV;
    @BindView(R.id.text_10000)
    FontTextView amt10000TV;
    @BindView(R.id.btn_continue)
    FontButton btnContinue;
    @BindView(R.id.text_error_notes)
    FontTextView errorNotesTV;
    /**
     * cardType starts as "Credit/Debit" to match the credit button that setUp checks; the radio
     * listener switches it between that and "MPU", and requestPaymentViaMy2c2pGateway picks the
     * request code and invoice prefix from it.
     */
    String userId, cardType = "Credit/Debit";
    @BindView(R.id.notes_et)
    FontEditText noteET;
    /**
     * Zero until setData runs, so before the card details arrive any non-empty amount that parses
     * passes the minimum check in OnClickContinue.
     */
    private int minimumAmt;
    /**
     * Used both when launching My3DSActivity for MPU and when starting MpuActivity, so that either
     * result reaches the MPU branch of onActivityResult.
     */
    private final int REQ_MPU_PAYMENT_CODE = 2;
    /**
     * Copied from the card-detail response in setData and passed on to MpuActivity.
     */
    String mpuAuthCode, mpuURL;
    private ManageCardResponse cardData;
    private String mpuInvoiceNumber;
    @Inject
    TopUpPresenter<TopUpMvpView> mPresenter;

    /**
     * Clearing the task makes this screen its root, which is why onBackPressed starts MainActivity
     * itself before finishing.
     */
    public static void startActivity(FragmentActivity activity) {
        Intent i = new Intent(activity, TopUpActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        // Injection must precede onAttach and setUp, which call through mPresenter; binding must
        // also precede setUp, which touches the bound radio buttons and text views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(TopUpActivity.this);
        setUp();

        amtET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                amtET.setCursorVisible(true);
            }
        });

        //Handling amt text change event
        amtET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlights a preset chip only on an exact text match: "20000" selects the 20000
                // chip, while "20,000" or "2000" falls to the last branch and clears all four.
                if (s.toString().equalsIgnoreCase("10000")) {
                    setSelectedItem(amt10000TV);
                    setDeselectItem(amt20000TV);
                    setDeselectItem(amt30000TV);
                    setDeselectItem(amt50000TV);
                } else if (s.toString().equalsIgnoreCase("20000")) {
                    setSelectedItem(amt20000TV);
                    setDeselectItem(amt10000TV);
                    setDeselectItem(amt30000TV);
                    setDeselectItem(amt50000TV);
                } else if (s.toString().equalsIgnoreCase("30000")) {
                    setSelectedItem(amt30000TV);
                    setDeselectItem(amt20000TV);
                    setDeselectItem(amt10000TV);
                    setDeselectItem(amt50000TV);
                } else if (s.toString().equalsIgnoreCase("50000")) {
                    setSelectedItem(amt50000TV);
                    setDeselectItem(amt10000TV);
                    setDeselectItem(amt20000TV);
                    setDeselectItem(amt30000TV);
                } else {
                    setDeselectItem(amt10000TV);
                    setDeselectItem(amt20000TV);
                    setDeselectItem(amt30000TV);
                    setDeselectItem(amt50000TV);
                }
            }
        });

        //Handling Radio button click event
        cardTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only recolours the labels and sets cardType; the SDK configuration later reads
                // mpuRB.isChecked(), which this group keeps consistent with cardType.
                switch (checkedId) {
                    case R.id.radio_credit:
                        cardType = "Credit/Debit";
                        creditRB.setTextColor(getResources().getColor(R.color.blue_bg));
                        mpuRB.setTextColor(getResources().getColor(R.color.black));
                        Log.d(TAG, cardType);
                        break;
                    case R.id.radio_mpu:
                        cardType = "MPU";
                        mpuRB.setTextColor(getResources().getColor(R.color.blue_bg));
                        creditRB.setTextColor(getResources().getColor(R.color.black));
                        Log.d(TAG, cardType);
                        break;
                }
            }
        });
    }

    @Override
    protected void setUp() {
        setScreenTitle(getString(R.string.topup_title));
        // setUp runs before onCreate registers the radio listener, so these colours are set by
        // hand and checking the credit button below does not pass through that listener.
        creditRB.setTextColor(getResources().getColor(R.color.blue_bg));
        mpuRB.setTextColor(getResources().getColor(R.color.black));
        creditRB.setChecked(true);
        termsConditionTV.setText(Html.fromHtml(getString(R.string.terms_con)));
        // The results come back through setData and setUserId; until then minimumAmt is zero and
        // userId, mpuAuthCode and mpuURL are null.
        mPresenter.getCardDetail();
        mPresenter.getUserId();
    }

    @OnClick(R.id.text_10000)
    void onClick10000() {
        // Setting the text also runs the amount watcher; the explicit highlighting below keeps
        // this chip selected even if its text does not exactly match a preset there.
        amtET.setText(amt10000TV.getText());
        setSelectedItem(amt10000TV);
        setDeselectItem(amt20000TV);
        setDeselectItem(amt30000TV);
        setDeselectItem(amt50000TV);
    }

    @OnClick(R.id.text_20000)
    void onClick20000() {
        amtET.setText(amt20000TV.getText());
        setSelectedItem(amt20000TV);
        setDeselectItem(amt10000TV);
        setDeselectItem(amt30000TV);
        setDeselectItem(amt50000TV);
    }

    @OnClick(R.id.text_30000)
    void onClick30000() {
        amtET.setText(amt30000TV.getText());
        setSelectedItem(amt30000TV);
        setDeselectItem(amt20000TV);
        setDeselectItem(amt10000TV);
        setDeselectItem(amt50000TV);
    }

    @OnClick(R.id.text_50000)
    void onClick50000() {
        amtET.setText(amt50000TV.getText());
        setSelectedItem(amt50000TV);
        setDeselectItem(amt10000TV);
        setDeselectItem(amt20000TV);
        setDeselectItem(amt30000TV);
    }

    @OnClick(R.id.text_terms_con)
    void onClickTermCondition() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.rideapp.example/termsconditionsmobile.html"));
        startActivity(intent);
    }

    @OnClick(R.id.btn_continue)
    void OnClickContinue() {
        boolean paymentType = false;
        // An empty field and an amount below minimumAmt both show the minimum message from the
        // card details, or clear it if those have not arrived; only otherwise is the gateway
        // called. Example: with minimumAmt 10000, entering 5000 shows the error and 20000 launches
        // the payment.
        if (amtET.getText().toString().isEmpty()) {
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(cardData != null ? cardData.getMinmumMessage() : null);
        } else if (Double.parseDouble(AppUtils.removeCommaString(amtET.getText().toString())) < minimumAmt) {
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(cardData != null ? cardData.getMinmumMessage() : null);
        } else {
            errorTV.setVisibility(View.GONE);
            errorTV.setText(null);
            paymentType = true;
        }
        if (!amtET.getText().toString().isEmpty() && paymentType == true) {
            requestPaymentViaMy2c2pGateway(AppUtils.removeCommaString(amtET.getText().toString()));
        }
    }

    /**
     * Paired with setSelectedItem: each chip only ever switches between these two background and
     * colour states.
     */
    public void setDeselectItem(FontTextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.btn_deselect_amt_press);
    }

    public void setSelectedItem(FontTextView textView) {
        textView.setBackgroundResource(R.drawable.btn_select_amt_press);
        textView.setTextColor(getResources().getColor(R.color.blue_bg));
    }

    @OnClick(R.id.fab_back)
    void onClickFABback() {
        onBackPressed();
    }

    @Override
    public void setData(ManageCardResponse data) {
        cardData = data;
        // Integer.parseInt throws NumberFormatException if the minimum amount is not a plain
        // integer string such as "10000".
        minimumAmt = Integer.parseInt(data.getMinmumAmt());
        mpuAuthCode = data.getAuthCode();
        mpuURL = data.getMpuUrl();
    }

    @Override
    public void setUserId(String userID) {
        userId = userID;
    }

    @Override
    public void moveToPreviousActivity() {

    }

    @Override
    public void moveToTransactionHistoryScreen() {
        TransactionListActivity.startActivity(this);
    }

    /**
     * Starts from a card configuration and replaces it wholesale with an MPU one when the MPU
     * button is checked, then adds invoice code, description, amount and currency before
     * launching. The constructor key comes from the my2c2p.key system property when it is set,
     * otherwise from the preferences constant.
     */
    public void requestPaymentViaMy2c2pGateway(String amount) {
        int requestCode = REQ_2C2P_PAYMENT_CODE;
        My2c2pSDK my2c2pSDK = new My2c2pSDK(System.getProperty("my2c2p.key", AppPreferencesHelper.LIVE2C2P));
        my2c2pSDK.productionMode = true;
        my2c2pSDK.secretKey = AppPreferencesHelper.LIVESECRETKEY;
        my2c2pSDK.merchantID = AppPreferencesHelper.MERCHANTID;

        //For MPU payment.
        if (mpuRB.isChecked()) {
            Log.d(TAG, "MPU is Live");
            // A fresh SDK object is built here, so none of the card settings above carry over;
            // only this MPU object gets PaymentOption.ALL.
            my2c2pSDK = new My2c2pSDK(System.getProperty("my2c2p.key", AppPreferencesHelper.LIVEMPU));
            my2c2pSDK.productionMode = true;
            my2c2pSDK.secretKey = AppPreferencesHelper.MPU_LIVESECRETKEY;
            my2c2pSDK.merchantID = AppPreferencesHelper.MPU_LIVEMERCHANTID;
            My2c2pSDK.PaymentOption paymentOption = My2c2pSDK.PaymentOption.ALL;
            System.out.println("Payment option===" + paymentOption.getOptionName());
            my2c2pSDK.paymentOption = paymentOption;
        }
        my2c2pSDK.paymentUI = true;
        Random rand = new Random();
        // Zero-padded to four digits, so a random value of 42 becomes "0042".
        String randomStr = String.format(Locale.US, "%04d", rand.nextInt(10000));

        if (cardType.equalsIgnoreCase("MPU")) {
            requestCode = REQ_MPU_PAYMENT_CODE;
            // The code is a prefix, the current time in whole seconds and the padded random part;
            // with seconds value S and random 42 it is "AM" + S + "0042", while card payments use
            // "AC".
            invoiceNo = "AM" + (System.currentTimeMillis() / 1000) + randomStr;
            my2c2pSDK.uniqueTransactionCode = invoiceNo;
        } else {
            requestCode = REQ_2C2P_PAYMENT_CODE;
            invoiceNo = "AC" + (System.currentTimeMillis() / 1000) + randomStr;
            my2c2pSDK.uniqueTransactionCode = invoiceNo;
        }
        // An empty note falls back to the standard top-up description string.
        if (noteET.getText().toString().isEmpty()) {
            my2c2pSDK.desc = getString(R.string.top_up_description);
        } else {
            my2c2pSDK.desc = noteET.getText().toString();
        }
        // Double.parseDouble on the string OnClickContinue passed after
        // AppUtils.removeCommaString.
        my2c2pSDK.amount = Double.parseDouble(amount);
        my2c2pSDK.currencyCode = AppPreferencesHelper.CURRENCYCODE;
        // Only the transaction code is logged; the SDK object carries the keys
        Log.d(TAG, "requestPaymentViaMy2c2pGateway: " + my2c2pSDK.uniqueTransactionCode);
        makePayment(my2c2pSDK, requestCode);
    }

    private void makePayment(My2c2pSDK my2c2pSDK, int requestCode) {
        // The whole SDK object travels as the "My2c2pSDK" extra, and the result returns to
        // onActivityResult under the given request code.
        Intent intent = new Intent(this, My3DSActivity.class);

        intent.putExtra("My2c2pSDK", my2c2pSDK);
        startActivityForResult(intent, requestCode);
    }

    //Move to MPU Screen
    public void moveToMPUScreen(String amount, String description) {
        // Builds its own "A"-prefixed number in mpuInvoiceNumber, separate from invoiceNo, and
        // passes it with the auth code, URL and user id from setData and setUserId to MpuActivity
        // under REQ_MPU_PAYMENT_CODE.
        Random rand = new Random();
        String randomStr = String.format(Locale.US, "%04d", rand.nextInt(10000));
        mpuInvoiceNumber = "A" + (System.currentTimeMillis() / 1000) + randomStr;
        String balance = amount;
        MpuActivity.startActivity(this, balance, mpuInvoiceNumber,
                mPresenter.getPaymentModeMPU(), REQ_MPU_PAYMENT_CODE, userId, mpuAuthCode, mpuURL, description);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started explicitly because startActivity cleared the task, leaving
        // nothing behind this screen to return to.
        super.onBackPressed();
        MainActivity.startActivity(this);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Pay2C2pResponse pay2C2pResponse;
        Gson gson = new Gson();
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode :" + requestCode);
        // Without result data only a cancelled card payment shows a message; an MPU result without
        // data returns silently.
        if (data == null) {
            if (requestCode == REQ_2C2P_PAYMENT_CODE && resultCode == RESULT_CANCELED) {
                Toast.makeText(TopUpActivity.this, "result canceled", Toast.LENGTH_LONG).show();
            }
            return;
        }
        Bundle bundle = data.getExtras();
        My2c2pResponse my2c2pResponse = (My2c2pResponse) bundle.getParcelable("Response");

        Log.d(TAG, "onActivityResult: 2c2p response :" + new Gson().toJson(my2c2pResponse));
        // Round-trips the SDK response through JSON so it can be read as the app's own
        // Pay2C2pResponse, which the MPU branch later fills in and posts.
        JsonObject post = (JsonObject) new JsonParser().parse(new Gson().toJson(my2c2pResponse));
        pay2C2pResponse = gson.fromJson(post, Pay2C2pResponse.class);
        Log.d(TAG, "Pay: 2c2p response :" + pay2C2pResponse);

        if (requestCode == REQ_2C2P_PAYMENT_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    Bundle bundle1 = data.getExtras();
                    My2c2pResponse resp = (My2c2pResponse) bundle1.getParcelable("Response");
                    String resultStr = resp.toString();
                    JsonObject postObj = (JsonObject) new JsonParser().parse(new Gson().toJson(resp));
                    Log.e("TAG", "res code: " + resp.getRespCode());
                    Log.e("TAG", "res status: " + resp.getStatus());
                    Log.e(TAG, "onActivityResult: " + resultStr);

                    My2c2pPaymentRequest my2c2pPaymentRequest = new My2c2pPaymentRequest();
                    my2c2pPaymentRequest.card_type = "default";
                    my2c2pPaymentRequest.user_id = userId;
                    my2c2pPaymentRequest.card_number = "default";
                    my2c2pPaymentRequest.card_holder_name = "default";
                    // Response code "00" gives status 1 and the request, carrying placeholder card
                    // fields and the raw gateway JSON, goes to the presenter; any other code shows
                    // the fail reason and nothing is sent.
                    my2c2pPaymentRequest.transaction_status = resp.getRespCode().equals("00") ? 1 : 0;
                    my2c2pPaymentRequest.getway_response = postObj;
                    // Read from the field again when the result arrives, so it reflects the
                    // field's text at that moment.
                    my2c2pPaymentRequest.amount = AppUtils.removeCommaString(amtET.getText().toString());
                    my2c2pPaymentRequest.unique_id = resp.getStoreCardUniqueID();
                    Log.d(TAG, "payrequest model :" + new Gson().toJson(my2c2pPaymentRequest).toString());
                    if (my2c2pPaymentRequest.transaction_status == 0) {
                        AppUtils.showSnackToast(mainCL, resp.getFailReason(), null, null, 0);
                    } else {
                        mPresenter.callPaymentResponseApi(my2c2pPaymentRequest);
                    }
                    break;
                case RESULT_CANCELED:
                    Toast.makeText(TopUpActivity.this, "result canceled", Toast.LENGTH_LONG).show();
                    break;
            }
        } else if (requestCode == REQ_MPU_PAYMENT_CODE) {
            // Adds the amount and the latest invoiceNo to the converted response before posting;
            // only RESULT_OK with code "00" reaches the presenter, and every other MPU result is
            // dropped.
            pay2C2pResponse.setAmount1(AppUtils.removeCommaString(amtET.getText().toString()));
            pay2C2pResponse.setInvoiceNo1(invoiceNo);
            switch (resultCode) {
                case RESULT_OK:
                    JsonObject postObj = (JsonObject) new JsonParser().parse(new Gson().toJson(pay2C2pResponse));
                    if (my2c2pResponse.getRespCode().equals("00")) {
                        mPresenter.callPaymentMPUResponseApi(postObj);
                    }
                    break;
            }
        }
    }

}
