/*
 * Shows chat reply suggestions as bold, tappable text rows and reports each tap to the
 * ItemClickListener by adapter position. The text for each row is the Mm or En field of a
 * SuggestionMessage, picked by the country code passed in. The adapter keeps the caller's list by
 * reference, so the caller changes rows by editing that list and notifying the adapter.
 */
package com.calrevik.ui.booking.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.ui.booking.chat.data.SuggestionMessage;
import com.calrevik.ui.widgets.font.FontTextView;

import java.util.ArrayList;

public class SuggestionMessageAdapter extends RecyclerView.Adapter<SuggestionMessageAdapter.SuggestionMessageViewHolder> {
    private Context context;

    private ArrayList<SuggestionMessage> suggestionLists;


    private String countryCode;

    /**
     * when click on response message
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
    private final ItemClickListener listener;

    /**
     * countryCode must be non-null, because onBindViewHolder calls equalsIgnoreCase on it for
     * every row.
     */
    public SuggestionMessageAdapter(Context context, ArrayList<SuggestionMessage> suggestionLists, String countryCode, ItemClickListener listener) {
        this.context = context;
        this.suggestionLists = suggestionLists;
        this.listener = listener;
        this.countryCode = countryCode;
    }

    @NonNull
    @Override
    public SuggestionMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggestion_msg, parent, false);
        return new SuggestionMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionMessageViewHolder holder, final int position) {
        // The match ignores case, so "my" and "MY" both pick suggestedMessageMm, and any other
        // code picks suggestedMessageEn.
        if (countryCode.equalsIgnoreCase("my"))
            holder.message.setText(suggestionLists.get(position).suggestedMessageMm);
        else
            holder.message.setText(suggestionLists.get(position).suggestedMessageEn);
        // The app typeface is set first, and the next line reads it back from the view to add
        // BOLD. Swapping the two lines would let the plain app typeface overwrite the bold style.
        holder.message.setTypeface(OwayApplication.getInstance().getTypeface());
        holder.message.setTypeface(holder.message.getTypeface(), Typeface.BOLD);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not one looked up at the
                // time of the click.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // suggestionLists must be non-null, since its size is read with no check.
        return suggestionLists.size();
    }

    class SuggestionMessageViewHolder extends RecyclerView.ViewHolder {
        private FontTextView message;


        SuggestionMessageViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_suggestion_message);
        }


    }
}
