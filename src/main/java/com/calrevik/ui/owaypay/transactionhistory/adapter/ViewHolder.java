/*
 * Holds the views of one transaction-history row so an adapter can fill them without repeated
 * lookups; the constructor binds only the message, date, amount, status and parent-layout fields
 * from the inflated row, and the remaining fields stay null.
 */
package com.calrevik.ui.owaypay.transactionhistory.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class ViewHolder extends RecyclerView.ViewHolder {
     /**
      * Adapters attach the row's click listener to this layout, so it receives taps for the whole
      * row.
      */
     ConstraintLayout layparent;
    FontTextView dateTV;
    FontTextView amountTV;
    FontTextView phoneTV;
    FontTextView statusTV;
    FontTextView tripTypeTV;
    FontTextView nameTV;
    FontTextView desTV;
    FontTextView dateTimeTV;
    FontTextView tripIdTV;

    RecyclerView laychild;
    FontTextView messageTV;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        messageTV = itemView.findViewById(R.id.text_message);
        dateTV = itemView.findViewById(R.id.text_date);
        amountTV = itemView.findViewById(R.id.tv_amount);
        statusTV = itemView.findViewById(R.id.text_status);
        dateTV = itemView.findViewById(R.id.text_date);
        layparent = itemView.findViewById(R.id.layparent);

    }
}
