/*
 * Single-method callback through which a caller asks to book again.
 */
package com.calrevik.ui.booking.book;

public interface BookAgainCallback {
    void bookAgain();
}
