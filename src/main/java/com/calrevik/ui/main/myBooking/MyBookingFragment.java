/*
 * Shows the user's bookings in two tabs, Upcoming and History, filled from one customer-orders API
 * call. Once the view is created it builds both tab fragments, then fetches the orders. The
 * response is kept in a static list, its first distinct drop-off addresses are saved as recent
 * places, and updateData splits the orders between the tabs, applying the filter-dialog choices to
 * History only. Cancelling goes through a confirmation dialog, a cancel API call and a refetch.
 * Several fields are static, so filters, the order list and the tab fragments outlive any single
 * fragment instance.
 */
package com.calrevik.ui.main.myBooking;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.BookCancelRequst;
import com.calrevik.data.network.data.response.BookResponse;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.booking.destination.RecentObj;
import com.calrevik.ui.main.myBooking.tabfragments.HistoryFragment;
import com.calrevik.ui.main.myBooking.tabfragments.UpComingFragment;
import com.calrevik.ui.widgets.dialog.CancelDialogFragment;
import com.calrevik.ui.widgets.dialog.FilterDialogFragment;
import com.calrevik.ui.widgets.font.FontTabLayout;
import com.calrevik.utils.AppConstants;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ViewPagerAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBookingFragment extends BaseFragment {

    /**
     * Index of the selected tab, 0 for Upcoming and 1 for History. It is static, so it survives
     * fragment recreation.
     */
    private static int currentItem;
    /**
     * This field and the next hold the last filter choices, with null meaning that filter is off.
     * Being static, they keep applying to later instances.
     */
    private static String paymentRGSelectedValue;
    private static String tripRGSelectedValue;
    /**
     * Set in onCreate to the newest instance and returned by getInstance; it stays null until the
     * first onCreate.
     */
    private static MyBookingFragment instance;
    private static AppPreferencesHelper sessionManager;
    /**
     * The last successful order list, which updateData reads. A 404 response reuses whatever it
     * already holds, possibly null.
     */
    private static List<MybookingOrderResponse> orderResponse;
    private ApiManager apiManager;
    /**
     * The last trip choice, passed back to the filter dialog so it opens with that choice.
     */
    private String tripType;


    private FilterDialogFragment filterDialogFragment;
    private CancelDialogFragment cancelDialogFragment;
    private ProgressDialog progressDialog;
    private FontTabLayout tabLayout;
    private ViewPager viewPager;

    private FloatingActionButton filterFAB, backFAB;

    /**
     * Created in setupViewPager and bound by updateData, so updateData must not run before the
     * pager is set up.
     */
    static HistoryFragment historyFragment;
    static UpComingFragment upComingFragment;
    /**
     * When true, the next updateData switches the pager to History. It starts true, so the first
     * load opens History.
     */
    private boolean goHistoryPage = true;
    private boolean loaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session token is read once here and given to the API client that every request from
        // this fragment uses.
        sessionManager = new AppPreferencesHelper(getActivity());
        apiManager = ApiClient
                .getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN))
                .create(ApiManager.class);
        instance = this;
        Log.d("My Booking", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_booking, container, false);
        filterFAB = v.findViewById(R.id.fab_attach);
        backFAB = v.findViewById(R.id.fab_back);
        viewPager = v.findViewById(R.id.viewpager);
        tabLayout = v.findViewById(R.id.tab_booking);
        // The fragment must be created with arguments; otherwise getArguments() is null and this
        // line throws.
        loaded = getArguments().getBoolean("loaded");
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab fragments must exist before setUp starts the order fetch, because its response
        // binds into them.
        setupViewPager(viewPager);
        viewPager.setCurrentItem(0);
        setUp(view);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Both tabs store the index and refresh the filter button, which is hidden on
                // Upcoming (0 + 1 = 1) and shown on History (1 + 1 = 2). Any other position only
                // moves the pager.
                switch (tab.getPosition()) {
                    case 0:
                        currentItem = tab.getPosition();
                        chageFilterView(currentItem + 1);
                        break;
                    case 1:
                        currentItem = tab.getPosition();
                        chageFilterView(currentItem + 1);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        filterFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        backFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void setUp(View view) {
        // The first load runs without a progress dialog and, because goHistoryPage is still true,
        // ends on the History tab.
        callCustomerOrderAPI(false, goHistoryPage);
    }

    /**
     * A new dialog is built on each open, prefilled with the last trip choice. Its callback closes
     * the dialog, remembers the trip value and reruns the split with both selections.
     */
    public void showFilterDialog() {
        filterDialogFragment = new FilterDialogFragment();
        filterDialogFragment.setData(tripType);
        filterDialogFragment.show(getFragmentManager(),
                filterDialogFragment.getTag());
        filterDialogFragment.setListener(new FilterDialogFragment.Listener() {
            @Override
            public void updateData(String tripRGSelectedValue, String paymentRGSelectedValue) {
                filterDialogFragment.dismiss();
                tripType = tripRGSelectedValue;
                updateFilterData(tripRGSelectedValue, paymentRGSelectedValue);


            }
        });
    }

    /**
     * Yes runs the cancel call for this order id; No only closes the dialog through
     * UpComingFragment.
     */
    public void showCancelDialog(String id) {
        cancelDialogFragment = new CancelDialogFragment();
        cancelDialogFragment.setListener(new CancelDialogFragment.Listener() {
            @Override
            public void onClickYes() {
                callCancelOrderApi(id);
            }

            @Override
            public void onClickNo() {
                UpComingFragment.closeCancelDialog(cancelDialogFragment);
            }
        });
        cancelDialogFragment.show(getFragmentManager(),
                cancelDialogFragment.getTag());

    }

    /**
     * goToHistory only decides whether a progress dialog is shown, while isDirectToHistory is
     * stored and makes updateData switch to History. On success the body replaces the static order
     * list, recent places are rewritten and both tabs are rebound. A 404 rebinds from the list
     * already held, other codes go to AppUtils.checkErrorStatus, and a network failure only
     * dismisses the dialog.
     */
    public void callCustomerOrderAPI(boolean goToHistory, boolean isDirectToHistory) {
        this.goHistoryPage = isDirectToHistory;
        if (goToHistory) {
            showProgressBar();
        }
        apiManager.getCustomerOrderApi()
                .enqueue(new Callback<List<MybookingOrderResponse>>() {
                    @Override
                    public void onResponse(Call<List<MybookingOrderResponse>> call, Response<List<MybookingOrderResponse>> response) {
                        if (response.body() != null && response.isSuccessful()) {
                            orderResponse = new ArrayList<>();
                            dismissProgressBar();
                            orderResponse = response.body();
                            Log.d("MyBooking", "onResponse: " + new Gson().toJson(response.body()));
                            setRecentFiveData(orderResponse);
                            updateData();
                        } else if (response.code() == 404) {
                            dismissProgressBar();
                            updateData();
                        } else {
                            dismissProgressBar();
                            Log.d("MyBooking", "onResponse: " + new Gson().toJson(response.errorBody()));
                            AppUtils.checkErrorStatus(getActivity(), response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MybookingOrderResponse>> call, Throwable t) {
                        Log.d("MyBooking", "onResponse: " + t.getMessage());
                        dismissProgressBar();
                    }
                });
    }


    /**
     * Keeps up to five drop-off addresses in response order. It skips orders without an address
     * and any order whose leading words already appear inside a kept address, then saves the
     * result as JSON under PREF_RECENT_DATA. A null or empty list saves an empty array. It reads
     * the static field, which its caller has just set to the same list.
     */
    private void setRecentFiveData(List<MybookingOrderResponse> orderResponse) {
        List<RecentObj> recentSearchList = new ArrayList<>();

        boolean isMatch = false;
        if (MyBookingFragment.orderResponse != null && MyBookingFragment.orderResponse.size() > 0) {
            for (MybookingOrderResponse mybookingOrderResponse : MyBookingFragment.orderResponse) {
                if (mybookingOrderResponse.getEndLocation().getAddress() != null && recentSearchList.size() < 5) {
                    RecentObj recentObj = new RecentObj(mybookingOrderResponse.getEndLocation().getAddress(), mybookingOrderResponse.getEndLocation().getLatitude(), mybookingOrderResponse.getEndLocation().getLongitude());
                    if (recentSearchList.size() > 0) {
                        for (RecentObj obj : recentSearchList) {
                            // isMatch is reassigned for each kept entry, so the scan stops at the
                            // first kept address that contains this order's leading words.
                            isMatch = obj.getAddress().contains(getFirstWords(mybookingOrderResponse.getEndLocation().getAddress()));
                            if (isMatch) {
                                break;
                            }
                        }
                        if (!isMatch) {
                            recentSearchList.add(recentObj);
                        }
                    } else {
                        recentSearchList.add(recentObj);
                    }
                }
            }

        }
        sessionManager.setSessionKeyValue(AppPreferencesHelper.PREF_RECENT_DATA, new Gson().toJson(recentSearchList));


    }

    /**
     * Returns the first third of the space-separated words, rounded down. For example, "1 High
     * Street North Park Town" has six words, so 6 / 3 = 2 gives "1 High". A single word returns
     * itself, while two words give an empty prefix, which every string contains.
     */
    private String getFirstWords(String str) {
        String returnText = "";
        String[] strArray = str.split(" ");
        if (strArray.length > 1) {
            for (int i = 0; i < strArray.length / 3; i++) {
                String temp = strArray[i];
                if (i > 0)
                    temp = " " + strArray[i];
                returnText = returnText + temp;

            }

        } else if (strArray.length > 0) {
            returnText = strArray[0];
        }

        return returnText;

    }

    /**
     * Splits the held orders between Upcoming and History, refreshes the filter button for the
     * current tab, binds both tab fragments and moves to History when goHistoryPage is set.
     */
    private void updateData() {
        List<MybookingOrderResponse> upcoming = new ArrayList<>();
        List<MybookingOrderResponse> history = new ArrayList<>();
        if (orderResponse != null) {
            for (MybookingOrderResponse obj : orderResponse) {

                // Because && binds tighter than ||, an order is upcoming when its status is
                // PENDING or ONGOING, or when its mapped status is NOTACCETPED and its first
                // requested cab type maps to AIRCAB.
                if (obj.getStatus() != null && (obj.getStatus().equalsIgnoreCase(AppConstants.PENDING) || obj.getStatus().equalsIgnoreCase(AppConstants.ONGOING) ||
                        AppUtils.getChangedType(obj.getStatus()).equalsIgnoreCase(AppConstants.NOTACCETPED) && isAirCabType(obj.getRequestedCabType()))) {
                    upcoming.add(obj);
                } else if (obj.getStatus() != null && !obj.getStatus().isEmpty()) {
                    // When a filter is set and both order fields are present, one match is enough,
                    // and equalsIgnoreCase(null) is false for the unset filter. For example, trip
                    // filter "X" with no payment filter admits an order marked "x". The next two
                    // branches cover orders missing one field. With no filter, every order with a
                    // status goes to History, and orders matching no branch are dropped.
                    if ((tripRGSelectedValue != null || paymentRGSelectedValue != null) && (obj.getPaymentType() != null && obj.getOrderMark() != null)) {
                        if ((obj.getOrderMark().equalsIgnoreCase(tripRGSelectedValue) || obj.getPaymentType().equalsIgnoreCase(paymentRGSelectedValue))) {
                            history.add(obj);
                        }
                    } else if (paymentRGSelectedValue != null && tripRGSelectedValue == null && obj.getPaymentType() != null) {
                        if (paymentRGSelectedValue.equalsIgnoreCase(obj.getPaymentType()) && !history.contains(obj)) {
                            history.add(obj);
                        }
                    } else if (tripRGSelectedValue != null && paymentRGSelectedValue == null && obj.getOrderMark() != null) {
                        if (tripRGSelectedValue.equalsIgnoreCase(obj.getOrderMark()) && !history.contains(obj)) {
                            history.add(obj);
                        }
                    } else if (tripRGSelectedValue == null && paymentRGSelectedValue == null) {
                        history.add(obj);
                    }

                }
            }
        }
        chageFilterView(currentItem + 1);
        upComingFragment.bindData(upcoming);
        if (goHistoryPage) {
            viewPager.setCurrentItem(1);
        }
        // HistoryFragment.bindData declares ParseException, which is only printed here.
        try {
            historyFragment.bindData(history);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first requested cab type is checked, and a null or empty list counts as not AIRCAB.
     */
    private boolean isAirCabType(ArrayList<String> cabType) {
        if (cabType != null)
            if (cabType.size() > 0)
                return AppUtils.getChangedType(cabType.get(0)).equalsIgnoreCase("AIRCAB");
        return false;
    }

    /**
     * Takes a one-based tab number: 1 (Upcoming) hides the filter button, and any other value
     * shows it.
     */
    private void chageFilterView(int currentItem) {
        if (currentItem == 1)
            filterFAB.hide();
        else
            filterFAB.show();
    }

    public static MyBookingFragment getInstance() {
        return instance;
    }

    /**
     * Creates fresh tab fragments in the static fields and registers them in tab order, Upcoming
     * at 0 and History at 1. It then links the tab bar to the pager so the tabs follow the pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        upComingFragment = new UpComingFragment();
        historyFragment = new HistoryFragment();
        adapter.addFragment(upComingFragment, getString(R.string.upcoming_title));
        adapter.addFragment(historyFragment, getString(R.string.history_title));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Closes the confirmation dialog, shows progress and sends a fixed cancel reason. The order id
     * must be a decimal number, or Long.parseLong throws before any request is made. Success
     * refetches without jumping to History, and that fetch dismisses the progress dialog. A 400
     * shows the server's error message and also refetches, while other codes just dismiss.
     */
    private void callCancelOrderApi(String orderId) {
        showProgressBar();
        UpComingFragment.closeCancelDialog(cancelDialogFragment);
        BookCancelRequst requst = new BookCancelRequst();
        requst.setCancelReasonId("5654617e9c39fd41d9000002");
        requst.setCancelReasonMessage("Booked by mistake");
        apiManager.cancelBooking(Long.parseLong(orderId), requst)
                .enqueue(new Callback<BookResponse>() {
                    @Override
                    public void onResponse(Call<BookResponse> call, Response<BookResponse> response) {
                        if (response != null && response.isSuccessful()) {
                            callCustomerOrderAPI(false, false);

                        } else if (response.code() == 400) {
                            dismissProgressBar();
                            UpComingFragment.closeCancelDialog(cancelDialogFragment);
                            String c = AppUtils.getErrorMessage(response.errorBody());
                            Toast.makeText(getActivity(), c, Toast.LENGTH_LONG).show();
                            callCustomerOrderAPI(false, false);
                        } else {
                            dismissProgressBar();
                            UpComingFragment.closeCancelDialog(cancelDialogFragment);
                        }
                    }

                    @Override
                    public void onFailure(Call<BookResponse> call, Throwable t) {
                        dismissProgressBar();
                        // The toast is guarded because the fragment may be detached by the time
                        // the failure arrives.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Stores the choices in the static fields so later refetches keep applying them, then
     * re-splits the held orders without a new request.
     */
    public void updateFilterData(String tripRGSelectedValue, String paymentRGSelectedValue) {
        MyBookingFragment.tripRGSelectedValue = tripRGSelectedValue;
        MyBookingFragment.paymentRGSelectedValue = paymentRGSelectedValue;
        updateData();

    }


    /**
     * Shows the dialog only while the activity is alive and not finishing; the dialog kept here is
     * the one dismissProgressBar cancels.
     */
    public void showProgressBar() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = AppUtils.showLoadingDialog(getActivity());
        }
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
