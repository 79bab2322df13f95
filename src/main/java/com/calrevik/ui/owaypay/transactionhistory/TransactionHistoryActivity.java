/*
 * Hosts a wallet history screen with two tabs, weekly and monthly, over a ViewPager. onCreate
 * injects, binds and attaches the presenter, requests page 0 through setUp, and then builds the
 * pager and tabs. Data comes back through setData, which appends to the two lists kept here and
 * pushes them to the fragments. Extra pages arrive through updateLoadMoreTransactionItems, and
 * refresh requests go out through onRequestTransactionRefreshData. Both fragments must exist
 * before setData or updateLoadMoreTransactionItems is called, because both methods dereference
 * them.
 */
package com.calrevik.ui.owaypay.transactionhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.calrevik.R;
import com.calrevik.data.network.data.response.TransferHistoryResponseModel;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.owaypay.transactionhistory.tab.TransferTabMonthlyFragment;
import com.calrevik.ui.owaypay.transactionhistory.tab.TransferTabWeeklyFragment;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ViewPagerAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class TransactionHistoryActivity extends BaseActivity implements TransactionHistoryMvpView {
    @BindView(R.id.tab_transaction)
    TabLayout tabLayout;
    @BindView(R.id.tab_viewPager)
    ViewPager viewPager;

    @BindView(R.id.container)
    LinearLayout mainLay;

    @Inject
    TransactionHistoryPresenter<TransactionHistoryMvpView> mPresenter;

    TransferTabWeeklyFragment weeklyFragment;
    TransferTabMonthlyFragment monthlyFragment;


    /**
     * Index of the selected tab, 0 or 1; other positions leave it unchanged.
     */
    int currentItem = 0;
    /**
     * Both lists grow with each setData call; nothing in this class clears them.
     */
    ArrayList<TransferHistoryResponseModel.WalletHistory> walletHistoryArrayList = new ArrayList<>();
    ArrayList<TransferHistoryResponseModel.GraphData> graphDataArrayList = new ArrayList<>();

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TransactionHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();

        setupViewPager();

        // Runs after setupViewPager so that the tabs exist. The TabLayout's first child holds the
        // tab views, and each one gets a 10 pixel left and right margin.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(10, 0, 10, 0);
            tab.requestLayout();
        }
        viewPager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Both cases store the position, so selecting tab 1 sets currentItem to 1. Any
                // other position leaves currentItem unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        currentItem = tab.getPosition();
                        break;
                    case 1:
                        currentItem = tab.getPosition();
                        break;
                    default:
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

    }

    @Override
    protected void setUp() {
        mPresenter.getUserWalletHistory(0);
    }

    private void setupViewPager() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        weeklyFragment = new TransferTabWeeklyFragment();
        // Only the weekly fragment receives a reference to this activity.
        weeklyFragment.setMainFragment(this);
        viewPagerAdapter.addFragment(weeklyFragment, getString(R.string.transaction_weekly));
        monthlyFragment = new TransferTabMonthlyFragment();
        viewPagerAdapter.addFragment(monthlyFragment, getString(R.string.transaction_monthly));

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.fab_back)
    void onClickFABback() {
        onBackPressed();
    }

    @Override
    public void setData(TransferHistoryResponseModel models) {
        // addAll throws NullPointerException if either list in the response is null. The lists are
        // appended to, so a second response adds to the first instead of replacing it.
        walletHistoryArrayList.addAll(models.walletHistory);
        graphDataArrayList.addAll(models.graphData);
        updateData();
    }

    /**
     * Rebinds each fragment with the whole accumulated list, not just the newest items.
     */
    void updateData() {
        weeklyFragment.bindData(walletHistoryArrayList);
        monthlyFragment.bindData(graphDataArrayList);
    }

    @Override
    public void updateLoadMoreTransactionItems(ArrayList<TransferHistoryResponseModel.WalletHistory> transactionHistoryModels) {
        weeklyFragment.updateLoadMoreWeeklyItems(transactionHistoryModels);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        AppUtils.showSnackToast(mainLay, errorMessage, null, null, 0);
    }

    /**
     * Public entry point that asks the presenter for the given page.
     */
    public void onRequestTransactionRefreshData(int page) {
        this.mPresenter.getUserWalletHistory(page);
    }
}
