/*
 * Caches the child views of one upcoming-booking row when the holder is created. The adapter then
 * sets text and visibility on these fields at each bind and attaches the cancel, card and tooltip
 * click handlers to them. cancelBTN, lineIV and ongoingTV are switched together by the booking's
 * status. orderTypeTV is hidden when a booking has no order mark.
 */
package com.calrevik.ui.main.myBooking.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontTextView;

public class UpComingViewHolder extends RecyclerView.ViewHolder {
    FontTextView paymentTV;
    CardView amtCV, mainCV;
    FontTextView pickUpTV, dropOffTV, idTV, orderTypeTV, pickupTimeTV, fareTypeTV;
    ImageView paymentTypeIV, tooltipIV, lineIV;
    FontButton cancelBTN;
    FontTextView ongoingTV;

    public UpComingViewHolder(@NonNull View itemView) {
        super(itemView);

        // Every id is looked up in the row passed to super. An id missing from item_upcoming
        // leaves its field null.
        paymentTV = itemView.findViewById(R.id.text_payment);
        amtCV = itemView.findViewById(R.id.cardview_amt);
        mainCV = itemView.findViewById(R.id.cardview_main);
        pickUpTV = itemView.findViewById(R.id.text_pickupLoc);
        dropOffTV = itemView.findViewById(R.id.text_dropOffLoc);
        idTV = itemView.findViewById(R.id.text_bookingId);
        pickupTimeTV = itemView.findViewById(R.id.text_pickupTime);
        fareTypeTV = itemView.findViewById(R.id.text_faretype);
        cancelBTN = itemView.findViewById(R.id.btn_cancel);
        tooltipIV = itemView.findViewById(R.id.image_tooltip);
        paymentTypeIV = itemView.findViewById(R.id.image_payment);
        orderTypeTV = itemView.findViewById(R.id.text_bookingType);
        lineIV = itemView.findViewById(R.id.image_vline);
        ongoingTV = itemView.findViewById(R.id.text_ongoing);
    }
}
