/*
 * Lists the cab fares as selectable car models and highlights the one whose category matches the
 * current cab type. Each row shows the fare's display name and image. A tap reports the row to the
 * ItemClickCallBack, makes that row's category the selected type, and redraws every row so the
 * highlight moves.
 */
package com.calrevik.ui.booking.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.data.network.data.response.CabTypeResponse;

import java.util.ArrayList;

public class CarModelAdapter extends RecyclerView.Adapter<CarModelViewHolder> {

    private ArrayList<CabTypeResponse.Fare> cabList;
    private Context context;
    private int select_position;
    private ItemClickCallBack listener;
    /**
     * The category compared in onBindViewHolder to choose each row's enabled or disabled
     * background.
     */
    private String selectedCabType;
    private String pickupAddress;

    public CarModelAdapter(String selectedCabType, String pickupAddress, ArrayList<CabTypeResponse.Fare> cabList, Context context, int select_position, ItemClickCallBack listener) {
        this.cabList = cabList;
        this.context = context;
        this.listener = listener;
        this.select_position = select_position;
        this.selectedCabType = selectedCabType;
        this.pickupAddress = pickupAddress;

    }

    @NonNull
    @Override
    public CarModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false);
        return new CarModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarModelViewHolder holder, final int position) {

        CabTypeResponse.Fare fareTemp = cabList.get(position);
        holder.carModelNameTV.setText(fareTemp.getDisplayCabName());

        // The category match ignores case, so "Mini" and "mini" both highlight the row.
        if (fareTemp.getCategory().equalsIgnoreCase(selectedCabType)) {
            holder.layout_main.setBackgroundResource(R.drawable.btn_car_model);

        } else {
            holder.layout_main.setBackgroundResource(R.drawable.btn_car_mordel_disable);

        }


        // The tap reports the position, with the category passed as both string arguments. It then
        // records the new selection, and notifyDataSetChanged rebinds all rows so the previously
        // highlighted row turns to the disabled background.
        holder.itemView.setOnClickListener((view) -> {

            listener.onItemClick(position, fareTemp.getCategory(), fareTemp.getCategory());
            select_position = position;
            this.selectedCabType = fareTemp.getCategory();
            notifyDataSetChanged();

        });


        Glide.with(context).load(cabList.get(position).getImgURL()).into(holder.carModelIV);
    }

    @Override
    public int getItemCount() {
        // A null fare list is shown as an empty list.
        return cabList != null ? cabList.size() : 0;
    }

    public interface ItemClickCallBack {
        void onItemClick(int pos, String error, String serviceType);

        void onItemClick(int pos);
    }

}
