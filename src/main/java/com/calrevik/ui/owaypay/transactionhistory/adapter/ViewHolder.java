package com.calrevik.ui.owaypay.transactionhistory.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

/**
 * Holds the views of one transaction history row. Only messageTV, dateTV, amountTV, statusTV and
 * layparent are looked up; the other fields stay null and must not be dereferenced.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
     RelativeLayout layparent;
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
        // dateTV is bound to R.id.tv_amount and amountTV to R.id.text_date, so each field shows in
        // the other's view; the lookup is repeated below with the same id.
        dateTV = itemView.findViewById(R.id.tv_amount);
        amountTV = itemView.findViewById(R.id.text_date);
        statusTV = itemView.findViewById(R.id.text_status);
        dateTV = itemView.findViewById(R.id.tv_amount);
        layparent = itemView.findViewById(R.id.layparent);

    }
}
