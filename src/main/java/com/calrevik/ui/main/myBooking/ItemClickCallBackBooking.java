/*
 * Callbacks from booking lists: cancel, confirm or reject with a type code, and item taps.
 */
package com.calrevik.ui.main.myBooking;

public interface ItemClickCallBackBooking {
    void onCancelClick(String str);

    void onConfirmRejectClick(String bookingID, int type);

    void onItemClick(int position, String orderId, String status);

    void onItemClick(String cabID);
}
