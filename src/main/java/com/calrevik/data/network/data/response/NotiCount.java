/*
 * Holds the unread notification count that Gson reads from unread_count; the count is 0 when the
 * key is absent.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Number of unread notifications.
 */
public class NotiCount {
    @SerializedName("unread_count")
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
