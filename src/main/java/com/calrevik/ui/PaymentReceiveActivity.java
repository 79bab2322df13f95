/*
 * Shows the fare breakdown for the trip whose id is stored under the booking_id session key, and
 * collects a driver rating from 1 to 5 before returning to MainActivity. onCreate binds the views,
 * requests the payment detail, sets a default rating and then listens for smiley picks. The notes
 * field's visibility doubles as the low-rating flag that submitRating, onClick and the rating
 * reply all read. Both network calls share the single progressDialog field. moveToHome clears the
 * trip's session keys, so any step that needs booking_id must read it before that runs.
 */
package com.calrevik.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hsalf.smilerating.SmileRating;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.db.CalreVikDatabase;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.DriverdRatingRequest;
import com.calrevik.data.network.data.request.PayDetailRequest;
import com.calrevik.data.network.data.response.DriverRatingResponse;
import com.calrevik.data.network.data.response.PayDetailResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.booking.destination.DestinationObj;
import com.calrevik.ui.booking.destination.RecentObj;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * shows the trip's payment details and lets the user rate the driver
 */

public class PaymentReceiveActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG =  PaymentReceiveActivity.class.getSimpleName();
    private RecentObj recentObj;
    private ApiManager apiManager;
    /**
     * Static and reassigned on each onCreate; both API calls and moveToHome read and write session
     * keys through it.
     */
    private static AppPreferencesHelper sessionManager;
    private CalreVikDatabase calreVikDatabase;

    private FontButton doneBTN;
    private FontEditText notesET;
    private SmileRating smileRating;
    private FontTextView paidAmtTV, owayPayAmtTV, cashAmtTV, totalAmtTV, promoTxt, promoAmtTv, promoMMKTxt, actualAmtTv;
    private FloatingActionButton backFAB, callFAB;
    /**
     * Rating sent to the server, from 1 to 5; it starts at 4 from setDefaultRating and is replaced
     * by each smiley pick.
     */
    private int rateValue;
    private ConstraintLayout layout;
    private List<RecentObj> recentObjList;
    /**
     * Holds the dialog from the latest showProgressBar call; dismissProgressBar cancels only this
     * one.
     */
    private ProgressDialog progressDialog;

    /**
     * Starts a fresh task with this screen as its only activity, because FLAG_ACTIVITY_CLEAR_TASK
     * together with NEW_TASK removes the earlier screens; a null activity does nothing.
     */
    public static void startActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, PaymentReceiveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_receive);
        sessionManager = OwayApplication.getAppPreferencesHelper();
        // The client is built once here from the stored SSO token.
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        calreVikDatabase = new CalreVikDatabase(this);
        doneBTN = findViewById(R.id.btn_done);
        notesET = findViewById(R.id.edt_notes);
        smileRating = findViewById(R.id.smile_rating);
        owayPayAmtTV = findViewById(R.id.text_owaypay_amt);
        cashAmtTV = findViewById(R.id.text_cash_amt);
        paidAmtTV = findViewById(R.id.text_pay_amt);
        actualAmtTv = findViewById(R.id.text_actual_fare_amt);
        totalAmtTV = findViewById(R.id.text_total_amt);
        promoTxt = findViewById(R.id.text_promo);
        promoAmtTv = findViewById(R.id.text_promo_amt);
        promoMMKTxt = findViewById(R.id.text_promo_mmk);
        backFAB = findViewById(R.id.fab_back);
        callFAB = findViewById(R.id.fab_call);
        layout = findViewById(R.id.layout);

        doneBTN.setOnClickListener(this);
        backFAB.setOnClickListener(this);
        callFAB.setOnClickListener(this);
        // The views are bound above before this call because its reply writes into the amount
        // TextViews.
        callPayDetailApi();
        // Runs before the listener below is registered, so rateValue keeps the 4 set there until
        // the user taps a smiley.
        setDefaultRating();

        // Ratings 1 and 2 reveal the notes field, and 3 to 5 hide it; that visibility later
        // decides whether a comment is required and when the screen leaves. The reselected flag is
        // ignored.
        smileRating.setOnSmileySelectionListener((smiley, reselected) -> {
            switch (smiley) {
                case SmileRating.TERRIBLE:
                    notesET.setVisibility(View.VISIBLE);
                    rateValue = 1;
                    break;
                case SmileRating.BAD:
                    notesET.setVisibility(View.VISIBLE);
                    rateValue = 2;
                    break;
                case SmileRating.OKAY:
                    notesET.setVisibility(View.GONE);
                    rateValue = 3;
                    break;
                case SmileRating.GOOD:
                    notesET.setVisibility(View.GONE);
                    rateValue = 4;
                    break;
                case SmileRating.GREAT:
                    notesET.setVisibility(View.GONE);
                    rateValue = 5;
                    break;
            }
        });

    }

    @Override
    protected void setUp() {

    }

    /**
     * Logs the widget's rating before the change and rateValue after it; rateValue is set directly
     * here, not derived from the selected smiley.
     */
    private void setDefaultRating(){
        Log.e("Rating",">>>"+smileRating.getRating());
        smileRating.setSelectedSmile(3);
        rateValue = 4;
        Log.e("Rating",">>>"+rateValue);

    }

    /**
     * A visible notes field must hold at least two characters: "ok" sends the request, while "x"
     * or an empty field only shows the rating_message snackbar and sends nothing. When the notes
     * field is hidden, its text length is not checked.
     */
    private void submitRating(int ratingVal) {
        if (notesET.getVisibility() == View.VISIBLE && notesET.getText().length() < 2) {
            AppUtils.showSnackToast(layout, getString(R.string.rating_message), null, null, -1);
        }else callRateDriverRating(ratingVal);
    }

    /**
     * Sends the booking_id read at this moment, plus the rating and the note text. On a successful
     * reply with a body, only a low rating (notes visible) navigates home. On an HTTP error the
     * code goes to checkErrorStatus, and on a network failure the dialog closes and the user stays
     * on this screen to retry.
     */
    private void callRateDriverRating(int ratingVal) {
        showProgressBar();
        DriverdRatingRequest request = new DriverdRatingRequest();
        request.setOrderId(sessionManager.getSessionValue("booking_id"));
        request.setRating(String.valueOf(ratingVal));
        request.setComments(notesET.getText().toString());
        Log.d(TAG, "driver request" + new Gson().toJson(request));
        apiManager.getDrvierRatingApi(request).enqueue(new Callback<DriverRatingResponse>() {
            @Override
            public void onResponse(Call<DriverRatingResponse> call, Response<DriverRatingResponse> response) {
                if (response.body() != null && response.isSuccessful()) {
                    dismissProgressBar();
                    DriverRatingResponse ratingResponse = response.body();
                    Log.d(TAG, "driverrating" + new Gson().toJson(ratingResponse));
                    if (notesET.getVisibility() == View.VISIBLE) moveToHome();
                } else {
                    dismissProgressBar();
                    AppUtils.checkErrorStatus(PaymentReceiveActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<DriverRatingResponse> call, Throwable t) {
                dismissProgressBar();
            }
        });
    }

    /**
     * Requests the fare breakdown for booking_id and fills the amount views on success. The dialog
     * is dismissed before the branch, so it closes on every reply as well as on failure. An
     * unsuccessful HTTP status goes to AppUtils.checkErrorStatus with the response code.
     */
    private void callPayDetailApi() {
        showProgressBar();
        PayDetailRequest payRequest = new PayDetailRequest();
        payRequest.setTripId(sessionManager.getSessionValue("booking_id"));
        Log.d(TAG, "onResponse: payment" + new Gson().toJson(payRequest));
        apiManager.getPaymentDetail(payRequest).enqueue(new Callback<PayDetailResponse>() {
            @Override
            public void onResponse(Call<PayDetailResponse> call, Response<PayDetailResponse> response) {
                dismissProgressBar();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: payment" + new Gson().toJson(response.body()));
                    PayDetailResponse payDetailResponse = response.body();
                    paidAmtTV.setText(payDetailResponse.getCashAmt());
                    actualAmtTv.setText(payDetailResponse.getActualFare());
                    owayPayAmtTV.setText(payDetailResponse.getWalletAmt());
                    cashAmtTV.setText(payDetailResponse.getCashAmt());
                    totalAmtTV.setText(payDetailResponse.getCashAmt());
                    promoAmtTv.setText(payDetailResponse.getPromotionAmt());
                } else {
                    AppUtils.checkErrorStatus(PaymentReceiveActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<PayDetailResponse> call, Throwable t) {
                dismissProgressBar();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A low rating (notes shown) goes home from the rating reply; any other goes home now,
            // after the request was built from booking_id.
            case R.id.btn_done:
                submitRating(rateValue);
                if (notesET.getVisibility() != View.VISIBLE) {
                    // Closes the dialog that callRateDriverRating just opened, because the screen
                    // finishes before the asynchronous reply can arrive.
                    dismissProgressBar();
                    moveToHome();
                }
                break;
            case R.id.fab_back:
                // Leaves without rating; unlike moveToHome, this keeps the session keys, including
                // booking_id.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.fab_call:
                AppUtils.getCallCenterPhone(PaymentReceiveActivity.this);
                break;
        }
    }

    /**
     * Stores the dialog so that dismissProgressBar can cancel it later.
     */
    public void showProgressBar() {
        progressDialog = AppUtils.showLoadingDialog(this);
    }

    public void dismissProgressBar() {
        // The guard makes this a no-op when no dialog was shown or it is already closed, so
        // callers can invoke it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /***
     * save DropOff place as recent
     */
    private void saveRecentPlace() {
        Type dropOffInfoType = new TypeToken<DestinationObj>() {
        }.getType();
        DestinationObj destinationObj = new Gson().fromJson(sessionManager.getSessionValue(AppPreferencesHelper.DESTINATION_INFO), dropOffInfoType);
        recentObjList = calreVikDatabase.getRecentList(sessionManager.getSessionValue(AppPreferencesHelper.PREF_PHONE));
        recentObj = new RecentObj();

        //if destinationObj is not null
        if (destinationObj != null && destinationObj.getDropOffMyLocation() != null
                && destinationObj.getDropOffMyLocation().getLatitude() != 0) {
            recentObj.setAddress(destinationObj.getDropOffAddress());
            recentObj.setLatitude(destinationObj.getDropOffMyLocation().getLatitude());
            recentObj.setLongitude(destinationObj.getDropOffMyLocation().getLongitude());
            recentObj.setPhoneNum(sessionManager.getSessionValue(AppPreferencesHelper.PREF_PHONE));

            //if recent place is not already exist in database
            if (!recentObjList.isEmpty() && !recentObjList.contains(recentObj)) {
                if (recentObjList.size() > 4) {
                    calreVikDatabase.updatefirstRowRecent(recentObj);
                } else {
                    calreVikDatabase.insertRecent(recentObj);
                }
            } else if (recentObjList.isEmpty()) {
                calreVikDatabase.insertRecent(recentObj);
            }
        }

        sessionManager.setSessionKeyValue(AppPreferencesHelper.DESTINATION_INFO, "");
    }

    /**
     * Sets booking_id and the other per-trip keys, including DESTINATION_INFO, to empty strings,
     * then opens MainActivity and finishes this screen. Requests already enqueued hold the
     * booking_id they captured, but anything that reads the key afterwards gets an empty string.
     */
    private void moveToHome() {
        sessionManager.setSessionKeyValue("booking_id", "");
        sessionManager.setSessionKeyValue(AppPreferencesHelper.PROMO_FARE, "");
        sessionManager.setSessionKeyValue(AppPreferencesHelper.DRIVER_INFO, "");
        sessionManager.setSessionKeyValue(AppPreferencesHelper.BOOKING_INFO, "");
        sessionManager.setSessionKeyValue(AppPreferencesHelper.ACTUAL_FARE, "");
        sessionManager.setSessionKeyValue(AppPreferencesHelper.DESTINATION_INFO, "");
        sessionManager.setSessionKeyValue(AppPreferencesHelper.PAYMENT_TYPE, "");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
