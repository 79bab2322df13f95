/*
 * Binds notification messages to list rows: each row shows the title, the message text and a
 * day-month label, and gets an unread or read background from the message status. The list passed
 * in is kept by reference, so NotificationFragment's notiMsgList and this adapter hold the same
 * items, and a removal or clear through either one changes what getItemCount reports. A row tap
 * marks the row read on screen, reports the id through NotiClickListener and opens
 * NotificationDetailActivity. Each row has a foreground and a background layer for the fragment's
 * swipe callback, and getId gives the fragment the id to delete for a swiped position.
 */
package com.calrevik.ui.notification.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.ui.notification.NotificationDetailActivity;
import com.calrevik.ui.widgets.font.FontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationMsgViewHolder> implements ItemTouchHelperAdapter
{
    private Context context;
    private ArrayList<NotiMessageResponse> notiResponseList;
    private NotiClickListener notiClickListener;

    /**
     * The list must be an ArrayList at run time because of the cast. It is stored as given, so
     * changes made through either reference change this adapter's data, and callers must still
     * call a notify method.
     */
    public NotificationAdapter (Context context, List<NotiMessageResponse> notificationList, NotiClickListener listener){
        this.context = context;
        this.notiResponseList = (ArrayList<NotiMessageResponse>) notificationList;
        notiClickListener = listener;
    }

    @NonNull
    @Override
    public NotificationMsgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so RecyclerView adds the row itself, while passing the parent
        // still lets the layout params from the XML apply.
        View view = inflater.inflate(R.layout.item_notification, viewGroup, false);

        return new NotificationMsgViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull NotificationMsgViewHolder holder, final int position) {
        final NotiMessageResponse response = notiResponseList.get(position);
        holder.announcementTV.setText(response.getNotiMessage().getTitle());
        holder.announcementDetailTV.setText(response.getNotiMessage().getMessage());

        // The created date must print as a plain number of epoch milliseconds, because
        // Long.parseLong throws NumberFormatException on anything else.
        String dateStr = String.valueOf(response.getNotiMessage().getCreatedDate());
        // The pattern gives a two-digit day and a short English month name, in the device's
        // default time zone.
        SimpleDateFormat desiredFormat = new SimpleDateFormat ("dd MMM", Locale.UK);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(dateStr));
        holder.timeTV.setText(desiredFormat.format(calendar.getTime()));

        // Status 0 picks the unread drawable, and every other value, such as 1, picks the read
        // one. Both the row and its foreground layer get it, so the layer that slides on swipe
        // matches the row.
        if(response.getNotiMessage().getStatus() == 0){
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_noti_msg_unread));
            holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.bg_noti_msg_unread));
        }else {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_noti_msg_read));
            holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.bg_noti_msg_read));
        }

        // A tap repaints only this row's views as read and leaves the stored status unchanged, so
        // a later rebind picks the drawable from that status again. The id reaches the listener
        // before the detail screen starts.
        holder.itemView.setOnClickListener(view -> {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_noti_msg_read));
            holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.bg_noti_msg_read));
            notiClickListener.onClickNoti(response.getNotiMessage().getId());
            NotificationDetailActivity.startActivity(context, response.getNotiMessage());
        });
    }

    @Override
    public int getItemCount() {
        return notiResponseList.size();
    }

    /**
     * Removes the item from the list shared with the fragment, then refreshes the rows. position
     * must be a current adapter index.
     */
    public void removeItem(int position){
        notiResponseList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the server id for a row. The fragment uses it to choose which notification a swipe
     * deletes.
     */
    public int getId(int position){
        return notiResponseList.get(position).getNotiMessage().getId();
    }

    @Override
    public void onItemMove(int fromPos, int toPos) {
        Toast.makeText(context, "on item drag", Toast.LENGTH_SHORT).show();
        notifyItemMoved(fromPos, toPos);
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int position) {
        Toast.makeText(context, "on item dismiss", Toast.LENGTH_SHORT).show();

    }

    /**
     * Holds one row's views. viewForeground and viewBackground are public, and the fragment's
     * swipe callback reads viewForeground to slide only that layer while viewBackground stays in
     * place.
     */
    public class NotificationMsgViewHolder extends RecyclerView.ViewHolder{
        private FontTextView announcementTV, announcementDetailTV, timeTV;
        private ImageView notiIV;
        public RelativeLayout viewBackground ;
        public ConstraintLayout viewForeground ;

        public NotificationMsgViewHolder(@NonNull View itemView) {
            super(itemView);
            announcementTV = itemView.findViewById(R.id.notification_title_tv);
            announcementDetailTV = itemView.findViewById(R.id.notification_detail_tv);
            timeTV = itemView.findViewById(R.id.send_time_tv);
            notiIV = itemView.findViewById(R.id.noti_iv);

            viewForeground = itemView.findViewById(R.id.view_foreground);
            viewBackground = itemView.findViewById(R.id.view_background);

        }
    }

    /**
     * Receives the id of a tapped notification before the detail screen opens.
     */
    public interface NotiClickListener{
        void onClickNoti (int notificationId);
    }
}
