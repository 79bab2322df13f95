/*
 * Wires ChatFragment's annotated fields and click methods to the views of the inflated layout, and
 * clears them again on unbind. The constructor looks up each id in the source view; a missing view
 * or a view of the wrong type fails with a message naming the field. Clicks on btn_send and
 * iv_close go through DebouncingOnClickListener to sendMessage and closeChatDialog. unbind may run
 * only once.
 */
package com.calrevik.ui.booking.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    /**
     * These are the two views given click listeners; they are kept so unbind can remove those
     * listeners.
     */
    private View view7f0900c6;
    private View view7f090238;

    @UiThread
    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        View view;
        target.profileIV = Utils.findRequiredViewAsType(source, R.id.iv_driver_profile, "field 'profileIV'", CircleImageView.class);
        target.driverNameTV = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'driverNameTV'", FontTextView.class);
        target.driverRatingRB = Utils.findRequiredViewAsType(source, R.id.rb_driver_rating, "field 'driverRatingRB'", RatingBar.class);
        target.messageET = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'messageET'", FontEditText.class);
        target.chatListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'chatListRecyclerView'", RecyclerView.class);
        target.suggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_suggestion_message, "field 'suggestionRecyclerView'", RecyclerView.class);
        // btn_send is looked up once and serves both the sendBtn field and the click handler, so
        // the error text names both.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendBtn' and method 'sendMessage'");
        target.sendBtn = Utils.castView(view, R.id.btn_send, "field 'sendBtn'", ImageButton.class);
        view7f0900c6 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate sends from
        // one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendMessage();
            }
        });
        target.noMessageLL = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'noMessageLL'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeChatDialog'");
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeChatDialog();
            }
        });
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileIV = null;
        target.driverNameTV = null;
        target.driverRatingRB = null;
        target.messageET = null;
        target.chatListRecyclerView = null;
        target.suggestionRecyclerView = null;
        target.sendBtn = null;
        target.noMessageLL = null;
        target.progressBar = null;

        // Removing the click listeners stops these views from holding the fragment through the
        // anonymous listeners.
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
    }
}
