/*
 * Looks up a row's name text, status icon and flag image once per inflated row, so the adapter can
 * bind them without searching the view again. The fields are package-private, so the adapter reads
 * them directly.
 */
package com.calrevik.ui.widgets.dialog.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;

public class LanguageViewHolder extends RecyclerView.ViewHolder {

    TextView countryNameTV;
    ImageView statuIV, flagIV;

    public LanguageViewHolder(View itemView) {
        super(itemView);
        countryNameTV = itemView.findViewById(R.id.tv_country_name);
        statuIV = itemView.findViewById(R.id.iv_status);
        flagIV =  itemView.findViewById(R.id.iv_flag);
    }
}
