/*
 * Looks up the child views of one history row once, when the holder is created, so each bind only
 * sets values on the cached references. The fields are package-private, so the adapter in the same
 * package reads them directly. findViewById returns null for any id that the inflated item_history
 * layout does not contain, and such a field stays null for the holder's life. The adapter sets
 * text, visibility, background and click listeners on these references, and a recycled holder
 * keeps whatever the previous bind left on them.
 */
package com.calrevik.ui.main.myBooking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class HistoryViewHolder extends RecyclerView.ViewHolder {
    FontTextView paymentTV;
    CardView amtCV, mainCV;
    TextView needRatingTv;
    FontTextView pickUpTV,confirmTV,rejectTV,fareTV, dropOffTV, idTV, orderMarkTV, pickupTimeTV, fareTypeTV,corporateStatusTV;
    ImageView paymentTypeIV, tooltipIV;
    ConstraintLayout corporateCL, payCL;
    RelativeLayout needRatingCV;
    public HistoryViewHolder(@NonNull View itemView) {
        super(itemView);

        // The lookups need the row view passed to super, and that view must come from item_history
        // for these ids to resolve.
        paymentTV = itemView.findViewById(R.id.text_payment);
        amtCV = itemView.findViewById(R.id.cardview_amt);
        mainCV = itemView.findViewById(R.id.cardview_main);
        pickUpTV = itemView.findViewById(R.id.text_pickupLoc);
        dropOffTV = itemView.findViewById(R.id.text_dropOffLoc);

        idTV = itemView.findViewById(R.id.text_bookingId);
        pickupTimeTV = itemView.findViewById(R.id.text_pickupTime);
        fareTypeTV = itemView.findViewById(R.id.text_faretype);
        tooltipIV = itemView.findViewById(R.id.image_tooltip);
        paymentTypeIV = itemView.findViewById(R.id.image_payment);
        fareTV = itemView.findViewById(R.id.text_fare);
        orderMarkTV = itemView.findViewById(R.id.text_bookingType);
        corporateCL = itemView.findViewById(R.id.cl_corporate);
        payCL = itemView.findViewById(R.id.cl_payamt);
        corporateStatusTV = itemView.findViewById(R.id.text_corporate_status);
        needRatingTv = itemView.findViewById(R.id.need_rating_tv);
        rejectTV = itemView.findViewById(R.id.text_reject);
        confirmTV = itemView.findViewById(R.id.text_confirm);


    }
}
