/*
 * Binds SavePlaceObj items to rows showing a title, an address and a category icon, and reports
 * taps through ItemClickCallBack by position. The list is held by reference, so the caller changes
 * it and then notifies the adapter.
 */
package com.calrevik.ui.booking.destination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.utils.ItemClickCallBack;

import java.util.List;

public class SavePlaceAdapter extends RecyclerView.Adapter<SavePlaceAdapter.SavePlaceViewHolder> {

    private List<SavePlaceObj> savePlaceList;
    private final ItemClickCallBack listener;
    private Context context;

    public SavePlaceAdapter(Context context, List<SavePlaceObj> data, ItemClickCallBack listener) {
        this.savePlaceList = data;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public SavePlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_save_place, parent, false);

        return new SavePlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SavePlaceViewHolder holder, int position) {
        // Category 0 gets the home icon, 1 work and 2 saved, and the drawable is written back into
        // the model object. Any other category keeps whatever drawable the object already holds.
        if (savePlaceList.get(position).getCategory() == 0) {
            savePlaceList.get(position).setDrawable(R.drawable.ic_home);
        } else if (savePlaceList.get(position).getCategory() == 1) {
            savePlaceList.get(position).setDrawable(R.drawable.ic_work);
        } else if (savePlaceList.get(position).getCategory() == 2) {
            savePlaceList.get(position).setDrawable(R.drawable.ic_saved);
        }
        holder.placeName.setText(savePlaceList.get(position).getTitle());
        // A null address clears the text, so a recycled view does not keep a previous address.
        if (savePlaceList.get(position).getAddress() != null) {
            holder.placeSubName.setText(savePlaceList.get(position).getAddress());
        } else {
            holder.placeSubName.setText("");
        }
        // Glide loads the drawable resource id into the icon view.
        Glide.with(context).load(savePlaceList.get(position).getDrawable()).into(holder.favoriteIndicator);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what the listener receives.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return savePlaceList.size();
    }

    /**
     * Looks up the row's views once at creation so binding does not repeat findViewById.
     */
    public class SavePlaceViewHolder extends RecyclerView.ViewHolder {

        private TextView placeName, placeSubName;
        private ConstraintLayout rootLayout;
        private ImageView favoriteIndicator;

        public SavePlaceViewHolder(View view) {
            super(view);
            placeName = view.findViewById(R.id.place_name);
            placeSubName = view.findViewById(R.id.place_sub_name);
            favoriteIndicator = view.findViewById(R.id.icon);
            rootLayout = view.findViewById(R.id.root_layout);
        }
    }
}
