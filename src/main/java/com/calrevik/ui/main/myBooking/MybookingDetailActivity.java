/*
 * Shows the details of one booking, identified by the "id" intent extra. onCreate binds the views,
 * and setUp registers the smiley listener and starts an asynchronous order lookup; when that
 * lookup succeeds, bindData fills the screen from the OrderResponse. The smiley level the user
 * picks is kept in the rating field, and the back button sends it to the driver-rating endpoint
 * before leaving. One progress dialog is shared: it is shown before a request and dismissed in
 * that request's callbacks. callPayDetailApi writes to the same payment views that bindData fills.
 */
package com.calrevik.ui.main.myBooking;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.DriverdRatingRequest;
import com.calrevik.data.network.data.request.PayDetailRequest;
import com.calrevik.data.network.data.response.DriverRatingResponse;
import com.calrevik.data.network.data.response.OrderResponse;
import com.calrevik.data.network.data.response.PayDetailResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ViewUtils;
import com.rating.smileyratingbar.RatingSelectListener;
import com.rating.smileyratingbar.SmileyRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MybookingDetailActivity extends BaseActivity implements RatingSelectListener {
    /**
     * Static, so it is shared by every instance; each onCreate reassigns it before building the
     * API client from its stored SSO token.
     */
    private static AppPreferencesHelper sessionManager;
    private ApiManager apiManager;
    private String TAG = MybookingDetailActivity.class.getSimpleName();
    /**
     * Order id from the intent extra; it is parsed to long for the order lookup and sent unchanged
     * as the order id in the rating request.
     */
    private String id;
    private FloatingActionButton backFAB;
    private FontTextView nameTV, carModelTV, pickUpLocTV, pickUpTimeTV, dropOffTV, dropOffTimveTV,
            estDistanceTV, estDurationTV, ordermarkTV, waitingChargeTV, actualFareTV, totalFareTV,
            owayPayTV, cashTV, totalAmtTV, paidTV;
    private FontTextView payTitleTV, cashTitleTV, promoTv, promoAmtTv;
    private ProgressDialog progressDialog;
    private RatingBar ratingBar;
    private CircleImageView driverIV;
    private SmileyRatingBar smileRating;
    /**
     * Last smiley level the user selected; 0 means none has been chosen, and in that case no
     * rating request is sent on back.
     */
    int rating = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybooking_detail);
        sessionManager = OwayApplication.getAppPreferencesHelper();
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        // The intent must carry extras with an "id" string, and that string must parse as a long,
        // or callOrderDetailApi throws NumberFormatException.
        id = getIntent().getExtras().getString("id");
        //view
        backFAB = findViewById(R.id.fab_back);
        nameTV = findViewById(R.id.text_name);
        ratingBar = findViewById(R.id.rating);
        carModelTV = findViewById(R.id.text_carmodel);
        pickUpLocTV = findViewById(R.id.text_pickupLoc);
        pickUpTimeTV = findViewById(R.id.text_pickupLoc_time);
        dropOffTV = findViewById(R.id.text_dropOffLoc);
        dropOffTimveTV = findViewById(R.id.text_dropOff_time);
        estDistanceTV = findViewById(R.id.text_distance);
        estDurationTV = findViewById(R.id.text_duration);
        driverIV = findViewById(R.id.iv_driver_profile);
        ordermarkTV = findViewById(R.id.text_bookingType);
        waitingChargeTV = findViewById(R.id.text_charge_amt);
        actualFareTV = findViewById(R.id.text_actualfare_amt);
        totalFareTV = findViewById(R.id.text_totoalfareamt);
        owayPayTV = findViewById(R.id.text_owaypay_amt);
        cashTV = findViewById(R.id.text_cash_amt);
        promoTv = findViewById(R.id.text_promo);
        promoAmtTv = findViewById(R.id.text_promo_amt);
        totalAmtTV = findViewById(R.id.text_total_amt);
        paidTV = findViewById(R.id.text_pay_amt);
        payTitleTV = findViewById(R.id.text_owaypay);
        cashTitleTV = findViewById(R.id.text_cash);
        smileRating = findViewById(R.id.smile_rating);
        // setUp runs last because it attaches listeners to smileRating and backFAB, and the order
        // callback writes into the views found above.
        setUp();
    }


    @Override
    protected void setUp() {
        smileRating.setRatingSelectListener(this::ratingSelected);
        callOrderDetailApi(id);

        // The rating request is only enqueued, not awaited, so the activity is already going back
        // when its callback arrives.
        backFAB.setOnClickListener(view -> {
            callRateDriverRating(rating);
            onBackPressed();
        });
    }

    private void callOrderDetailApi(String id) {
        showProgressBar();
        // The Retrofit callbacks run later on the main thread, after onCreate has returned.
        apiManager.getOrderStatus(Long.parseLong(id)).enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                // The lookup may finish after the user has left the screen; returning here keeps
                // bindData and Glide away from a destroyed activity.
                if (isDestroyed()) return;
                if (response != null && response.isSuccessful()) {
                    MybookingDetailActivity.this.dismissProgressBar();
                    OrderResponse orderResponse = response.body();
                    Log.d(TAG, "onResponse: callOrderDetailApi" + new Gson().toJson(orderResponse));
                    bindData(orderResponse);
                } else {
                    Log.d(TAG, "onResponse: callOrderDetailApi" + new Gson().toJson((Object) null));
                    MybookingDetailActivity.this.dismissProgressBar();
                    // Any non-success HTTP status is passed to AppUtils.checkErrorStatus, and
                    // nothing is bound.
                    AppUtils.checkErrorStatus(MybookingDetailActivity.this, response.code());
                }

            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                // On a network failure only the dialog is hidden, so the views keep their layout
                // defaults.
                MybookingDetailActivity.this.dismissProgressBar();
            }
        });

    }

    private void callRateDriverRating(int rate) {
        // The guard reads the field but the body uses the parameter; the back button passes the
        // field, so both hold the same value. For example, picking level 4 sends rating "4" with
        // an empty comment, while level 0 sends nothing.
        if (rating > 0) {
            DriverdRatingRequest request = new DriverdRatingRequest();
            request.setOrderId(id);
            request.setRating(String.valueOf(rate));
            request.setComments("");
            Log.d(TAG, "driver request" + new Gson().toJson(request));
            apiManager.getDrvierRatingApi(request).enqueue(new Callback<DriverRatingResponse>() {
                @Override
                public void onResponse(Call<DriverRatingResponse> call, Response<DriverRatingResponse> response) {
                    // A successful response is only logged, and the screen is not changed.
                    if (response.body() != null && response.isSuccessful()) {
                        DriverRatingResponse driverRatingResponse = response.body();
                        Log.d(TAG, "driverrating" + new Gson().toJson(driverRatingResponse));
                    } else {
                        AppUtils.checkErrorStatus(MybookingDetailActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<DriverRatingResponse> call, Throwable t) {
                    MybookingDetailActivity.this.dismissProgressBar();
                }
            });
        }

    }

    private void bindData(OrderResponse orderResponse) {
        // When no cab is attached, the driver name, stars, car and photo views keep their layout
        // values.
        if (orderResponse.getCab() != null) {
            nameTV.setText(orderResponse.getCab().getName());
            // The int cast truncates, so a rating of 4.7 shows as 4 stars.
            ratingBar.setRating((int) orderResponse.getCab().getRating());
            carModelTV.setText(orderResponse.getCab().getCarNo() + " - " + orderResponse.getCab().getCar());
            Glide.with(this).load(orderResponse.getCab().getDriverImageLink()).into(driverIV);
        }
        String ordermark = orderResponse.getBookingTypeText();
        Log.d(TAG, "ordermark" + ordermark);
        // The booking-type text is matched without regard to case against three fixed labels; any
        // other text leaves the badge as the layout defines it.
        if (ordermark.equalsIgnoreCase("Corporate Booking")) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_corporate_order);
            ordermarkTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ordermarkTV.setBackgroundResource(R.drawable.bg_order_corporate);
            ordermarkTV.setText("Corporate");
        } else if (ordermark.equalsIgnoreCase("Company Booking")) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_business_order);
            ordermarkTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ordermarkTV.setBackgroundResource(R.drawable.bg_order_business);
            ordermarkTV.setText("Business");
        } else if (ordermark.equalsIgnoreCase("Normal Booking")) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_personal_order);
            ordermarkTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ordermarkTV.setBackgroundResource(R.drawable.bg_order_personal);
            ordermarkTV.setText("Personal");
        }
        // Each amount is shown as the currency string, a tab, and the value exactly as the server
        // sent it.
        waitingChargeTV.setText(getString(R.string.pay_mmk) + "\t" + orderResponse.getWaitingCharges());
        actualFareTV.setText(getString(R.string.pay_mmk) + "\t" + orderResponse.getActualFare());
        totalFareTV.setText(getString(R.string.pay_mmk) + "\t" + orderResponse.getTotalFare());
        // The promotion rows appear for any value other than the exact string "0", so "0.00" still
        // shows them.
        if (!"0".equals(orderResponse.getPromotionAmt())) {
            promoTv.setVisibility(View.VISIBLE);
            promoAmtTv.setVisibility(View.VISIBLE);
            promoAmtTv.setText(getString(R.string.pay_mmk) + "\t" + orderResponse.getPromotionAmt());
        }
        pickUpLocTV.setText(orderResponse.getStartLocation().getAddress());
        // Display format: day-month-year, a comma, then 12-hour time with an AM/PM marker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy,hh:mm a", Locale.UK);
        SimpleDateFormat simpleDateFormatPickup;
        // The parse pattern must match the string chosen on the next line: the actual pickup time
        // has milliseconds and a zone offset, while the requested pickup time is a plain
        // "yyyy-MM-dd HH:mm:ss" value.
        if (orderResponse.getPickupTime() != null)
            simpleDateFormatPickup = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.UK);
        else
            simpleDateFormatPickup = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        String requestedDate = orderResponse.getPickupTime() != null ? orderResponse.getPickupTime() : orderResponse.getRequestedPickupTime();
        try {
            // Both dates are parsed in one try block, so if either string fails to parse, both
            // time views are left unset.
            Date pickupDate = simpleDateFormatPickup.parse(requestedDate);
            // The drop time is always parsed with the plain pattern, whichever pickup format was
            // chosen.
            Date dropTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).parse(orderResponse.getRequestedDropTime());
            pickUpTimeTV.setText(simpleDateFormat.format(pickupDate));
            dropOffTimveTV.setText(simpleDateFormat.format(dropTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dropOffTV.setText(orderResponse.getEndLocation().getAddress());
        estDistanceTV.setText(orderResponse.getEstimatedDistance() + "km");
        estDurationTV.setText(orderResponse.getEstimateDuration());

        // The payment figures come from the nested pay object; the "paid" line shows only the cash
        // amount, not the wallet amount.
        cashTV.setText(getString(R.string.pay_mmk) + "\t" + orderResponse.getPay().getCashAmt());
        owayPayTV.setText(getString(R.string.pay_mmk) + "\t" + orderResponse.getPay().getWalletAmt());
        Drawable drawable = getResources().getDrawable(R.drawable.ic_cash);
        cashTitleTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        Drawable drawable1 = getResources().getDrawable(R.drawable.ic_wallet);
        payTitleTV.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

        totalAmtTV.setText(getString(R.string.pay_mmk) + "\t" + orderResponse.getPay().getActualFare());
        paidTV.setText(getString(R.string.book_detail_mmk) + "\t" + orderResponse.getPay().getCashAmt());
        Drawable drawablepromo = getResources().getDrawable(R.drawable.ic_promo);
        promoTv.setCompoundDrawablesWithIntrinsicBounds(drawablepromo, null, null, null);

        // An order that still needs a rating gets a selectable smiley bar seeded with the current
        // level. Otherwise the stored driver rating is shown with one subtracted, so a rating of 5
        // selects smiley index 4, and selection is locked.
        if (orderResponse.isNeedRating()) {
            smileRating.init(orderResponse.isNeedRating(), rating);
        } else {
            smileRating.showSelectedSmiley(orderResponse.getDriverRating() - 1);
            smileRating.setRateSelectable(false);
        }
    }

    /**
     * Posts the trip id and, on success, overwrites the cash, wallet, total and paid views with
     * the same layout and icons that bindData uses.
     */
    private void callPayDetailApi(String tripId) {
        showProgressBar();
        PayDetailRequest request = new PayDetailRequest();
        request.setTripId(tripId);
        Log.d(TAG, "onResponse: payment" + new Gson().toJson(request));
        apiManager.getPaymentDetail(request).enqueue(new Callback<PayDetailResponse>() {
            @Override
            public void onResponse(Call<PayDetailResponse> call, Response<PayDetailResponse> response) {
                // The dialog is dismissed before the success check, so it closes on both the
                // success and the error path.
                MybookingDetailActivity.this.dismissProgressBar();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: payment" + new Gson().toJson(response.body()));
                    PayDetailResponse payDetailResponse = response.body();
                    cashTV.setText(getString(R.string.pay_mmk) + "\t" + payDetailResponse.getCashAmt());
                    owayPayTV.setText(getString(R.string.pay_mmk) + "\t" + payDetailResponse.getWalletAmt());
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_cash);
                    cashTitleTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    Drawable drawable1 = getResources().getDrawable(R.drawable.ic_wallet);
                    payTitleTV.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

                    totalAmtTV.setText(getString(R.string.pay_mmk) + "\t" + payDetailResponse.getActualFare());
                    paidTV.setText(getString(R.string.book_detail_mmk) + "\t" + payDetailResponse.getCashAmt());
                } else {
                    AppUtils.checkErrorStatus(MybookingDetailActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<PayDetailResponse> call, Throwable t) {
                MybookingDetailActivity.this.dismissProgressBar();
            }
        });

    }


    /**
     * The dialog is created on first use and reused afterwards; it is not shown while the activity
     * is finishing, so no window opens over a closing screen.
     */
    public void showProgressBar() {
        if (progressDialog == null) {
            progressDialog = ViewUtils.getDialog(this);
        }
        if (!this.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * The null check lets callbacks call this even if showProgressBar never created the dialog.
     */
    public void dismissProgressBar() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void ratingSelected(int level) {
        rating = level;
    }
}
