/*
 * Holds an address row and looks up tv_address once when the row is made, so binding does not
 * search the view tree again.
 */
package com.calrevik.ui.booking.destination;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class AddressViewHolder extends RecyclerView.ViewHolder {

    FontTextView addressTV;

    public AddressViewHolder(View v) {
        super(v);
        addressTV = v.findViewById(R.id.tv_address);
    }
}
