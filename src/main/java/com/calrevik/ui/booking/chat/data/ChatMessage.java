/*
 * A plain holder for one chat message, with sender and receiver ids, text in two fields (text and
 * mmText), a timestamp, a read flag and a key. Each of the two full constructors fills a different
 * set of fields and leaves the rest at their defaults.
 */
package com.calrevik.ui.booking.chat.data;

public class ChatMessage {
    private String receiverId;
    private String friendName;
    private String friendPhoto;
    private String senderId;
    private String senderName;
    private String senderPhoto;
    private String text;
    private String key;
    private long timeStamp;
    private boolean read;
    private String mmText;
    private int messageType;

    /**
     * Leaves every field at its default: null strings, a timeStamp of 0, read false and
     * messageType 0.
     */
    public ChatMessage() {
    }

    /**
     * Fills the friend and sender names and photos but not messageType or mmText, so
     * getMessageType returns 0 and getMmText returns null.
     */
    public ChatMessage(boolean read, String text, long timeStamp, String receiverId, String friendName, String friendPhoto, String senderId, String senderName, String senderPhoto) {
        this.read = read;
        this.text = text;
        this.timeStamp = timeStamp;
        this.receiverId = receiverId;
        this.friendName = friendName;
        this.friendPhoto = friendPhoto;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderPhoto = senderPhoto;
    }

    /**
     * Fills messageType and mmText but no names or photos.
     */
    public ChatMessage(int messageType, boolean read, String text, String mmText, long timeStamp, String receiverId, String senderId) {
        this.messageType = messageType;
        this.read = read;
        this.text = text;
        this.mmText = mmText;
        this.timeStamp = timeStamp;
        this.receiverId = receiverId;
        this.senderId = senderId;
    }

    public String getText() {
        return text;
    }

    public int getMessageType() {
        return messageType;
    }


    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMmText() {
        return mmText;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getKey() {
        return key;
    }

    /**
     * key is set only through this setter after construction, because neither constructor takes
     * it.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
