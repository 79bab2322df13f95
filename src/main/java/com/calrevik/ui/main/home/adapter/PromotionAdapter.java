/*
 * Binds a list of banner items, each shown as an image that Glide loads from the item's image
 * field. Tapping the image sends an ACTION_VIEW intent for the item's link, so the system picks an
 * app that handles that URI.
 */
package com.calrevik.ui.main.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.data.network.data.response.CabTypeResponse;

import java.util.ArrayList;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionViewHolder> {

    private Context context;
    private ArrayList<CabTypeResponse.BannerItems> homeAdsList;

    public PromotionAdapter(ArrayList<CabTypeResponse.BannerItems> homeAdsList, Context context) {
        this.context = context;
        this.homeAdsList = homeAdsList;
    }

    @NonNull
    @Override
    public PromotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_promotion, parent, false);
        return new PromotionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionViewHolder holder, int position) {

        // The click listener captures this item, so a tap opens the link of the banner bound at
        // that moment, and rebinding a recycled holder replaces the listener.
        CabTypeResponse.BannerItems obj = homeAdsList.get(position);
        Glide.with(context).load(obj.image).into(holder.promotionIV);

        // A tap opens the banner's link.
        holder.promotionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new-task flag is set, so the context given to the constructor is expected to
                // be an Activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj.link)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return (homeAdsList != null) ? homeAdsList.size() : 0;
    }
}
