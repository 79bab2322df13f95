/*
 * Holds the name, code and flag views of one item_country_code row, looked up once when the row is
 * created so each bind can reuse them.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;

public class CountryCodeViewHolder extends RecyclerView.ViewHolder {
    TextView countryNameTV, countryCodeTV;
    ImageView flagIV;

    public CountryCodeViewHolder(View itemView) {
        super(itemView);
        countryNameTV = itemView.findViewById(R.id.tv_country_name);
        countryCodeTV = itemView.findViewById(R.id.tv_country_code);
        flagIV = itemView.findViewById(R.id.iv_flag);
    }
}
