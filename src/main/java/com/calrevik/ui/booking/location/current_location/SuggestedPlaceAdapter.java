/*
 * Shows each RecentObj's address in a row inflated from item_suggested_place and reports a tap
 * through clickListenerCallback. The list is held by reference, so the caller may change it but
 * must notify the adapter afterwards.
 */
package com.calrevik.ui.booking.location.current_location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.ui.booking.destination.RecentObj;
import com.calrevik.ui.widgets.font.FontTextView;

import java.util.ArrayList;

/**
 * Recent drop-off places shown as chips; a tap hands the place on as a MyLocation with its
 * address.
 */
public class SuggestedPlaceAdapter extends RecyclerView.Adapter<SuggestedPlaceAdapter.PlaceViewHolder> {

    private final Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    private final ArrayList<RecentObj> places;
    private final clickListenerCallback listener;

    public interface clickListenerCallback {
        void suggestedPlaceItemClickListener(MyLocation location);
    }

    public SuggestedPlaceAdapter(Context context, ArrayList<RecentObj> places, clickListenerCallback listener) {
        this.context = context;
        this.places = places;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_suggested_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceViewHolder holder, int position) {
        RecentObj place = places.get(position);
        holder.placeName.setText(place.getAddress());
        // The listener captures this row's place at bind time and rebuilds a MyLocation from the
        // address and coordinates only; the phone number is not passed on.
        holder.itemView.setOnClickListener(v -> listener.suggestedPlaceItemClickListener(
                new MyLocation(place.getAddress(), place.getLatitude(), place.getLongitude())));
    }

    @Override
    public int getItemCount() {
        return places == null ? 0 : places.size();
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        final FontTextView placeName;

        PlaceViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row only changes its text and click
            // listener.
            placeName = itemView.findViewById(R.id.tv_place_name);
        }
    }
}
