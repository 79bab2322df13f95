/*
 * Holds one advertisement section row, looking up its flipper, title text and nested banner list
 * by ID once, so binding needs no further view searches.
 */
package com.calrevik.ui.main.home.adapter;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class HomeAdvertisementViewHolder extends RecyclerView.ViewHolder {

    public ViewFlipper adsVF;
    public FontTextView adsTitleTV;
    public RecyclerView adsRV;


    public HomeAdvertisementViewHolder(View itemView) {
        super(itemView);
        adsVF = itemView.findViewById(R.id.flipper);
        adsTitleTV = itemView.findViewById(R.id.tv_ads_title);
        adsRV = itemView.findViewById(R.id.rv_advertisement);

    }
}
