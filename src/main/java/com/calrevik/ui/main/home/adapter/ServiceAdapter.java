/*
 * Binds the list of fare entries as service tiles showing a display name and an image. Taps are
 * reported to the supplied ItemClickCallBack with the row position.
 */
package com.calrevik.ui.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.utils.ItemClickCallBack;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> {

    private Context context;
    private ArrayList<CabTypeResponse.Fare> cabList;
    private ItemClickCallBack listener;

    /**
     * The list is stored by reference, not copied, and a null list yields zero items.
     */
    public ServiceAdapter(Context context, ArrayList<CabTypeResponse.Fare> homeAdsList, ItemClickCallBack listener) {
        this.context = context;
        this.cabList = homeAdsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_type, parent, false);
        return new ServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, final int position) {

        holder.serviceNameTV.setText(cabList.get(position).getDisplayCabName());
        // A missing image URL falls back to the bundled default drawable; otherwise Glide loads
        // the URL. Before that load, the tile with one particular display name loses its
        // background and padding so its image fills the view.
        if(cabList.get(position).getImgURL()==null)
            holder.serviceIV.setImageDrawable(context.getResources().getDrawable(R.drawable.default_driver));
        else
        {
           if(cabList.get(position).getDisplayCabName().equalsIgnoreCase("Oway Fresh"))
           {

              holder.serviceIV.setBackground(null);
              holder.serviceIV.setPadding(0,0,0,0);

           }
            Glide.with(context).load(cabList.get(position).getImgURL()).into(holder.serviceIV);
         }
        // The whole row and the image both report the position captured at bind time, so either
        // tap gives the same index into the list.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        holder.serviceIV.setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return (cabList != null) ? cabList.size() : 0;
    }
}
