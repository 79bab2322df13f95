/*
 * Binds wallet history entries to transaction-history rows, choosing an icon, amount colour and
 * sign from each entry's type. Row taps go back to the caller through the listener as the row
 * position. The adapter keeps the caller's list reference and reads it on every bind.
 */
package com.calrevik.ui.owaypay.transactionhistory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.response.TransferHistoryResponseModel;
import com.calrevik.utils.ItemClickCallBack;

import java.util.ArrayList;

public class WeeklyAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final ItemClickCallBack listener;
    private ArrayList<TransferHistoryResponseModel.WalletHistory> walletHistoryArrayList;
    private Context context;


    public WeeklyAdapter(Context context, ItemClickCallBack listener, ArrayList<TransferHistoryResponseModel.WalletHistory> walletHistoryArrayList) {
        this.context = context;
        this.listener = listener;
        this.walletHistoryArrayList = walletHistoryArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Type "1" is shown as money received: receive icon, green amount, and the currency
        // string, a tab, then the amount, so amount "5000" gives the currency text, a tab and
        // "5000"; the match ignores case, and a null type would throw.
        if (walletHistoryArrayList.get(position).getType().equalsIgnoreCase("1")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_pay_receive);

            holder.messageTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.messageTV.setText(walletHistoryArrayList.get(position).getMessage());
            holder.amountTV.setTextColor(context.getResources().getColor(R.color.green_success));
            holder.amountTV.setText(context.getString(R.string.pay_mmk) + "\t" + walletHistoryArrayList.get(position).getAmount());

        } else if (walletHistoryArrayList.get(position).getType().equalsIgnoreCase("2")) {
            // Type "2" uses the car-fare icon and a red amount with the same layout prefixed by a
            // minus sign.
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_carfare);
            holder.messageTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.messageTV.setText(walletHistoryArrayList.get(position).getMessage());
            holder.amountTV.setTextColor(context.getResources().getColor(R.color.red_fail));
            holder.amountTV.setText("-"+context.getString(R.string.pay_mmk) + "\t" + walletHistoryArrayList.get(position).getAmount());

        }
        // Date and status are set for every entry whatever its type.
        holder.dateTV.setText(walletHistoryArrayList.get(position).getCreated_date());
        holder.statusTV.setText(walletHistoryArrayList.get(position).getPayment_status());
        // The listener captures the position given at bind time and reports that index; the
        // listener passed to the constructor must be non-null or a tap throws.
        holder.layparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return walletHistoryArrayList != null ? walletHistoryArrayList.size() : 0;
    }

}
