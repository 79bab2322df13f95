/*
 * Shows the user's wallet history as a paged, scrolling list and opens a transaction's details
 * when a row is tapped. onCreate injects the presenter, binds views and asks for page 1. The
 * presenter answers with setData for page 1 and updateLoadMoreTransactionItems for later pages.
 * Scrolling down until the last row is fully visible asks for the next page, and isLoading keeps a
 * second request from starting while one is still pending.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrevik.R;
import com.calrevik.data.network.data.response.WalletHistory;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailActivity;
import com.calrevik.utils.ItemClickCallBack;

import java.util.ArrayList;

import javax.inject.Inject;

public class TransactionListActivity extends BaseActivity implements TransactionListMvpView {


    /**
     * The page number last requested. It starts at 1 for the first load, and each scroll-triggered
     * request raises it by one before sending it.
     */
    private int LOAD_MORE_COUNT = 1;
    /**
     * True from a load-more request until updateLoadMoreTransactionItems runs. The presenter skips
     * that callback for an empty page, so after an empty page this stays true and scrolling
     * requests nothing more.
     */
    private boolean isLoading = false;
    private ArrayList<WalletHistory> walletHistoryArrayList = new ArrayList<>();
    /**
     * Cleared once by removeLoadingViewItem and never set back, so that method acts at most once.
     */
    private boolean isRemoveLoading = true;
    @BindView(R.id.monthly_rv)
    RecyclerView transactionMonthlyRV;
    @BindView(R.id.cardview_nodata)
    CardView nodataCV;

    @OnClick(R.id.fab_back)
    void goToHome() {
        MainActivity.startActivity(TransactionListActivity.this);
    }

    @Inject
    TransactionListPresenter<TransactionListMvpView> mPresenter;
    private LinearLayoutManager layoutManager;
    private final static String TAG = TransactionListActivity.class.getName();

    private TransactionHistoryAdapter transactionHistoryAdapter;

    public static void startActivity(Activity activity){
        Intent profileIntent = new Intent(activity, TransactionListActivity.class);
        // The two flags together start this screen as the root of a new task, clearing the
        // existing one.
        profileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(profileIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history_new);
        // Injection must come before onAttach, and both must come before setUp, because setUp
        // calls the presenter and the presenter reports back through its view.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // Empties the shared list so that page 1 starts from nothing.
        walletHistoryArrayList.clear();
        mPresenter.getWalletHistoryList(LOAD_MORE_COUNT);

    }

    @Override
    public void setData(ArrayList<WalletHistory> walletHistories) {
        walletHistoryArrayList.addAll(walletHistories);
        // Creates the adapter over the same list object that later pages are appended to. A tap
        // looks up that row's id and opens the detail screen with it.
        transactionHistoryAdapter = new TransactionHistoryAdapter(this, new ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                TransactionDetailActivity.startActivity(TransactionListActivity.this,walletHistoryArrayList.get(position).getId());
            }
        }, walletHistoryArrayList);
        // Adds the scroll listener after the layout manager is set in bindData, because the
        // listener reads layoutManager.
        bindData(walletHistoryArrayList);
         transactionMonthlyRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                removeLoadingViewItem();

                // Request the next page once the last item is fully visible while scrolling down
                if (dy > 0) {
                    // For example, with 10 rows loaded, index 9 being fully visible while
                    // scrolling down raises the page number to 2 and requests that page.
                    if (!isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == walletHistoryArrayList.size() - 1) {
                        Log.d(TAG, "findLastCompletelyVisibleItemPosition: dy > 0 111111111111");
                        requestLoadMore();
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
    public void showErrorMessage(String s) {

    }

    @Override
    public void updateLoadMoreTransactionItems(ArrayList<WalletHistory> walletHistories) {
        // Reset even when the list is null, which the presenter passes on failure, so that a later
        // scroll can request a page again.
        isLoading = false;
        if (walletHistories != null && walletHistories.size() > 0) {
            walletHistoryArrayList.addAll(walletHistories);
            transactionHistoryAdapter.notifyDataSetChanged();
        }
    }

    private void requestLoadMore() {
        isLoading = true;
        // The number is raised before the request, so the presenter gets the new page, for example
        // 2 after the first load.
        LOAD_MORE_COUNT++;
        onRequestTransactionRefreshData(LOAD_MORE_COUNT);
    }

    public void onRequestTransactionRefreshData(int pageCount) {
        mPresenter.getWalletHistoryList(pageCount);
    }

    private void removeLoadingViewItem() {

        // Posts the flag change to the current thread's looper, so it takes effect after this
        // scroll callback finishes. The only effect is that the flag becomes false.
        if (isRemoveLoading) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() == walletHistoryArrayList.size() - 1) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        isRemoveLoading = false;
                    }
                });

            }
        }
    }

    public void bindData(ArrayList<WalletHistory> list) {

        // The layout manager and divider are set up only when rows exist; with an empty list the
        // no-data card is shown and the list is hidden.
        if (walletHistoryArrayList.size() > 0) {
            nodataCV.setVisibility(View.GONE);
            transactionMonthlyRV.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(this);
            layoutManager =  linearLayoutManagers;
            transactionMonthlyRV.setLayoutManager(linearLayoutManagers);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            transactionMonthlyRV.addItemDecoration(itemDecoration);
            transactionMonthlyRV.setAdapter(transactionHistoryAdapter);
            transactionHistoryAdapter.notifyDataSetChanged();
        } else {
            nodataCV.setVisibility(View.VISIBLE);
            transactionMonthlyRV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // After this screen finishes, the main screen is started again, because this screen was
        // opened as the root of a cleared task.
        super.onBackPressed();
        MainActivity.startActivity(this);
    }
}
