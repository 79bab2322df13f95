/*
 * Shows a list of name and description pairs in a RecyclerView, one row per model. The constructor
 * keeps the caller's list and an inflater built from the context. onCreateViewHolder inflates a
 * detail row and wraps it in the inner holder, and onBindViewHolder writes the item's name and
 * description into that holder's two text views.
 */
package com.calrevik.ui.owaypay.transactionhistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

import java.util.ArrayList;

public class WalletHistoryDetailInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = getClass().getSimpleName();
    private LayoutInflater inflater;
    private ArrayList<OwayPayHistDetailInfoModel> detailArray;

    public WalletHistoryDetailInfoAdapter(Context context, ArrayList<OwayPayHistDetailInfoModel> desArr) {
        this.detailArray = desArr;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.trip_item_detail, parent, false);
        return new WalletHistoryDetailInfoAdapter.DetailInfoViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder is the only place this adapter creates holders,
     * and it always builds DetailInfoViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((DetailInfoViewHolder) holder).txtTripItem.setText(detailArray.get(position).getItemName());
        ((DetailInfoViewHolder) holder).txtTripItemValue.setText(detailArray.get(position).getItemDesc());

    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return detailArray != null ? detailArray.size() : 0;
    }

    private class DetailInfoViewHolder extends RecyclerView.ViewHolder {
        private FontTextView txtTripItem, txtTripItemValue;

        private DetailInfoViewHolder(View view) {
            super(view);
            txtTripItem = view.findViewById(R.id.td_item_text);
            txtTripItemValue = view.findViewById(R.id.td_item_value_text);
        }
    }
}
