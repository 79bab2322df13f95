/*
 * Mutable row object read and written by NotiMessageDao_Impl, which binds every getter into its
 * statements and fills each setter from the cursor column of the same name.
 */
package com.calrevik.data.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A notification message kept in the noti_message table; status 0 is unread.
 */
@Entity(tableName = "noti_message")
public class NotiMessage {
    /**
     * The key used by getNotiMessageById, deleteNotiMessageById and the WHERE clause of the
     * update; inserting an existing id replaces that row.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String title;
    private String message;
    private String phone;
    /**
     * Stored as an integer column, bound with bindLong and read back with getLong, so the full
     * long survives the round trip.
     */
    private long createdDate;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getPhone() {
        return phone;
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
}
