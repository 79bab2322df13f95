/*
 * Binds upcoming bookings into item_upcoming rows. A booking's status decides whether the row
 * shows an ongoing label with a line or a cancel button. Tapping cancel sends the order id to
 * onCancelClick. Tapping the card sends the position, status and id to onItemClick. The pickup
 * time always comes from requestPickupTime. The tooltip uses the application-wide typeface.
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

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.ui.main.myBooking.ItemClickCallBackBooking;
import com.calrevik.utils.AppConstants;
import com.tooltip.Tooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UpComingAdapter extends RecyclerView.Adapter<UpComingViewHolder> {
    private Tooltip tooltip;
    private final ItemClickCallBackBooking listener;
    private List<MybookingOrderResponse> orderResponse;
    private Context context;

    /**
     * The parameter order differs from the history adapter's constructor: the listener comes first
     * and the context last.
     */
    public UpComingAdapter(ItemClickCallBackBooking listener, List<MybookingOrderResponse> response, Context context) {
        this.context = context;
        this.listener = listener;
        this.orderResponse = response;
    }

    @NonNull
    @Override
    public UpComingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming, parent, false);
        return new UpComingViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UpComingViewHolder holder, int position) {
        // Status is compared with AppConstants.ONGOING ignoring case. Both branches set all three
        // views, so a recycled row never keeps the previous booking's cancel button or ongoing
        // marker.
        String status = orderResponse.get(position).getStatus();
        if (status.equalsIgnoreCase(AppConstants.ONGOING)) {
            holder.ongoingTV.setVisibility(View.VISIBLE);
            holder.lineIV.setVisibility(View.VISIBLE);
            holder.cancelBTN.setVisibility(View.GONE);
        } else {
            holder.ongoingTV.setVisibility(View.GONE);
            holder.lineIV.setVisibility(View.GONE);
            holder.cancelBTN.setVisibility(View.VISIBLE);
        }
        holder.amtCV.setBackgroundResource(R.drawable.bg_cardview);
        // Unlike the history row, the currency prefix is the literal MMK rather than a string
        // resource, followed by a tab and the fare as given.
        holder.paymentTV.setText("MMK\t" + orderResponse.get(position).getFare());
        holder.pickUpTV.setText(orderResponse.get(position).getStartLocation().getAddress());
        holder.dropOffTV.setText(orderResponse.get(position).getEndLocation().getAddress());
        holder.idTV.setText("ID:" + orderResponse.get(position).getId());

        // Neither format is given a Locale, so the device default locale decides the AM/PM marker
        // and how digits are parsed and printed. The history list instead fixes Locale.UK.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy,hh:mm a");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // Only requestPickupTime is read, in the plain yyyy-MM-dd HH:mm:ss form. A string that
            // does not match raises ParseException, which leaves date null and shows an empty
            // time.
            date = dateFormat.parse(orderResponse.get(position).getRequestPickupTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.pickupTimeTV.setText(date != null ? formatter.format(date) : "");

        String orderMarkValue = orderResponse.get(position).getOrderMark();
        // An empty or absent mark hides the label with GONE instead of clearing it, so its old
        // icon and background stay on the view but are not seen.
        if (orderMarkValue != null && !orderMarkValue.isEmpty()) {
            holder.orderTypeTV.setVisibility(View.VISIBLE);
            holder.orderTypeTV.setText(orderMarkValue);
            // for background Color and image
            if (orderMarkValue.equalsIgnoreCase("Corporate")) {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_corporate_order);
                holder.orderTypeTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderTypeTV.setBackgroundResource(R.drawable.bg_order_corporate);
            } else if (orderMarkValue.equalsIgnoreCase("Business")) {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_business_order);
                holder.orderTypeTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderTypeTV.setBackgroundResource(R.drawable.bg_order_business);
            } else if (orderMarkValue.equalsIgnoreCase("Personal")) {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_personal_order);
                holder.orderTypeTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderTypeTV.setBackgroundResource(R.drawable.bg_order_personal);
            } else {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_personal_order);
                holder.orderTypeTV.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                holder.orderTypeTV.setBackgroundResource(R.drawable.bg_order_personal);
            }
        } else {
            holder.orderTypeTV.setVisibility(View.GONE);
        }
        holder.cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(orderResponse.get(position).getId());
            }
        });

        holder.mainCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at tap time from the list entry for this position.
                listener.onItemClick(position, orderResponse.get(position).getStatus(), orderResponse.get(position).getId());
            }
        });

        holder.tooltipIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typeface comes from the application instance, and the text is resolved
                // through the tapped view's resources instead of the stored context.
                new Tooltip.Builder(v, R.style.Tooltip)
                        .setCancelable(true)
                        .setDismissOnClick(true)
                        .setGravity(Gravity.TOP)
                        .setCornerRadius(20f)
                        .setTypeface(OwayApplication.getInstance().getTypeface())
                        .setText(v.getResources().getString(R.string.tooltip_content))
                        .show();


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return this.orderResponse != null ? orderResponse.size() : 0;
    }
}
