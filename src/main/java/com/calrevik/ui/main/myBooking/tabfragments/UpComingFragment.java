/*
 * Lists the user's upcoming bookings in a RecyclerView, or shows a no-data card when there are
 * none. onViewCreated only sets up the list and the preferences helper; the rows arrive later
 * through bindData, which builds a new UpComingAdapter around the given list on each call. Tapping
 * an ongoing trip opens the in-progress screen, and cancel taps are passed to MyBookingFragment's
 * dialog.
 */
package com.calrevik.ui.main.myBooking.tabfragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.booking.trip.TripInProgressActivity;
import com.calrevik.ui.main.myBooking.ItemClickCallBackBooking;
import com.calrevik.ui.main.myBooking.MyBookingFragment;
import com.calrevik.ui.main.myBooking.adapter.UpComingAdapter;
import com.calrevik.ui.widgets.dialog.CancelDialogFragment;
import com.calrevik.utils.AppConstants;

import java.util.List;

public class UpComingFragment extends BaseFragment {

    private RecyclerView upComingRV;
    private CardView nodataCV;
    private UpComingAdapter adapter;
    private LinearLayoutManager layoutManager;
    Context myBookingActivity;
    private AppPreferencesHelper sessionManager;

    public void setUpComingFragment(Context myBookingActivity) {
        this.myBookingActivity = myBookingActivity;
    }

    public static UpComingFragment newInstance() {
        UpComingFragment fragmentFirst = new UpComingFragment();
        return fragmentFirst;
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new AppPreferencesHelper(getActivity());
        upComingRV = view.findViewById(R.id.recyclerView_upcoming);
        nodataCV = view.findViewById(R.id.cardview_nodata);
        layoutManager = new LinearLayoutManager(getActivity());
        upComingRV.setLayoutManager(layoutManager);
        upComingRV.setItemAnimator(new DefaultItemAnimator());
        upComingRV.setHasFixedSize(true);

    }

    /**
     * Static helper that dismisses whichever cancel dialog it is given; it does not touch this
     * fragment's state.
     */
    public static void closeCancelDialog(CancelDialogFragment cancelDialogFragment) {
        cancelDialogFragment.dismiss();
    }

    /**
     * orderResponses must not be null. The nodataCV check skips all view work if this is called
     * before onViewCreated has found the views, so in that case the call has no visible effect. A
     * non-empty list replaces any earlier adapter instead of updating it.
     */
    public void bindData(List<MybookingOrderResponse> orderResponses) {

        if (orderResponses.size() > 0 && nodataCV != null) {
            nodataCV.setVisibility(View.GONE);
            upComingRV.setVisibility(View.VISIBLE);
            adapter = new UpComingAdapter(new ItemClickCallBackBooking() {
                @Override
                public void onItemClick(String code) {}

                @Override
                public void onItemClick(int position, String code,String bookId) {
                    // Only rows whose code equals AppConstants.ONGOING react. The booking id is
                    // saved under "booking_id" in preferences before TripInProgressActivity
                    // starts, with true passed as its flag.
                    if (TextUtils.equals(AppConstants.ONGOING,code)){
                        sessionManager.setSessionKeyValue("booking_id",bookId);
                        TripInProgressActivity.startActivity(getActivity(),true);
                    }
                }

                @Override
                public void onCancelClick(String bookingId) {
                    // Cancellation is handled by the dialog on MyBookingFragment's shared
                    // instance, which is reached through getInstance().
                    MyBookingFragment.getInstance().showCancelDialog(bookingId);
                }

                @Override
                public void onConfirmRejectClick(String bookingId, int i) {

                }
            }, orderResponses,getActivity());
            upComingRV.setAdapter(adapter);
        } else {
            if (nodataCV != null){
                nodataCV.setVisibility(View.VISIBLE);
                upComingRV.setVisibility(View.GONE);
            }
        }
    }
}
