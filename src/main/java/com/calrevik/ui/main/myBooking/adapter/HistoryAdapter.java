/*
 * Binds a list of booking orders into rows of the item_history layout, filling each
 * HistoryViewHolder with fare, pickup and drop-off addresses, booking id, a formatted pickup time,
 * a corporate status label and an order-mark label. Taps are forwarded to the
 * ItemClickCallBackBooking listener with the order id. The card reports a plain item click, while
 * the confirm and reject labels report codes 1 and 2, the same codes that choose the status label
 * text. The list is kept by reference from the constructor, and a null list counts as zero rows.
 */
package com.calrevik.ui.main.myBooking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.ui.main.myBooking.ItemClickCallBackBooking;
import com.tooltip.Tooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    private Tooltip tooltip;
    private final ItemClickCallBackBooking listener;
    private List<MybookingOrderResponse> orderResponse;
    private Context context;

    /**
     * The context supplies strings and drawables at bind time, so it must stay valid for as long
     * as the adapter binds rows.
     */
    public HistoryAdapter(Context context, List<MybookingOrderResponse> response, ItemClickCallBackBooking listener) {
        this.context = context;
        this.listener = listener;
        this.orderResponse = response;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {

        holder.amtCV.setBackgroundResource(R.drawable.bg_cardview);
        // The fare follows the pay_mmk string and a tab, with no number formatting, so it shows
        // exactly as the response gives it.
        holder.paymentTV.setText(context.getString(R.string.pay_mmk) + "\t" + orderResponse.get(position).getFare());

        // Code 1 shows the confirm_btn text and code 2 shows the reject text. Any other value sets
        // GONE, which both hides the label and removes its space from the row.
        int corporateStatus = orderResponse.get(position).getCorporateStatus();
        if (corporateStatus == 1) {
            holder.corporateStatusTV.setVisibility(View.VISIBLE);
            holder.corporateStatusTV.setText(context.getString(R.string.confirm_btn));
        } else if (corporateStatus == 2) {
            holder.corporateStatusTV.setVisibility(View.VISIBLE);
            holder.corporateStatusTV.setText(context.getString(R.string.reject));
        } else {
            holder.corporateStatusTV.setVisibility(View.GONE);
        }

        holder.pickUpTV.setText(orderResponse.get(position).getStartLocation().getAddress());
        holder.dropOffTV.setText(orderResponse.get(position).getEndLocation().getAddress());
        holder.idTV.setText("ID:" + orderResponse.get(position).getId());

        // Output uses a 12-hour clock with an AM/PM marker, so 14:05 shows as 02:05 followed by
        // the UK locale's PM marker.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy,hh:mm a", Locale.UK);


        SimpleDateFormat dateFormat;
        // The input pattern must match the field chosen on the next statement, and both use the
        // same null test. pickupTime carries a 'T' separator, milliseconds and a zone offset,
        // while requestPickupTime is a plain date and 24-hour time.
        if (orderResponse.get(position).getPickupTime() != null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.UK);
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        }

        String time = orderResponse.get(position).getPickupTime() != null ? orderResponse.get(position).getPickupTime() : orderResponse.get(position).getRequestPickupTime();
        Date date = null;

        try {
            // A failed parse leaves date null and the row shows an empty time. If both time fields
            // are null, parsing is skipped and date stays null.
            if (time != null) {
                date = dateFormat.parse(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty string is set rather than skipping the call, so a recycled row does not show
        // another booking's time.
        holder.pickupTimeTV.setText(date != null ? formatter.format(date) : "");

        String orderMarkValue = orderResponse.get(position).getOrderMark();
        // With no mark, the label's text, icon and background are cleared so a recycled row does
        // not keep an earlier booking's mark.
        if (orderMarkValue != null && !orderMarkValue.isEmpty()) {
            // Matching ignores case. A mark other than the three known ones gets the personal icon
            // and background but still shows its own text.
            if (orderMarkValue.equalsIgnoreCase("Corporate")) {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_corporate_order);
                holder.orderMarkTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderMarkTV.setBackgroundResource(R.drawable.bg_order_corporate);
            } else if (orderMarkValue.equalsIgnoreCase("Business")) {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_business_order);
                holder.orderMarkTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderMarkTV.setBackgroundResource(R.drawable.bg_order_business);
            } else if (orderMarkValue.equalsIgnoreCase("Personal")) {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_personal_order);
                holder.orderMarkTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderMarkTV.setBackgroundResource(R.drawable.bg_order_personal);
            } else {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_personal_order);
                holder.orderMarkTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderMarkTV.setBackgroundResource(R.drawable.bg_order_personal);
            }
            // The raw mark is shown, so its casing is whatever the response holds.
            holder.orderMarkTV.setText(orderResponse.get(position).getOrderMark());
        } else {
            holder.orderMarkTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.orderMarkTV.setBackgroundResource(0);
            holder.orderMarkTV.setText("");
        }

        // Only the order id reaches the listener; the status and position are not passed here.
        holder.mainCV.setOnClickListener(v -> {
            listener.onItemClick(orderResponse.get(position).getId());
        });

        holder.rejectTV.setOnClickListener(v -> {
            // Code 2 means reject and matches corporateStatus 2 above; the confirm label below
            // sends 1.
            listener.onConfirmRejectClick(orderResponse.get(position).getId(),2);

        });
        holder.confirmTV.setOnClickListener(v -> {
            listener.onConfirmRejectClick(orderResponse.get(position).getId(),1);

        });

        // Each tap builds and shows a new tooltip above the icon, which closes when tapped or
        // cancelled.
        holder.tooltipIV.setOnClickListener(v -> {
            new Tooltip.Builder(v, R.style.Tooltip)
                    .setCancelable(true)
                    .setDismissOnClick(true)
                    .setGravity(Gravity.TOP)
                    .setCornerRadius(20f)
                    .setText(context.getString(R.string.tooltip_content))
                    .show();
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is not called for it.
        return this.orderResponse != null ? this.orderResponse.size() : 0;
    }
}
