/*
 * Shows a list of country entries as rows with dialing code, country name and flag, and reports
 * taps by row position to the supplied ItemClickListener. The adapter keeps the list reference it
 * is given and refills that same list in updateData, so a caller holding the list always sees the
 * rows currently shown.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.utils.CountryCodeUtils;
import com.calrevik.utils.ItemClickListener;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeViewHolder> {
    private Activity mContext;
    private List<CountryCode> mItemList;
    private ItemClickListener mListener;

    public CountryCodeAdapter(Activity context, List<CountryCode> itemList, ItemClickListener listener) {
        mContext = context;
        mItemList = itemList;
        mListener = listener;
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_country_code, parent, false);
        return new CountryCodeViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, final int position) {
        CountryCode countryCode = mItemList.get(position);
        holder.countryCodeTV.setText(countryCode.getCode());
        holder.countryNameTV.setText(countryCode.getCountry());
        // The flag is looked up from the dialing code through CountryCodeUtils and handed to Glide
        // as a resource id.
        int flagRes = CountryCodeUtils.getCountryFlag(mContext, countryCode.getCode());
        Glide.with(mContext).load(flagRes).into(holder.flagIV);

        // listen to view
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    public void updateData(List<CountryCode> itemList) {
        // The argument must be a different list object from the one held here, because clearing
        // first would also empty it.
        mItemList.clear();
        mItemList.addAll(itemList);
        notifyDataSetChanged();
    }
}
