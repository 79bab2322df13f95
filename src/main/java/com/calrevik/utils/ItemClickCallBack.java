/*
 * Callback that takes the position of a clicked item.
 */
package com.calrevik.utils;

public interface ItemClickCallBack {
    void onItemClick(int position);
}
