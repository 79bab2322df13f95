/*
 * Shows one row per wallet history entry, with a label, a colored amount, an icon and a local
 * date. The list is shared with TransactionListActivity, which appends later pages to the same
 * instance and then calls notifyDataSetChanged, so no new adapter is needed for more rows. Each
 * row's click sends its position back through the ItemClickCallBack, and the activity turns that
 * position into a transaction id.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.utils.DateUtils;
import com.calrevik.R;
import com.calrevik.data.network.data.response.WalletHistory;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ItemClickCallBack;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {


    /**
     * Used for colors, drawables and the currency string while binding, so it must be an Activity
     * or other resource-holding Context.
     */
    private Context context;
    private final ItemClickCallBack listener;
    /**
     * Held by reference and never copied; a null list shows zero rows instead of failing.
     */
    private ArrayList<WalletHistory> walletHistoryArrayList;

    public TransactionHistoryAdapter(Context context, ItemClickCallBack itemClick, ArrayList<WalletHistory> walletHistories) {
        this.context = context;
        this.listener = itemClick;
        this.walletHistoryArrayList = walletHistories;
    }


    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, final int position) {

        // getType() must be non-null because equalsIgnoreCase is called on it. Codes match
        // regardless of case, and both CASH_IN codes show "Top up". A type outside these five
        // leaves the label as it already is.
        if (walletHistoryArrayList.get(position).getType().equalsIgnoreCase("RIDE_PAY_N2N")) {
            holder.messageTV.setText("Ride");
        } else if (walletHistoryArrayList.get(position).getType().equalsIgnoreCase("ADMIN_CREDIT")) {
            holder.messageTV.setText("System Credit");
        } else if (walletHistoryArrayList.get(position).getType().equalsIgnoreCase("CASH_IN_2C2P")) {
            holder.messageTV.setText("Top up");
        } else if (walletHistoryArrayList.get(position).getType().equalsIgnoreCase("CASH_IN_MPU")) {
            holder.messageTV.setText("Top up");
        } else if (walletHistoryArrayList.get(position).getType().equalsIgnoreCase("ADMIN_DEBIT")) {
            holder.messageTV.setText("System Debit");
        }

        // Only an action equal to "CREDIT" (any case) gets the green color and receive icon; every
        // other action, including an unknown one, is shown red with the send icon.
        if (walletHistoryArrayList.get(position).getAction().equalsIgnoreCase("CREDIT")) {
            holder.amtTV.setTextColor(context.getResources().getColor(R.color.green_success));
            holder.transactionIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pay_receive));
        } else {
            holder.amtTV.setTextColor(context.getResources().getColor(R.color.red_fail));
            holder.transactionIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pay_send));
        }
        // Builds the amount as the pay_mmk string, a tab, then the amount formatted by
        // AppUtils.getPattern.
        holder.amtTV.setText(context.getString(R.string.pay_mmk) + "\t" + AppUtils.getPattern(walletHistoryArrayList.get(position).getAmount()));
        // The stored date is treated as UTC and converted to the device's local time before
        // display.
        holder.dateTV.setText(DateUtils.convertUTCtoLocalTime(walletHistoryArrayList.get(position).getDate(), false));
        holder.layParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, and the activity uses it
                // to index the shared list.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero when no list was given, so a null list shows no rows.
        return walletHistoryArrayList != null ? walletHistoryArrayList.size() : 0;
    }


    public class TransactionViewHolder extends RecyclerView.ViewHolder {


        FontTextView messageTV;
        FontTextView amtTV;
        FontTextView dateTV;
        ConstraintLayout layParent;
        ImageView transactionIV;

        /**
         * Looks the five child views up once per holder so that binding does not search the row
         * again on each scroll.
         */
        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            messageTV = itemView.findViewById(R.id.text_message);
            amtTV = itemView.findViewById(R.id.tv_amount);
            dateTV = itemView.findViewById(R.id.text_date);
            layParent = itemView.findViewById(R.id.layparent);
            transactionIV = itemView.findViewById(R.id.trans_iv);
        }
    }
}
