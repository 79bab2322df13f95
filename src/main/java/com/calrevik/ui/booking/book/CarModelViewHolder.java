/*
 * Holds one car-model row's image, name text and container layout, looked up once per row view so
 * CarModelAdapter can set them when binding.
 */
package com.calrevik.ui.booking.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;

public class CarModelViewHolder extends RecyclerView.ViewHolder {

   ImageView carModelIV;
   TextView carModelNameTV;
   ConstraintLayout layout_main;

    public CarModelViewHolder(@NonNull View itemView) {
        super(itemView);
        carModelIV = itemView.findViewById(R.id.iv_car_model);
        carModelNameTV = itemView.findViewById(R.id.tv_car_model_name);
        layout_main=itemView.findViewById(R.id.lay_main);
    }
}
