/*
 * Hosts one chart tab per month in a ViewPager with a tab strip, or a no-data card when there are
 * no months. onViewCreated binds the views and creates the pager adapter. bindData must be called
 * after that: it fills the adapter with one inner tab per month and opens the last one.
 */
package com.calrevik.ui.owaypay.transactionhistory.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrevik.R;
import com.calrevik.data.network.data.response.TransferHistoryResponseModel;
import com.calrevik.ui.widgets.DynamicTabLayout;
import com.calrevik.utils.ViewPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TransferTabMonthlyFragment extends Fragment {

    private ViewPagerAdapter adapterMonthly;
    ViewPager viewPager;
    DynamicTabLayout tabLayout;
    CardView nodataCV;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyy");
    private Date driverCreatedDate;

    private ArrayList<TransferHistoryResponseModel.GraphData> data = new ArrayList<>();
    private ArrayList<TransferHistoryResponseModel.GraphData.Data> values = new ArrayList<>();


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monthly, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nodataCV = view.findViewById(R.id.cardview_nodata);
        viewPager = view.findViewById(R.id.wh_month_tab_viewPager);
        tabLayout = view.findViewById(R.id.wh_month_tab_layout);
        adapterMonthly = new ViewPagerAdapter(getChildFragmentManager());
    }

    /**
     * A null list throws here; an empty list only shows the no-data card and leaves the pager
     * untouched.
     */
    public void bindData(ArrayList<TransferHistoryResponseModel.GraphData> data) {

        if (data.size() > 0) {
            nodataCV.setVisibility(View.GONE);
            this.data = data;
            setupViewPager();
            // The tabs are linked after the adapter is set so their titles come from the month
            // names; the last tab is then selected, so three months select index 2.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(tabLayout.getTabCount() - 1);
        } else {
            nodataCV.setVisibility(View.VISIBLE);
        }

    }

    private void setupViewPager() {
        // monthly tab
        for (int i = 0; i < this.data.size(); i++) {
            // Each month becomes one inner tab, in list order, built from its own value list and
            // message and titled with the month name.
            TransferHistoryResponseModel.GraphData data = this.data.get(i);
            // After the loop this field holds the last month's list.
            values = data.transactionHistoryData;
            TransferMonthlyInnerTab tab = TransferMonthlyInnerTab.newInstance((short) i, data.message, values);
            tab.setMainFragment(TransferTabMonthlyFragment.this);
            adapterMonthly.addFragment(tab, data.monthName);
        }
        viewPager.setAdapter(adapterMonthly);
    }

}
