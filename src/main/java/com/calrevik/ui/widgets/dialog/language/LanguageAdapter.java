/*
 * Shows a list of Language entries as rows, each with a name and a flag, and marks the row whose
 * country code matches the stored selection. A tap on a row is passed on to an ItemClickListener
 * as the row's position. updateSelected swaps the selection and updateData swaps the list; both
 * redraw every row.
 */
package com.calrevik.ui.widgets.dialog.language;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.utils.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {


    private Activity mContext;
    private List<Language> mItemList;
    private ItemClickListener mListener;
    /**
     * The selected code, compared against each row's code ignoring case. It stays null under the
     * three-argument constructor, so no row is marked until updateSelected or updateData sets it.
     */
    private String countryCode;
    public LanguageAdapter(Activity context, List<Language> itemList, ItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mItemList = itemList;
    }

    public LanguageAdapter(Activity context, List<Language> itemList,String code, ItemClickListener listener) {
        this.mContext = context;
        this.mItemList = itemList;
        this.mListener= listener;
        this.countryCode= code;
    }



    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {

        Language language = mItemList.get(position);
        holder.countryNameTV.setText(language.getCountryName());
        // INVISIBLE keeps the icon's layout space, so rows do not shift when the selection moves.
        // For example, with countryCode "EN", a row whose code is "en" shows the icon.
        holder.statuIV.setVisibility(language.getCountryCode().equalsIgnoreCase(countryCode)?View.VISIBLE:View.INVISIBLE);
        Glide.with(mContext).load(language.getDrawable()).into(holder.flagIV);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored and nothing else changes.
                if(mListener!=null){
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before data arrives.
        return mItemList == null ? 0 : mItemList.size();
    }


    public void updateSelected(String code){
        this.countryCode= code;
        // Every row is rebound because both the old row and the new selected row must redraw.
        notifyDataSetChanged();
    }

    public void updateData(ArrayList<Language> language, String code){
        // The adapter keeps the caller's list by reference. The fragment holds the same object for
        // its position lookups, so the two stay in step.
        this.mItemList= language;
        this.countryCode= code;
        notifyDataSetChanged();
    }
}
