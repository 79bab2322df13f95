/*
 * Shows payment gateways as rows in a RecyclerView, each with its name and an icon chosen by id,
 * and reports taps by position to an ItemClickListener. The list reference is kept as given, and
 * updateData swaps it and redraws every row. A null list counts as zero rows. Rows are inflated
 * from the Activity passed in and held by PaymentViewHolder.
 */
package com.calrevik.ui.widgets.dialog.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.utils.ItemClickListener;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentViewHolder> {

    private Activity mContext;
    private List<CabTypeResponse.PaymentGateWay> paymentList;
    ItemClickListener mListener;

    public void updateData(List<CabTypeResponse.PaymentGateWay> paymentList) {
        this.paymentList = paymentList;
        notifyDataSetChanged();
    }

    public PaymentAdapter(Activity context, List<CabTypeResponse.PaymentGateWay> paymentList, ItemClickListener listener) {
        mContext = context;
        this.paymentList = paymentList;
        mListener = listener;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_payment, parent, false);
        return new PaymentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        // The position is copied into a final local so the click listener below can capture it, so
        // a tap reports the position the row had when it was bound.
        final int pos = position;
        CabTypeResponse.PaymentGateWay payment = paymentList.get(position);
        holder.paymentnameTV.setText(payment.getPaymentName());
        // Ids 7, 1 and 5 pick the wallet, cash and company account icons, and for any other id no
        // image is set here.
        if(payment.getPaymentId() == 7)
            holder.paymentIV.setImageResource( R.drawable.ic_wallet);
        else if(payment.getPaymentId() == 1)
            holder.paymentIV.setImageResource( R.drawable.ic_cash);
        else if(payment.getPaymentId() == 5)
            holder.paymentIV.setImageResource( R.drawable.ic_company_account);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps do nothing.
                if (mListener != null)
                    mListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentList == null ? 0 : paymentList.size();
    }
}
