/*
 * Shows a fixed ten rows of the item_upcoming layout and forwards a row tap to the
 * ItemClickCallBack by its position.
 */
package com.calrevik.ui.booking.destination;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.utils.ItemClickCallBack;

public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {

    private final ItemClickCallBack listener;

    public AddressAdapter(ItemClickCallBack listener) {
        this.listener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10 and does not come from any data, so positions 0 to 9 are the
        // only ones passed to the listener.
        return 10;
    }
}
