/*
 * Shows a list of titled advertisement sections, each with its own vertical list of banners. For
 * every row it sets the title, then gives the row's inner RecyclerView a fresh vertical layout
 * manager and a new PromotionAdapter over that section's banners, so the nested list is rebuilt on
 * each bind. A helper can also add a remote image to the row's ViewFlipper and set it flipping.
 */
package com.calrevik.ui.main.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.ui.main.home.model.HomeAdvertisement;
import com.calrevik.utils.ItemClickCallBack;

import java.util.List;

public class HomeAdvertisementAdapter extends RecyclerView.Adapter<HomeAdvertisementViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<HomeAdvertisement> homeAdsList;

    private Context context;
    private ItemClickCallBack listener;

    public HomeAdvertisementAdapter(Context context, List<HomeAdvertisement> homeAdsList) {
        this.homeAdsList = homeAdsList;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeAdvertisementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ads, parent, false);
        return new HomeAdvertisementViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdvertisementViewHolder holder, int position) {

        // A new inner adapter is made on each bind, so a recycled row never keeps the previous
        // section's banners.
        HomeAdvertisement homeAdvertisement = homeAdsList.get(position);
        holder.adsTitleTV.setText(homeAdvertisement.getAdvertisementTitle());
        holder.adsRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.adsRV.setHasFixedSize(true);
        PromotionAdapter promotionAdapter = new PromotionAdapter(homeAdvertisement.getAdvertisements(), context);
        holder.adsRV.setAdapter(promotionAdapter);

    }

    @Override
    public int getItemCount() {
        return (homeAdsList != null) ? homeAdsList.size() : 0;
    }

    /**
     * Glide loads the URL into a new ImageView, which is appended to the flipper. Each call adds
     * one more child, and flipping starts automatically every 5000 ms.
     */
    private void setFlipperImage(String res, HomeAdvertisementViewHolder holder) {
        Log.i("Set Filpper Called", res + "");
        ImageView image = new ImageView(context);
        Glide.with(context).load(res).into(image);

        holder.adsVF.addView(image);
        holder.adsVF.setAutoStart(true);
        holder.adsVF.setFlipInterval(5000);

    }



}
