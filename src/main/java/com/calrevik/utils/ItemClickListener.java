/*
 * Listener that receives the position of the item a user clicked.
 */
package com.calrevik.utils;

public interface ItemClickListener {
    void onItemClick(int position);
}
