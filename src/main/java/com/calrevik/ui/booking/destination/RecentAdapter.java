/*
 * Lists recent places in item_save_place rows, showing each RecentObj's address as the title.
 * Every bind attaches a click listener that reports the position it was bound at to the
 * ItemClickCallBack. A null list gives zero rows.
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

import com.calrevik.R;
import com.calrevik.utils.ItemClickCallBack;

import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    private final ItemClickCallBack listener;
    private List<RecentObj> recentObjList;

    private Context context;

    public RecentAdapter(Context context, List<RecentObj> recentObjList, ItemClickCallBack listener) {
        this.recentObjList = recentObjList;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Holds the four row views, but onBindViewHolder sets only the place name.
     */
    public class RecentViewHolder extends RecyclerView.ViewHolder {
        private TextView placeName;
        private TextView placeSubName;
        private ImageView favoriteIndicator;
        private ConstraintLayout rootLayout;

        public RecentViewHolder(View viewItem) {
            super(viewItem);
            placeName = viewItem.findViewById(R.id.place_name);
            placeSubName = viewItem.findViewById(R.id.place_sub_name);
            favoriteIndicator = viewItem.findViewById(R.id.icon);
            rootLayout = viewItem.findViewById(R.id.root_layout);
        }
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the stored context is not needed here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_place, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        // With a non-empty list this always holds during a bind, since getItemCount is zero for an
        // empty list.
        if (recentObjList.size() > 0) {
            holder.placeName.setText(recentObjList.get(position).getAddress());
        }

        // A new listener is set on every bind, capturing the position this row was bound at, not
        // its position when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null list, so the adapter can exist before any data arrives.
        return recentObjList == null ? 0 : recentObjList.size();
    }
}
