/*
 * Receives drag moves and swipe dismissals, by adapter position, from touch callbacks.
 */
package com.calrevik.ui.notification.list;

public interface ItemTouchHelperAdapter
{
    void onItemMove(int fromInt, int toInt);

    void onItemDismiss(int position);
}
