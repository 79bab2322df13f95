/*
 * Holds one banner row, finding its image view by ID once. The field is package-visible, so the
 * adapter reads it directly.
 */
package com.calrevik.ui.main.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;

public class PromotionViewHolder extends RecyclerView.ViewHolder {

    ImageView promotionIV;

    public PromotionViewHolder(View itemView) {
        super(itemView);
        promotionIV = itemView.findViewById(R.id.iv_promotion);
    }
}
