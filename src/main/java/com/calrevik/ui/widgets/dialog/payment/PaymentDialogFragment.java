/*
 * Bottom sheet that lists payment gateways horizontally and passes the chosen gateway, or a tap on
 * the close icon, to a Listener set by the caller. onViewCreated binds views, injects and attaches
 * the presenter when an activity component exists, then runs setUp, which builds the adapter and
 * loads the held list. addPaymentList replaces the fragment's list and the adapter's list
 * together, so a tapped position is looked up in the same list the rows were drawn from. The
 * presenter is detached in onDestroy.
 */
package com.calrevik.ui.widgets.dialog.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrevik.R;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.utils.ItemClickListener;

import java.util.ArrayList;

import javax.inject.Inject;

public class PaymentDialogFragment extends BaseBottomSheetDialog implements PaymentDialogMvpView {

    @Inject
    PaymentDialogPresenter<PaymentDialogMvpView> mPresenter;

    @BindView(R.id.image_cross)
    ImageView closeIV;

    @BindView(R.id.recyclerview_payment)
    RecyclerView paymentRV;

    /**
     * Null until setUp runs, so addPaymentList can only be called after the view has been created.
     */
    private PaymentAdapter adapter;
    private ArrayList<CabTypeResponse.PaymentGateWay> paymentGateWayList;
    private Listener mListener;

    public void PaymentDialogFragment(ArrayList<CabTypeResponse.PaymentGateWay> paymentGateWayList) {
        this.paymentGateWayList = paymentGateWayList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_sheet_dialog_payment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ActivityComponent component = getActivityComponent();

        // View binding always happens; injection and presenter attach happen only when an activity
        // component is available.
        setUnBinder(ButterKnife.bind(this, view));
        if (component != null) {
            component.inject(this);
            mPresenter.onAttach(this);
        }

        // setUp has to come after binding because it uses paymentRV.
        setUp(view);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void setUp(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false);
        paymentRV.setLayoutManager(layoutManager);
        // The click callback turns the tapped position into a gateway from paymentGateWayList, so
        // position 0 gives the first gateway in that list.
        adapter = new PaymentAdapter(getActivity(), paymentGateWayList, new ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (mListener != null) mListener.onItemClicked(paymentGateWayList.get(pos));
            }
        });
        paymentRV.setAdapter(adapter);
        // The adapter already got this list in its constructor, so this call only hands it over
        // again and refreshes the rows.
        addPaymentList(paymentGateWayList);
    }

    @OnClick(R.id.image_cross)
    void onClickClose() {
        if (mListener != null) mListener.onCloseClicked();
    }

    @Override
    public void onDestroy() {
        // mPresenter stays null when no activity component was available at view creation, so it
        // is detached only if injection happened.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    public void addPaymentList(ArrayList<CabTypeResponse.PaymentGateWay> paymentGateWayList) {
        this.paymentGateWayList = paymentGateWayList;
        adapter.updateData(paymentGateWayList);
    }

    /**
     * Callbacks for the dialog's host, and both are skipped when no listener has been set.
     */
    public interface Listener {
        void onItemClicked(CabTypeResponse.PaymentGateWay payment);

        void onCloseClicked();
    }
}
