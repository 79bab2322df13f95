/*
 * Shows a bottom-sheet chat between the signed-in passenger and one driver, stored in Firebase
 * Realtime Database. onCreate reads the driver from the arguments and forms the IDs "D"+driver id
 * and "P"+user id. setUp builds the "messages/<driverID>-<passengerID>" reference, the "users"
 * reference for status, language and typing flags, and the listeners. onViewCreated first requests
 * the suggestion list over Retrofit, and addSuggestionMsgList attaches the message listeners only
 * when that request ends. Typed text and tapped suggestions both go through sendTextMessage;
 * onDestroy drops pending work and detaches the listeners.
 */
package com.calrevik.ui.booking.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.response.Driver;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.ui.booking.chat.data.ChatMessage;
import com.calrevik.ui.booking.chat.data.SuggestionMessage;
import com.calrevik.ui.booking.chat.data.SuggestionResponseModel;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Firebase callbacks read state that onCreate and setUp write into fields.
 * setRetainInstance(true) in onActivityCreated keeps this instance across configuration changes.
 */
public class ChatFragment extends BaseBottomSheetDialog {

    @BindView(R.id.iv_driver_profile)
    CircleImageView profileIV;
    @BindView(R.id.tv_driver_name)
    FontTextView driverNameTV;
    @BindView(R.id.rb_driver_rating)
    RatingBar driverRatingRB;

    @BindView(R.id.et_message)
    FontEditText messageET;
    @BindView(R.id.rv_chat)
    RecyclerView chatListRecyclerView;
    @BindView(R.id.rv_suggestion_message)
    RecyclerView suggestionRecyclerView;
    @BindView(R.id.btn_send)
    ImageButton sendBtn;
    @BindView(R.id.ll_no_message)
    LinearLayout noMessageLL;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Static, so every instance shares one helper, and each onCreate replaces it.
     */
    private static AppPreferencesHelper sessionManager;
    private ValueEventListener loaderListener;
    private ChildEventListener childEventListener;
    private ChatAdapter mAdapter;
    private Handler mhandler;
    private DatabaseReference typingFT;
    private DatabaseReference messagesFT;
    private ValueEventListener typingListener;
    private ChatDialogCloseListener listener;
    private ApiManager apiManager;

    /**
     * Written by typingListener from the driver's users/<driverID>/status value.
     */
    private boolean driverStatus = false;
    /**
     * Written by typingListener from the lang value stored under the passenger's conversation
     * entry for this driver.
     */
    private boolean isMyanmarLocale = false;
    /**
     * Set to true only in onResume; onChildAdded marks incoming driver messages as read only while
     * it is true.
     */
    private boolean passengerStatus = false;
    private String driverID;
    private String passengerID;
    /**
     * Fixed to "en" in onCreate. It is written to the driver's lang entry, and it picks the text
     * shown for suggestion messages and offered by SuggestionMessageAdapter.
     */
    private String languageLocale;
    private String driverFCMToken;
    private Driver driverInfo;

    private List<ChatMessage> chatList = new ArrayList<>();

    /**
     * closeChatDialog calls the listener without a null check, so set it before the dialog can be
     * closed.
     */
    public void setListener(ChatDialogCloseListener listener) {
        this.listener = listener;
    }

    public interface ChatDialogCloseListener {
        void onDismissDialog();
    }

    /**
     * onCreate reads the driver back under the same "driver_info" key, so build instances through
     * this method.
     */
    public static ChatFragment newInstance(Driver driverObject) {
        Bundle args = new Bundle();
        args.putSerializable("driver_info", driverObject);

        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(args);
        return chatFragment;
    }

    /**
     * The send button is enabled only while the trimmed text is non-empty (see contentWatcher).
     * Type 1 marks a typed message, which has no second-language text.
     */
    @OnClick(R.id.btn_send)
    void sendMessage() {
        String message = messageET.getText().toString().trim();
        sendTextMessage(message, "", 1);
    }

    @OnClick(R.id.iv_close)
    void closeChatDialog() {
        this.dismiss();
        listener.onDismissDialog();
    }

    /**
     * Every message starts unread (false) and is stamped with the device clock. Type -1 is used
     * for suggestions, and the child listener uses it to pick the display text.
     */
    private void sendTextMessage(String message, String message_mm, int messageType) {
        ChatMessage chatMessage = new ChatMessage(
                messageType,
                false,
                message,
                message_mm,
                System.currentTimeMillis(),
                driverID,
                passengerID
        );
        // push() makes a new unique, time-ordered key under the conversation node, so sends never
        // overwrite each other.
        messagesFT.push().setValue(chatMessage);
        // Clears the typing flag the driver sees for this passenger, at
        // users/<driverID>/conversations_list/<passengerID>/typing.
        typingFT.child(driverID).child("conversations_list").child(passengerID).child("typing").setValue(false);
        // Clearing the field also fires contentWatcher, which disables the send button again.
        messageET.setText("");
    }

    /**
     * Requires the argument bundle from newInstance, because getArguments() is dereferenced
     * directly. Example: driver id 42 and stored user_id 7 give driverID "D42" and passengerID
     * "P7".
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new AppPreferencesHelper(getActivity());
        String token = sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN);
        // The Retrofit client is built with the stored SSO token, so the suggestion request
        // carries the session.
        apiManager = ApiClient.getClient(token).create(ApiManager.class);
        driverInfo = (Driver) getArguments().getSerializable("driver_info");
        driverID = "D" + driverInfo.getId();
        passengerID = "P" + sessionManager.getSessionValue("user_id");
        driverFCMToken = sessionManager.getSessionValue("driver_fcm_token");
        languageLocale = "en";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The suggestion request is asynchronous. Its callback runs on the main thread after setUp has
     * created mhandler and messagesFT, which addSuggestionMsgList needs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSuggestionMsgList();
        setUp(view);
    }

    /**
     * Only builds the listeners here; childEventListener and loaderListener are attached later by
     * addSuggestionMsgList.
     */
    @Override
    protected void setUp(View view) {

        setDriverInfo();
        mhandler = new Handler();

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        typingFT = database.getReference("users");
        // With the IDs above, the conversation path is messages/D42-P7.
        String child = driverID + "-" + passengerID;
        messagesFT = database.getReference("messages").child(child);

        mAdapter = new ChatAdapter(getActivity(), chatList, passengerID, driverInfo.getDriverImageLink(),
                sessionManager.getSessionValue("user_profile_image"));

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the newest messages at the bottom, in view.
        lm.setStackFromEnd(true);
        chatListRecyclerView.setLayoutManager(lm);

        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        suggestionRecyclerView.setHasFixedSize(true);

        messageET.addTextChangedListener(contentWatcher);
        // The watcher fires only on changes, so the initially empty field needs the button
        // disabled by hand.
        if (messageET.length() == 0) {
            sendBtn.setEnabled(false);
        }
        // Marks the passenger online at users/<passengerID>/status.
        typingFT.child(passengerID).child("status").setValue(true);
        // Tells the driver's side which language this passenger uses for the conversation.
        typingFT.child(driverID).child("conversations_list").child(passengerID).child("lang").setValue(languageLocale);

        // Reads flags from a snapshot of the whole users node. A missing value makes getValue()
        // return null and throw; the catch only prints it, so the earlier flag values stay.
        typingListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot != null) {
                    try {
                        if (dataSnapshot.child(driverID).child("status").getValue().equals(true)) {
                            driverStatus = true;
                        } else {
                            driverStatus = false;
                        }

                        if (dataSnapshot.child(passengerID).child("conversations_list").child(driverID).child("lang")
                                .getValue().toString().equalsIgnoreCase("mm")) {
                            isMyanmarLocale = true;
                        } else {
                            isMyanmarLocale = false;
                        }

                        if (dataSnapshot.child(passengerID).child("conversations_list").child(driverID).child("typing")
                                .getValue().equals(true)) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                showMessage(databaseError.getMessage());
            }
        };


        // A one-off read of the conversation. It hides the progress bar only when there are no
        // messages, because onChildAdded never fires in that case and so never hides it.
        loaderListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                long count = dataSnapshot.getChildrenCount();
                if (count < 1) {
                    hideLoading();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                showMessage(databaseError.getMessage());

            }
        };

        // Keeps the adapter in step with the conversation node. Every callback skips snapshots
        // that do not map to ChatMessage.
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {                                                                                      //Add new Message

                hideLoading();

                if (dataSnapshot != null) {
                    ChatMessage chatMessages = dataSnapshot.getValue(ChatMessage.class);
                    if (chatMessages == null) {
                        return;
                    }

                    // The Firebase key goes into the message so the adapter can match later
                    // changes and removals.
                    chatMessages.setKey(dataSnapshot.getKey());
                    // Type -1 marks suggestion messages; under the "mm" locale they show the
                    // stored mm text instead of the English text.
                    if (chatMessages.getMessageType() == -1 && languageLocale.equalsIgnoreCase("mm")) {                 // Only for suggestion Message
                        chatMessages.setText(chatMessages.getMmText());
                    }
                    mAdapter.remove(chatMessages);
                    mAdapter.add(chatMessages);
                    chatListRecyclerView.setAdapter(mAdapter);

                    try {
                        // Only an unread message sent by this driver to this passenger is marked
                        // read, and only while passengerStatus is true. Messages missing any of
                        // these fields throw NullPointerException, which is swallowed, so they
                        // stay unread.
                        if (dataSnapshot.child("receiverId").getValue().equals(passengerID) &&
                                dataSnapshot.child("senderId").getValue().equals(driverID) &&
                                dataSnapshot.child("read").getValue().equals(false) && passengerStatus) {
                            messagesFT.child(dataSnapshot.getKey()).child("read").setValue(true);
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }

            // Fires when a stored message changes, for example when its read flag is set. The
            // updated copy replaces the row through changeItem.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                hideLoading();

                if (dataSnapshot != null) {
                    ChatMessage chatMessages = dataSnapshot.getValue(ChatMessage.class);
                    if (chatMessages == null) {
                        return;
                    }
                    if (chatMessages.getMessageType() == -1 && languageLocale.equalsIgnoreCase("mm")) {
                        chatMessages.setText(chatMessages.getMmText());
                    }
                    chatMessages.setKey(dataSnapshot.getKey());
                    mAdapter.changeItem(chatMessages);
                }
            }

            // Removes the row whose message was deleted from the conversation node.
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    ChatMessage chatMessages = dataSnapshot.getValue(ChatMessage.class);
                    if (chatMessages == null) {
                        return;
                    }
                    chatMessages.setKey(dataSnapshot.getKey());
                    mAdapter.remove(chatMessages);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                showMessage(databaseError.getMessage());
            }
        };
    }

    /**
     * Uses the default driver drawable when no image link exists.
     */
    private void setDriverInfo() {
        if (driverInfo.getDriverImageLink() != null) {
            Glide.with(this).load(driverInfo.getDriverImageLink())
                    .into(profileIV);
        } else {
            profileIV.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.default_driver));
        }

        driverNameTV.setText(driverInfo.getName());
        // The cast truncates, so a rating of 4.7 shows as 4 stars.
        driverRatingRB.setRating((int) driverInfo.getRating());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Needs an adapter already set, because it notifies it. scheduleLayoutAnimation plays the
     * animation on the next layout pass, which notifyDataSetChanged triggers.
     */
    private void runSuggestionLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_message_suggestion);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Both callbacks hide the loader. A network failure passes null, so the chat still loads
     * without suggestions. An HTTP error status goes only to AppUtils.checkErrorStatus.
     */
    public void getSuggestionMsgList() {
        showLoading();

        Call<SuggestionResponseModel> call = apiManager.getSuggestionMsgList();
        call.enqueue(new Callback<SuggestionResponseModel>() {
            @Override
            public void onResponse(Call<SuggestionResponseModel> call, Response<SuggestionResponseModel> response) {

                hideLoading();
                if (response.isSuccessful()) {
                    ArrayList<SuggestionMessage> suggestionList = response.body().getSuggestionList();
                    addSuggestionMsgList(suggestionList);
                } else {
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<SuggestionResponseModel> call, Throwable t) {
                hideLoading();
                addSuggestionMsgList(null);
            }
        });
    }

    /**
     * The response can arrive after the fragment has left its activity; returning early avoids
     * touching views and the context then.
     */
    public void addSuggestionMsgList(ArrayList<SuggestionMessage> suggestionList) {
        if (getActivity() == null) {
            return;
        }
        if (suggestionList != null) {
            // An empty list attaches the message listeners at once, the same as a null list.
            if (suggestionList.size() == 0) {
                addSuggestionMsgList(null);
                return;
            } else {
                SuggestionMessageAdapter adapter = new SuggestionMessageAdapter(
                        getActivity(),
                        suggestionList,
                        languageLocale,
                        new SuggestionMessageAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The tapped suggestion is sent with both its English and mm
                                // texts, as type -1.
                                sendTextMessage(suggestionList.get(position).suggestedMessageEn,
                                        suggestionList.get(position).suggestedMessageMm,
                                        -1);
                            }
                        });
                suggestionRecyclerView.setAdapter(adapter);
                runSuggestionLayoutAnimation(suggestionRecyclerView);

                // Attaching is delayed by 1 s, presumably so the suggestion animation runs before
                // chat rows arrive. If onDestroy runs before that, it removes the pending
                // runnable.
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (messagesFT != null) {
                            if (childEventListener != null) {
                                messagesFT.addChildEventListener(childEventListener);
                            }
                            if (loaderListener != null) {
                                messagesFT.addListenerForSingleValueEvent(loaderListener);
                            }
                        }
                    }
                }, 1000);
            }
        } else {
            // A null list means no suggestions to animate, so the message listeners attach at once
            // with no delay.
            if (messagesFT != null) {
                if (childEventListener != null) {
                    messagesFT.addChildEventListener(childEventListener);
                }
                if (loaderListener != null) {
                    messagesFT.addListenerForSingleValueEvent(loaderListener);
                }
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops the pending delayed attach, so listeners cannot be
     * added after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }

        // Any exception in detaching is printed, so the rest of onDestroy is not interrupted.
        try {
            if (typingFT != null && typingListener != null) {
                if (typingFT.child(driverID) != null) {
                    // Leaves the driver's typing flag false when the chat closes mid-typing.
                    typingFT.child(driverID).child("conversations_list").child(passengerID).child("typing").setValue(false);
                }
                typingFT.removeEventListener(typingListener);
            }

            if (messagesFT != null) {
                if (loaderListener != null) {
                    messagesFT.removeEventListener(loaderListener);
                }
                if (childEventListener != null) {
                    messagesFT.removeEventListener(childEventListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after every edit. Whitespace-only text counts as empty, so "  " disables sending and
     * sets the typing flag to false.
     */
    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().trim().length() == 0) {
                sendBtn.setEnabled(false);
                typingFT.child(driverID).child("conversations_list").child(passengerID).child("typing").setValue(false);
            } else {
                sendBtn.setEnabled(true);
                typingFT.child(driverID).child("conversations_list").child(passengerID).child("typing").setValue(true);
            }
        }
    };

    /**
     * Runs after onViewCreated, so typingFT is already set. Setting passengerStatus here is what
     * allows onChildAdded to mark messages as read.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (typingFT.child(passengerID) != null) {
            if (typingListener != null) {
                typingFT.child(passengerID).child("status").setValue(true);
                passengerStatus = true;
            }
        }
    }
}
