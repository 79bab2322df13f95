/*
 * Carries the new booking's numeric id and whether it was scheduled for later, both filled by
 * Gson.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The booking made; a book-later order has no driver search.
 */
public class BookResponse {
    private long id;
    /**
     * Reads as false when the key is missing from the response.
     */
    @SerializedName("book_later")
    private boolean bookLater;

    public long getId() {
        return id;
    }

    public boolean isBookLater() {
        return bookLater;
    }
}
