/*
 * Shows the user's past bookings for one of three calendar months, chosen with radio buttons.
 * onViewCreated builds the API client from the stored SSO token, labels the buttons through
 * setCalendar and wires up the adapter. callCustomerOrderAPI then fetches all orders. bindData
 * keeps that full list in orderResponse and copies the orders whose pickup month matches the
 * checked button into orderResponseList, which is the list the adapter displays. Changing the
 * radio selection runs bindData again on the stored list without a new request. Confirming or
 * rejecting a corporate trip posts the choice and, on success, reloads the orders.
 */
package com.calrevik.ui.main.myBooking.tabfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.CorporateConfirmRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.main.myBooking.ItemClickCallBackBooking;
import com.calrevik.ui.main.myBooking.MybookingDetailActivity;
import com.calrevik.ui.main.myBooking.adapter.HistoryAdapter;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ViewUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends BaseFragment {

    private RecyclerView historyRV;
    private CardView nodataCV;
    Context myBookingActivity;
    private RadioGroup monthfilterRG;
    private RadioButton premonth1RBTN,premonth2RBTN,curmonthRBTN;
    private HistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ProgressDialog progressDialog;
    private AppPreferencesHelper sessionManager;
    private ApiManager apiManager;
    /**
     * Full, unfiltered order list from the last fetch; the month filter reads it again whenever
     * the selection changes.
     */
    List<MybookingOrderResponse> orderResponse;
    /**
     * Filtered rows shown on screen. This is the same list instance passed to HistoryAdapter, so
     * it is changed in place rather than replaced.
     */
    List<MybookingOrderResponse> orderResponseList;
    SimpleDateFormat simpleDateFormat,simpleDateFormat1;
    private SimpleDateFormat dateFormat;

    /**
     * Month labels in "MMMM-yyyy" form, filled by setCalendar: 1 is the current month, 2 the
     * previous one and 3 the month two back.
     */
    String selectdate1,selectdate2,selectdate3;
    DateFormat dateFormat1;

    public void setHistoryFragment(Context myBookingActivity) {
        this.myBookingActivity = myBookingActivity;

    }

    public static HistoryFragment newInstance() {
        HistoryFragment fragmentFirst = new HistoryFragment();
        return fragmentFirst;
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new AppPreferencesHelper(getActivity());
        // Every request from this client carries the SSO token as it was read when the view was
        // created.
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN))
                .create(ApiManager.class);
        historyRV = view.findViewById(R.id.recyclerView_history);
        nodataCV = view.findViewById(R.id.cardview_nodata);
        premonth1RBTN = view.findViewById(R.id.radio_pre1);
        premonth2RBTN = view.findViewById(R.id.radio_pre2);
        curmonthRBTN = view.findViewById(R.id.radio_current);
        monthfilterRG = view.findViewById(R.id.radiogroup_mfilter);
        layoutManager = new LinearLayoutManager(getActivity());
        historyRV.setLayoutManager(layoutManager);

        orderResponse = new ArrayList<>();
        orderResponseList = new ArrayList<>();
        // This is checked before the change listener is attached, so it does not trigger a bind by
        // itself.
        curmonthRBTN.setChecked(true);
        dateFormat1 = new SimpleDateFormat("M",Locale.UK);

        simpleDateFormat=new SimpleDateFormat("MMMM-yyyy",Locale.UK);

        simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.UK);

        // Must run before any bindData call, because it fills selectdate1 to selectdate3 and
        // creates dateFormat, which bindData uses.
        setCalendar();

        // Tapping a row opens MybookingDetailActivity with the order code in the "id" extra.
        // Confirm and reject taps go to callCorporateConfirmApi, and the other two callbacks do
        // nothing here.
        adapter = new HistoryAdapter(getActivity(),orderResponseList,new ItemClickCallBackBooking() {
            @Override
            public void onItemClick(String code) {
                Intent intent =new Intent(getActivity(), MybookingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", code);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position,String code,String bookId) {

            }

            @Override
            public void onCancelClick(String bookingId) {

            }

            @Override
            public void onConfirmRejectClick(String bookingId,int value) {
                callCorporateConfirmApi(bookingId,value);
            }
        });
        historyRV.setAdapter(adapter);

        // Filters the stored full list again. bindData reads the checked id itself, so the
        // listener arguments are not needed. If a pickup time fails to parse, the bind stops and
        // the exception is only printed.
        monthfilterRG.setOnCheckedChangeListener((radioGroup, i) -> {

           List<MybookingOrderResponse>orderResponseArrayList=new ArrayList<>();
            try {
                bindData(orderResponse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the trip id and the chosen status value. Only a successful HTTP response whose body
     * status is 1 shows the server message and reloads the order list; any other result, including
     * a network failure, leaves the screen unchanged.
     */
    private void callCorporateConfirmApi(String bookingId,int value) {
        CorporateConfirmRequest request =new CorporateConfirmRequest();
        request.setTripId(bookingId);
        request.setTripStatus(value);
        apiManager.corporateConfirm(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    AppUtils.showSnackToast(getView(), response.body().getMessage(), null, null, 0);
                    callCustomerOrderAPI();
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Picks the month string for the checked button, falling back to the current month, then keeps
     * each order whose pickup time formats to the same "MMMM-yyyy" text. For example, with March
     * checked, a pickup in March of that year matches, while one in March of another year does
     * not. Nothing happens until onViewCreated has found the radio group.
     */
    public void bindData(List<MybookingOrderResponse> orderResponse) throws ParseException {
        if(monthfilterRG!=null){
            int selectRB=monthfilterRG.getCheckedRadioButtonId();
            String selectdate="";
            List<MybookingOrderResponse>orderListResponses = new ArrayList<>();
            switch (selectRB){
                case R.id.radio_pre1:
                    selectdate=selectdate3;
                    break;
                case R.id.radio_pre2:
                    selectdate=selectdate2;
                    break;
                case R.id.radio_current:
                    selectdate=selectdate1;
                    break;
                default:
                    selectdate=selectdate1;
            }
            // Turns the label into a Date so it can be formatted with the same pattern as the
            // pickup times below.
            Date dateToComapre=   simpleDateFormat.parse(selectdate);
            this.orderResponse=orderResponse;
            for (MybookingOrderResponse orderResponse1:orderResponse){
                // Pickup times must have the form "yyyy-MM-dd HH:mm:ss". Any other shape throws
                // ParseException, which stops the whole bind, so the shown rows are not updated.
                Date pickupdate=simpleDateFormat1.parse(orderResponse1.getRequestPickupTime());
                String date=dateFormat.format(dateToComapre);
                String pickupdate1 = dateFormat.format(pickupdate);

                if (date.equals(pickupdate1)) {
                    orderListResponses.add(orderResponse1);
                }
            }

            // When nothing matches, orderResponseList keeps its old rows, but the list is hidden
            // behind the no-data card.
            if(orderListResponses.size()>0){
                nodataCV.setVisibility(View.GONE);
                historyRV.setVisibility(View.VISIBLE);
                orderResponseList.clear();
                orderResponseList.addAll(orderListResponses);
                adapter.notifyDataSetChanged();
            }else {
                noDataView();
            }
        }

    }

    private void noDataView(){
        nodataCV.setVisibility(View.VISIBLE);
        historyRV.setVisibility(View.GONE);
    }
    /**
     * Steps back one month at a time from now. Calendar.add rolls the year back when it crosses
     * January, so a current month of January gives December and November of the previous year.
     * Button texts swap the hyphen for a space, while the selectdate fields keep it so that
     * simpleDateFormat can parse them.
     */
    private void setCalendar() {

        Calendar calendar = new GregorianCalendar();
        dateFormat = new SimpleDateFormat("MMMM-yyyy",Locale.UK);
        calendar.setTime(new Date());
        String currentMonth = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.MONTH, -1);
        String prev1 = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.MONTH, -1);
        String prev2 = dateFormat.format(calendar.getTime());

        // The first button shows the oldest month, which matches the case in bindData that maps
        // radio_pre1 to selectdate3.
        premonth1RBTN.setText(prev2.replace("-"," "));
        premonth2RBTN.setText(prev1.replace("-"," "));
        curmonthRBTN.setText(currentMonth.replace("-"," "));
        selectdate1=currentMonth;
        selectdate2=prev1;
        selectdate3=prev2;

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches every order for the user and passes the body to bindData. A null body or an
     * unsuccessful status goes to AppUtils.checkErrorStatus with the HTTP code. The progress
     * dialog is dismissed on every outcome.
     */
    public void callCustomerOrderAPI(){
        showProgressBar();
        apiManager.getCustomerOrderApi().enqueue(new Callback<List<MybookingOrderResponse>>() {
            @Override
            public void onResponse(Call<List<MybookingOrderResponse>> call, Response<List<MybookingOrderResponse>> response) {
                if(response.body()!=null&&response.isSuccessful()){
                    orderResponse=new ArrayList<>();
                    dismissProgressBar();
                    orderResponse=response.body();
                    try {
                        bindData(orderResponse);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Log.d("MyBooking", "onResponse: "+new Gson().toJson(response.body()));
                }else{
                    dismissProgressBar();
                    Log.d("MyBooking", "onResponse: "+new Gson().toJson(response.errorBody()));
                    AppUtils.checkErrorStatus(getActivity(),response.code());
                }
            }
            @Override
            public void onFailure(Call<List<MybookingOrderResponse>> call, Throwable t) {
                Log.d("MyBooking", "onResponse: "+t.getMessage());
                dismissProgressBar();
            }
        });
    }

    /**
     * The dialog is created on first use and reused afterwards, so repeated calls show the same
     * instance.
     */
    public void showProgressBar() {
        if (progressDialog == null) {
            progressDialog = ViewUtils.getDialog(getActivity());
        }
        progressDialog.show();
    }

    public void dismissProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
