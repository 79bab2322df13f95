/*
 * Wraps one notification under the noti_message key; the nested NotiMessage holds its text,
 * timestamp, read status and optional link. NotiMessage is Serializable and has setters and a
 * three-argument constructor, so the app can build one locally as well as receive one from Gson.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification of the rider's list.
 */
public class NotiMessageResponse {
    @SerializedName("noti_message")
    private NotiMessage notiMessage;

    public NotiMessage getNotiMessage() {
        return notiMessage;
    }

    /**
     * The message; createdDate is epoch milliseconds and status 0 means unread.
     */
    public static class NotiMessage implements Serializable {
        private int id;
        private String title;
        private String message;
        /**
         * Has a setter but no getter, so the phone can only be set through this class and is
         * reachable otherwise only by serializing the object.
         */
        private String phone;
        @SerializedName("created_date")
        private long createdDate;
        private int status;
        /**
         * May be null when the key is absent. isShowURL returns the flag that arrives alongside
         * it.
         */
        private String url;
        @SerializedName("show_url")
        private boolean showURL;

        /**
         * Leaves id and status at 0, so a message built this way counts as unread.
         */
        public NotiMessage() {
        }

        /**
         * Sets only the title, message and time. The id and status stay 0, showURL stays false,
         * and phone and url stay null.
         */
        public NotiMessage(String title, String message, long createdDate) {
            this.title = title;
            this.message = message;
            this.createdDate = createdDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowURL() {
            return showURL;
        }
    }
}
