/*
 * Holds one service tile, resolving the name text and image views by ID once when the row is
 * inflated, so binding only sets their content.
 */
package com.calrevik.ui.main.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    public ImageView serviceIV;
    public TextView serviceNameTV;

    public ServiceViewHolder(View itemView) {
        super(itemView);
        serviceNameTV = itemView.findViewById(R.id.tv_service_name);
        serviceIV = itemView.findViewById(R.id.iv_service);
    }
}
