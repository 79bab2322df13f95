/*
 * Lists the user's saved places. Each row shows a favourite icon, a title and an address, and a
 * tap forwards the row position to the ItemClickCallBack. The adapter edits the caller's list in
 * place when removeItem runs, and getId lets a caller look up the server id of a row by position.
 */
package com.calrevik.ui.booking.destination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.model.FavouriteObj;
import com.calrevik.utils.ItemClickCallBack;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {

    private List<FavouriteObj> savePlaceList;
    private final ItemClickCallBack listener;
    private Context context;

    public FavouriteAdapter(Context context, List<FavouriteObj> listData, ItemClickCallBack listener) {
        savePlaceList = listData;
        this.listener = listener;
        this.context = context;
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder {
        private TextView placeName;
        private TextView placeSubName;
        /**
         * These are public, unlike the other row views, so that code outside the holder can reach
         * the background and foreground layers of a row.
         */
        public RelativeLayout viewBackground, viewForeground;
        private ImageView favoriteIndicator;
        private ConstraintLayout rootLayout;

        public FavouriteViewHolder(View itemView) {
            super(itemView);
            placeName = itemView.findViewById(R.id.place_name);
            placeSubName = itemView.findViewById(R.id.place_sub_name);
            favoriteIndicator = itemView.findViewById(R.id.icon);
            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_place, parent, false);
        return new FavouriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, final int position) {
        // Every row gets the same ic_favorite icon, whatever the item is.
        holder.favoriteIndicator.setImageResource(R.drawable.ic_favorite);
            holder.placeName.setText(savePlaceList.get(position).getTitle());
        // When the address is null, setText is skipped, so a recycled view keeps whatever sub-name
        // text it last showed.
        if (savePlaceList.get(position).getAddress() != null)
            holder.placeSubName.setText(savePlaceList.get(position).getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. onBindViewHolder, removeItem and getId still read the list
        // without a null check.
        return (savePlaceList != null) ? savePlaceList.size() : 0;
    }

    /**
     * position must be in range, otherwise List.remove throws IndexOutOfBoundsException. The item
     * is also removed from the list that was passed to the constructor.
     */
    public void removeItem(int position) {
        savePlaceList.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
        // Rebinding every row updates each click listener's captured position after the shift. For
        // example, removing index 1 from [A, B, C] moves C from 2 to 1, and only a rebind gives
        // C's listener the value 1.
        notifyDataSetChanged();
    }

    public String getId(int position) {
        return savePlaceList.get(position).getId();
    }

}
