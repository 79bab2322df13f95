/*
 * Drives a rider through the in-trip chat with Robolectric. The test opens the chat from a running
 * trip, taps a suggested message, then types and sends its own message. It reads the conversation
 * back from Firebase Realtime Database and checks that both texts were stored in the order they
 * were sent.
 */
package com.calrevik.ui.booking.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.Rider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void theRiderWritesToTheDriverAndPicksASuggestion() throws Exception {
        Activity trip = Rider.trip("+959777000401");
        trip.findViewById(R.id.fab_chat).performClick();
        Rider.waitFor(trip, "Please wait a moment.");
        View chat = Rider.fragment(trip, ChatFragment.class).getView();
        Rider.tap(() -> chat.findViewById(R.id.rv_suggestion_message), "Please wait a moment.");
        ((EditText) chat.findViewById(R.id.et_message)).setText("I'm at the blue gate");
        chat.findViewById(R.id.btn_send).performClick();
        Rider.tap(() -> chat.findViewById(R.id.rv_chat), "I'm at the blue gate");
        Rider.tap(() -> chat.findViewById(R.id.rv_chat), "Please wait a moment.");

        List<String> texts = new ArrayList<>();
        // The conversation key joins the session's driver and user ids, so driver 7 and user 12
        // give "D7-P12".
        String conversation = "D" + OwayApplication.getAppPreferencesHelper().getSessionValue("chat_driver_id")
                + "-P" + OwayApplication.getAppPreferencesHelper().getSessionValue("user_id");
        // The single-value listener fires once, asynchronously. onCancelled adds nothing, so
        // `texts` then stays empty.
        FirebaseDatabase.getInstance().getReference("messages").child(conversation).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (Object m : ((Map<?, ?>) snapshot.getValue()).values()) texts.add((String) ((Map<?, ?>) m).get("text"));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // All texts are added in one callback, so a non-empty list means the whole conversation
        // has been read.
        Wait.until(() -> !texts.isEmpty());
        assertEquals(List.of("Please wait a moment.", "I'm at the blue gate"), texts);
    }
}
