/*
 * Shows Places autocomplete predictions in a RecyclerView. Each row shows the primary text, and
 * shows the secondary text only when it is not empty. A tap reports the row's adapter position to
 * the ItemClickCallBack. The adapter keeps the caller's list itself, so after changing that list
 * the caller must call one of the adapter's notify methods.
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

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.calrevik.R;
import com.calrevik.utils.ItemClickCallBack;

import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder> {

    private final ItemClickCallBack listener;
    private Context context;
    private List<AutocompletePrediction> predictions;

    public PlacesAdapter(Context context, List<AutocompletePrediction> predictions, ItemClickCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.predictions = predictions;
    }

    /**
     * Looks up the row views once so onBindViewHolder does not search for them on every bind.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        private TextView placeName;
        private TextView placeSubName;
        private ImageView favoriteIndicator;
        private ConstraintLayout rootLayout;

        public PlaceViewHolder(View viewItem) {
            super(viewItem);
            placeName = viewItem.findViewById(R.id.place_name);
            placeSubName = viewItem.findViewById(R.id.place_sub_name);
            favoriteIndicator = viewItem.findViewById(R.id.fav_indicator);
            rootLayout = viewItem.findViewById(R.id.root_layout);
        }
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_places_suggestion, parent, false);
        PlaceViewHolder holder = new PlaceViewHolder(view);
        // Attached once per holder; the position is read when the tap happens, so a recycled
        // holder reports its current row, or -1 (NO_POSITION) while a removal is still pending.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        AutocompletePrediction placePrediction = predictions.get(position);
        // A null style argument returns the text with no match highlighting.
        holder.placeName.setText(placePrediction.getPrimaryText(null));

        // The else branch is needed because holders are recycled: a row that showed a sub-name
        // would otherwise keep it visible. GONE also removes the space the view took.
        if (!placePrediction.getSecondaryText(null).equals("")) {
            holder.placeSubName.setVisibility(View.VISIBLE);
            holder.placeSubName.setText(placePrediction.getSecondaryText(null));
        } else {
            holder.placeSubName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The predictions list must not be null.
        return predictions.size();
    }


}
