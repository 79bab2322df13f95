/*
 * Shows the weekly transfer history in a RecyclerView and pages more rows in as the user scrolls
 * down. bindData replaces the whole list, or shows the no-data card when given nothing. A downward
 * scroll that fully reveals the last row calls the host activity's onRequestTransactionRefreshData
 * with an increasing page number. The host then passes that page to updateLoadMoreWeeklyItems,
 * which appends it. isLoading blocks a second request until that page arrives, and setMainFragment
 * must be called before the first such request.
 */
package com.calrevik.ui.owaypay.transactionhistory.tab;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.response.TransferHistoryResponseModel;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailActivity;
import com.calrevik.ui.owaypay.transactionhistory.TransactionHistoryActivity;
import com.calrevik.ui.owaypay.transactionhistory.adapter.WeeklyAdapter;
import com.calrevik.utils.ItemClickCallBack;

import java.util.ArrayList;

public class TransferTabWeeklyFragment extends BaseFragment {

    private static final String TAG = TransferTabWeeklyFragment.class.getName();
     CardView nodataCV;
     RecyclerView weeklyLV;
     WeeklyAdapter weeklyAdapter;
     TransactionHistoryActivity activity;
    /**
     * Handed to WeeklyAdapter and read by the click callback, so it is changed in place with clear
     * and addAll and never reassigned.
     */
    ArrayList<TransferHistoryResponseModel.WalletHistory> walletHistoryArrayList = new ArrayList<>();
    private ApiManager apiManager;
    private LinearLayoutManager layoutManager;
    /**
     * Page counter starting at 0 and raised before each request, so the first load-more asks for
     * page 1; bindData does not reset it.
     */
    private int WEEKLY_LOAD_MORE_COUNT = 0;
    /**
     * True from requestLoadMoreWeekly until updateLoadMoreWeeklyItems runs.
     */
    private boolean isLoading = false;
    /**
     * Starts true and is set false once after the end of the list is first seen; from then on
     * removeLoadingViewItem does nothing.
     */
    private boolean isRemoveLoading = true;
    /**
     * Static, so it is shared by every instance and replaced each time a view is created.
     */
    private static AppPreferencesHelper sessionManager;

    public TransferTabWeeklyFragment() {
    }

    /**
     * The activity set here is what requestLoadMoreWeekly calls, so it must be set before the user
     * can scroll to the bottom.
     */
    public void setMainFragment(TransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weekly, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nodataCV = view.findViewById(R.id.cardview_nodata);
        weeklyLV = view.findViewById(R.id.recyclerView_weekly);
        sessionManager = new AppPreferencesHelper(getActivity());
        // Built from the stored session token at view creation, so a token change only takes
        // effect when the view is created again.
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(weeklyLV.getContext(), layoutManager.getOrientation());
        weeklyLV.addItemDecoration(dividerItemDecoration);
        weeklyLV.setLayoutManager(layoutManager);
        weeklyAdapter = new WeeklyAdapter(getActivity(), new ItemClickCallBack() {
            @Override
            public void onItemClick(int adapterPosition) {
                // adapterPosition is used directly as an index, so adapter positions must match
                // the order of walletHistoryArrayList.
                String refId = walletHistoryArrayList.get(adapterPosition).getReference_id();
                TransactionDetailActivity.startActivity(getActivity(), refId);
            }
        }, walletHistoryArrayList);
        weeklyLV.setAdapter(weeklyAdapter);

        //init scroll listener
        weeklyLV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "findLastCompletelyVisibleItemPosition: onScrolled onScrolled");
                Log.d(TAG, "findLastCompletelyVisibleItemPosition:" + layoutManager.findLastCompletelyVisibleItemPosition() + " size :" + (walletHistoryArrayList.size() - 1));

                // Runs on every scroll event, whatever the direction.
                removeLoadingViewItem();

                // A positive dy means the user scrolled toward the end; upward scrolls and
                // zero-distance callbacks never request a page.
                if (dy > 0) {
                    //check for scroll down

                    if (!isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == (walletHistoryArrayList.size() - 1)) {
                        //bottom of list!
                        Log.d(TAG, "findLastCompletelyVisibleItemPosition: dy > 0 111111111111");
                        // isLoading is checked first, so further downward scrolls at the bottom
                        // wait until the pending page has arrived before asking for the next one.
                        requestLoadMoreWeekly();
                    } else {
                        Log.d(TAG, "findLastCompletelyVisibleItemPosition: dy > 0 222222222222222");
                    }
                } else {

                    Log.d(TAG, "findLastCompletelyVisibleItemPosition: dy > 0 333333333333");
                }
            }
        });
    }

    @Override
    protected void setUp(View view) {

    }

    /**
     * Binding data to list view
     */
    public void bindData(ArrayList<TransferHistoryResponseModel.WalletHistory> wallWalletHistories) {
        // An empty list shows the no-data card but leaves walletHistoryArrayList as it was, with
        // only the RecyclerView hidden.
        if (wallWalletHistories.size() > 0) {
            nodataCV.setVisibility(View.GONE);
            weeklyLV.setVisibility(View.VISIBLE);
            walletHistoryArrayList.clear();
            walletHistoryArrayList.addAll(wallWalletHistories);
            weeklyAdapter.notifyDataSetChanged();

        } else {
            nodataCV.setVisibility(View.VISIBLE);
            weeklyLV.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a page instead of replacing the list.
     */
    public void updateLoadMoreWeeklyItems(ArrayList<TransferHistoryResponseModel.WalletHistory> wallWalletHistories) {
        // Cleared even for a null or empty page, so another scroll at the bottom asks for the
        // following page number.
        isLoading = false;
        if (wallWalletHistories != null && wallWalletHistories.size() > 0) {
            walletHistoryArrayList.addAll(wallWalletHistories);
            weeklyAdapter.notifyDataSetChanged();
        }
    }

    private void requestLoadMoreWeekly() {
        isLoading = true;
        // First call sends 1, the second sends 2, and so on.
        WEEKLY_LOAD_MORE_COUNT = WEEKLY_LOAD_MORE_COUNT + 1;
        activity.onRequestTransactionRefreshData(WEEKLY_LOAD_MORE_COUNT);
    }

    private void removeLoadingViewItem() {
        if (isRemoveLoading) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() == (walletHistoryArrayList.size() - 1)) {
                //End of list reached: clear the flag on the next loop pass
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        isRemoveLoading = false;
                    }
                });
            }
        }
    }

}
