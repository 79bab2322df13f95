/*
 * Shows chat messages as bubbles. A message whose sender id equals the passenger id sits on the
 * right in blue, with a single or double tick for read status. Any other sender's message sits on
 * the left in gray with the driver image. add, remove and changeItem edit the same list the caller
 * passed in and then notify the RecyclerView. Lookups for remove and changeItem match messages by
 * key. Timestamps are shown as a clock time, a month and day, or a month and year, depending on
 * how recent the message is.
 */
package com.calrevik.ui.booking.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.ui.booking.chat.data.ChatMessage;
import com.calrevik.ui.widgets.font.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list itself, so changes made here and by the caller are seen by both.
     */
    private List<ChatMessage> mMessages;
    private Context mContext;
    private String passengerId;
    private String driverImageUrl;
    private String passengerImgUrl;

    public ChatAdapter(Context context, List<ChatMessage> messages, String passengerId, String driverUrl, String passengerImgUrl) {
        mMessages = messages;
        mContext = context;
        this.passengerId = passengerId;
        this.driverImageUrl = driverUrl;
        this.passengerImgUrl = passengerImgUrl;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chat_details, parent, false);

        return new ChatAdapter.ChatListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int listPosition) {

        ChatAdapter.ChatListViewHolder viewHolder = (ChatAdapter.ChatListViewHolder) holder;

        if (mMessages.size() > 0) {
            // This sets the application typeface on every bind, replacing the Roboto font set when
            // the holder was built.
            viewHolder.txtMessage.setTypeface(OwayApplication.getInstance().getTypeface());
            viewHolder.txtMessage.setText(mMessages.get(listPosition).getText());
            String formatTime = formatTime(mMessages.get(listPosition).getTimeStamp());
            viewHolder.txtTime.setText(formatTime);
            // The sender id must be non-null here, since equals is called on it.
            if (mMessages.get(listPosition).getSenderId().equals(passengerId)) {
                chatUIProperties(viewHolder, 1);
                if (mMessages.get(listPosition).getRead()) {
                    viewHolder.imageStatus.setImageResource(R.drawable.msg_double_tick);
                } else {
                    viewHolder.imageStatus.setImageResource(R.drawable.msg_tick);
                }
            } else {
                chatUIProperties(viewHolder, 2);
            }
        }


    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * A value of 1 selects the passenger's right-side style; any other value selects the driver's
     * left-side style.
     */
    private void chatUIProperties(ChatAdapter.ChatListViewHolder viewHolder, int llg) {
        if (llg == 1) {
            viewHolder.imageStatus.setVisibility(View.VISIBLE);
            viewHolder.txtMessage.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.txtTime.setTextColor(mContext.getResources().getColor(R.color.white));
            Glide.with(mContext).load(passengerImgUrl).into(viewHolder.driverImage);
            // The larger left padding (100 against 15) pushes the bubble toward the right edge;
            // the other branch mirrors this.
            viewHolder.lytParent.setPadding(100, 10, 15, 10);
            viewHolder.lytParent.setGravity(Gravity.RIGHT);
            viewHolder.messageBody.setBackgroundResource(R.drawable.rounded_rectangle_blue);
            viewHolder.txtMessage.setLinkTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.imageStatus.setVisibility(View.GONE);
            viewHolder.txtMessage.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));
            Glide.with(mContext).load(driverImageUrl).into(viewHolder.driverImage);
            viewHolder.lytParent.setPadding(15, 10, 100, 10);
            viewHolder.lytParent.setGravity(Gravity.LEFT);
            viewHolder.messageBody.setBackgroundResource(R.drawable.rounded_rectangle_gray);
            viewHolder.txtMessage.setLinkTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }

    }

    /**
     * New message
     */
    public void add(ChatMessage message) {
        // After adding, the new item is the last one, so with 5 messages the list grows to 6 and
        // index 5 is reported as inserted.
        mMessages.add(message);

        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * remove message
     */
    public void remove(ChatMessage message) {
        // When no message has the same key, the position is -1 and nothing changes.
        int position = checkItemIndexWithKey(mMessages, message);
        if (position == -1) return;
        mMessages.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * check item index with key
     */
    private int checkItemIndexWithKey(List<ChatMessage> chatMessages, ChatMessage message) {
        int index = 0;
        for (ChatMessage item : chatMessages) {
            if (TextUtils.equals(item.getKey(), message.getKey()))
                return index;
            index += 1;
        }
        return -1;
    }

    /**
     * modified message
     */
    public void changeItem(ChatMessage message) {
        // The new message replaces the old one at the same index, so its position in the list does
        // not change.
        int position = checkItemIndexWithKey(mMessages, message);
        if (position == -1) return;

        mMessages.set(position, message);

        notifyItemChanged(position);
        notifyDataSetChanged();
    }


    /**
     * Calendar.getInstance uses the device's default time zone. Locale.US keeps the AM/PM marker
     * and month names in English.
     */
    private String formatTime(long timestamp) {
        String formatted = null;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        SimpleDateFormat dateFormat;

        // time only for today, day for this year, month and year otherwise
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // On the same day the output is a clock time such as 9:05 PM. In the same year but on
            // another day it is an abbreviated month and day. In another year it is an abbreviated
            // month and a four-digit year.
            if (cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                dateFormat = new SimpleDateFormat("h:mm a", Locale.US);
            } else {
                dateFormat = new SimpleDateFormat("MMM d", Locale.US);
            }
        } else {
            dateFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
        }

        // The long is passed as a Number, which DateFormat reads as milliseconds since the epoch.
        formatted = dateFormat.format(timestamp);

        return formatted;
    }


    class ChatListViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTime;
        private FontTextView txtMessage;
        private LinearLayout messageBody;
        private LinearLayout lytParent;
        private ImageView imageStatus;
        private CircleImageView driverImage;

        public ChatListViewHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.text_time);
            txtMessage = itemView.findViewById(R.id.text_content);
            messageBody = itemView.findViewById(R.id.lyt_thread);
            lytParent = itemView.findViewById(R.id.lyt_parent);
            imageStatus = itemView.findViewById(R.id.image_status);
            driverImage = itemView.findViewById(R.id.iv_driver_profile);

            //setTypeface
            setTypeFace(txtMessage);
        }
    }

    /**
     * This loads the Roboto asset again each time it is called, which happens once per holder
     * created.
     */
    private void setTypeFace(FontTextView... textView) {
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");

        for (FontTextView customTextView : textView) {
            customTextView.setTypeface(font);
        }
    }
}
