/*
 * Holds one payment row's name text and icon, found once by id when the holder is created so that
 * binding can set them without looking them up again.
 */
package com.calrevik.ui.widgets.dialog.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;

public class PaymentViewHolder extends RecyclerView.ViewHolder {

    TextView paymentnameTV;
    ImageView paymentIV;
    public PaymentViewHolder(View itemView) {
        super(itemView);

        paymentnameTV = itemView.findViewById(R.id.text_payment);
        paymentIV = itemView.findViewById(R.id.image_payment);
    }
}
